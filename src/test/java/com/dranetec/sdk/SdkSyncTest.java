/*
 * Runs the tracking library's network steps against the tracking part of the server the base test
 * runs, and reads what that server holds through server.tracking. setUpSdk resets DBHelper's
 * static instance, points the Injector at the test's application and switches to an account with
 * the server's known publishable key. So every test starts with a fresh account scope and no
 * fetched token, and tests that need a token call authenticate first. The helpers build the
 * pipeline, registration step and health service from the scope's shared config, network manager
 * and state.
 */
package com.dranetec.sdk;

import static com.dranetec.sdk.Suspend.await;
import static com.dranetec.sdk.Suspend.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.api.sarathi.BackendTest;
import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.networking.AuthSuccess;
import com.dranetec.sdk.networking.GetAuthDataStep;
import com.dranetec.sdk.permissions.WhitelistingActivity;
import com.dranetec.sdk.permissions.WhitelistingStep;
import com.dranetec.sdk.persistence.database.DBHelper;
import com.dranetec.sdk.pipelines.DeviceRegistrationStep;
import com.dranetec.sdk.pipelines.InitResult;
import com.dranetec.sdk.pipelines.InitializationPipeline;
import com.dranetec.sdk.pipelines.RegistrationError;
import com.dranetec.sdk.pipelines.RegistredSuccessfully;
import com.dranetec.sdk.pipelines.UpdateConfigStep;
import com.dranetec.sdk.repositories.AccountRepository;
import com.dranetec.sdk.service.health.HealthService;
import com.dranetec.sdk.service.health.StartEvent;
import com.dranetec.sdk.service.health.StartTrigger;
import com.dranetec.sdk.service.health.receivers.RegistrationManager;
import com.dranetec.sdk.service.sync.SyncBroadcastReceiver;
import com.dranetec.sdk.service.sync.SyncService;
import com.dranetec.sdk.service.sync.SyncTrigger;
import com.dranetec.sdk.utils.AccountScopeEntities;
import com.dranetec.sdk.utils.Injector;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import server.BackendServer;
import server.TrackingServer;

/**
 * The tracking library's network jobs (issue 15) against its server's stand-in, server.TrackingServer (under the
 * backend stand-in): initialisation, device registration, config update, sync by broadcast and through the sync
 * broker, a tracking session's health events, the whitelisting screen, permission transitions; the broker's rules.
 */
public class SdkSyncTest extends BackendTest {
  private Application app;
  private AccountRepository account;
  private AccountScopeEntities scope;

  @Before
  public void setUpSdk() throws Exception {
    // DBHelper is a process-wide singleton; each test gets the database of its own application.
    Field instance = DBHelper.class.getDeclaredField("sInstance");
    instance.setAccessible(true);
    instance.set(null, null);
    app = RuntimeEnvironment.getApplication();
    Injector.INSTANCE.setContext(app);
    account = Injector.INSTANCE.getAccountRepository();
    account.setPublishableKey(TrackingServer.PUBLISHABLE_KEY);
    scope = Injector.INSTANCE.switchAccount(account);
  }

  // Job 3: the pipeline refuses an unknown key, then authenticates, registers and checks permissions.
  @Test
  public void initialisationPipelineAuthenticatesRegistersAndChecksPermissions() {
    account.setPublishableKey("pk_unknown");
    // An unknown key stops the pipeline at INVALID_ACCOUNT.
    assertSame(InitResult.INVALID_ACCOUNT, await(c -> pipeline().executePipeline(c)));
    account.setPublishableKey(TrackingServer.PUBLISHABLE_KEY);
    // With the known key but no permissions, the result is MISSING_PERMISSIONS, yet the server
    // already holds the device. So registration happens before the permission check.
    assertSame(InitResult.MISSING_PERMISSIONS, await(c -> pipeline().executePipeline(c)));
    assertTrue(server.tracking.device(account.getDeviceId()) != null);
    grantPermissions();
    // The same pipeline succeeds once the three permissions are granted.
    assertSame(InitResult.SUCCESS, await(c -> pipeline().executePipeline(c)));
  }

  // Job 4: the device data goes to the server once the device has its token.
  @Test
  public void deviceRegistrationSendsTheDeviceData() {
    account.setDeviceName("Cab 42");
    // Before authenticate, registration ends in a RegistrationError.
    assertTrue(await(c -> registration().register(c)) instanceof RegistrationError);
    authenticate();
    assertSame(RegistredSuccessfully.INSTANCE, await(c -> registration().register(c)));
    // The server stores the device under the name set above.
    assertEquals("Cab 42", server.tracking.device(account.getDeviceId()).get("name").getAsString());
  }

  // Job 5: the server's sync and location config, as its data file has it (changed here), is stored and used.
  @Test
  public void configUpdateTakesTheServersConfig() throws IOException {
    // The server's data file is copied to a temporary file with sync_while_tracking_interval set
    // to 45. The server is then restarted on the same port from that copy.
    JsonObject data = JsonParser.parseString(Files.readString(Paths.get("stubs/server/data.json"))).getAsJsonObject();
    data.getAsJsonObject("tracking").getAsJsonObject(TrackingServer.PUBLISHABLE_KEY).getAsJsonObject("config")
        .addProperty("sync_while_tracking_interval", 45);
    Path file = Files.writeString(Files.createTempFile("data", ".json"), data.toString());
    server.stop();
    server = BackendServer.start(8089, file.toString());
    authenticate();
    HTConfig config = scope.getConfig();
    // The step passes true when it succeeds.
    assertEquals(true, await(c -> new UpdateConfigStep(scope.getNetworkManager(), config, config.getConfigUrl(),
        scope.getSdkServiceState(), Injector.INSTANCE.getTimedScheduler(), Injector.INSTANCE.getConfigRepository())
        .runStep(c)));
    // The 45 appears both in the scope's config and in the config repository under the config URL,
    // and that URL becomes the current config id.
    assertEquals(45L, config.getSyncConfig().getSyncWhileTrackingInterval());
    assertEquals(45L, Injector.INSTANCE.getConfigRepository().configForId(config.getConfigUrl()).getSyncConfig()
        .getSyncWhileTrackingInterval());
    assertEquals(config.getConfigUrl(), scope.getSdkServiceState().getCurrentConfigId());
    assertTrue(scope.getSdkServiceState().isBackgroundLocationPermissionRequired());
  }

  // Job 6: a periodic trigger runs the initialisation, an app stop syncs the config.
  @Test
  public void syncBroadcastInitialisesOrSyncs() {
    // The broadcast carries the trigger as its ordinal. The periodic trigger runs initialisation,
    // which registers the device on the server.
    app.sendBroadcast(syncIntent(SyncTrigger.PERIODIC_WHILE_TRACKING));
    waitFor(() -> server.tracking.device(account.getDeviceId()) != null);
    app.sendBroadcast(syncIntent(SyncTrigger.APP_STOP));
    waitFor(() -> scope.getSdkServiceState().getCurrentConfigId() != null);
    // After APP_STOP has fetched the config, the low-battery interval reads 180, the value the
    // server sent.
    assertEquals(180L, scope.getConfig().getSyncConfig().getSyncWhileTrackingIntervalOnLowBattery());
  }

  // Job 7: a sync queued in the account's sync service fetches the config.
  @Test
  public void queuedSyncFetchesTheConfig() {
    authenticate();
    // executeSync queues the sync, which runs in the background, hence the wait.
    scope.getSyncService().executeSync(SyncTrigger.PERIODIC_WHILE_TRACKING);
    waitFor(() -> scope.getSdkServiceState().getCurrentConfigId() != null);
    assertTrue(scope.getConfig().getLocationConfig().getBackgroundLocationRequired());
  }

  // Job 8: a session's start, a battery broadcast and the stop reach the server; the session syncs at once.
  @Test
  public void trackingSessionSendsHealthEvents() {
    authenticate();
    HealthService health = healthService();
    health.startService(new StartEvent(StartTrigger.SDK_API, null));
    waitFor(() -> health().containsKey("tracking.resumed") && scope.getSdkServiceState().getCurrentConfigId() != null);
    // The system battery-low broadcast becomes a battery.low event on the server and sets the
    // low-battery state.
    app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_LOW));
    waitFor(() -> health().containsKey("battery.low"));
    assertTrue(scope.getSdkServiceState().isLowBattery());
    health.stopService("tracking.stopped");
    waitFor(() -> health().containsKey("tracking.stopped"));
    // health() maps each hint to its value, so the stopped event's value is read by its hint.
    assertEquals("outage.stopped", health().get("tracking.stopped"));
  }

  // Job 9: the whitelisting screen shows the brand's hints, once.
  @Test
  public void whitelistingScreenIsShownOnce() {
    ShadowBuild.setManufacturer("samsung");
    ShadowBuild.setBrand("samsung");
    WhitelistingStep step = new WhitelistingStep(app, scope.getSdkServiceState());
    // call returns straight away with an array; its first slot is set when the step finishes.
    Object[] result = call(step::runStep);
    Activity screen = Robolectric.buildActivity(WhitelistingActivity.class, shadowOf(app).getNextStartedActivity())
        .setup().get();
    // The title is chosen for the brand set above.
    assertEquals("Samsung settings",
        ((TextView) screen.findViewById(R.id.ht_whitelist_setting_title)).getText().toString());
    screen.findViewById(R.id.ht_whitelisting_button_done).performClick();
    // Done finishes the screen and completes the step with true, and a second run returns false.
    assertEquals(true, result[0]);
    assertTrue(screen.isFinishing());
    assertEquals(false, await(step::runStep));
  }

  // Job 10: a session start reports permissions granted, and later taken away, since the last session.
  @Test
  public void sessionStartReportsPermissionTransitions() {
    authenticate();
    grantPermissions();
    HealthService health = healthService();
    health.startService(new StartEvent(StartTrigger.SDK_API, null));
    waitFor(() -> health().containsKey("location.permission_granted"));
    health.stopService(null);
    // Fine location is denied between the two sessions, so the second start, from a push trigger,
    // reports the denial.
    shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    health.startService(new StartEvent(StartTrigger.PUSH, null));
    waitFor(() -> health().containsKey("location.permission_denied"));
    health.stopService(null);
    // Both values are read after the second session, so the server holds both transitions.
    assertEquals("resumption.granted", health().get("location.permission_granted"));
    assertEquals("outage.denied", health().get("location.permission_denied"));
  }

  // The broker's rules: queue order, a failure kept at the head, a no-connection result run again on reconnect.
  @Test
  public void syncBrokerKeepsOrderFailuresAndRetriesOnReconnect() {
    SyncService broker = scope.getSyncService();
    broker.executeSync(SyncTrigger.APP_STOP); // no token yet: the server refuses
    // The failure only shows in the log, so the wait reads UpdateConfigStep's messages.
    waitFor(() -> logs("UpdateConfigStep").contains("Cannot get config from url " + scope.getConfig().getConfigUrl()));
    authenticate();
    broker.executeSync(SyncTrigger.PERIODIC_WHILE_TRACKING);
    broker.executeSync(SyncTrigger.PERIODIC_WHILE_TRACKING_ON_LOW_BATTERY);
    // Four attempts are logged by now: the failed APP_STOP, its retry, then the two periodic
    // triggers in queue order.
    waitFor(() -> logs("DeviceSyncStepFactory").size() == 4);

    ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    // The current network is kept so it can be restored after the offline sync.
    NetworkInfo network = connectivity.getActiveNetworkInfo();
    shadowOf(connectivity).setActiveNetworkInfo(null);
    broker.executeSync(SyncTrigger.APP_STOP);
    // With no active network, the broker registers a network callback and waits on it.
    waitFor(() -> !shadowOf(connectivity).getNetworkCallbacks().isEmpty());
    shadowOf(connectivity).setActiveNetworkInfo(network);
    // The reconnect is reported to the registered callback by hand.
    shadowOf(connectivity).getNetworkCallbacks().iterator().next().onAvailable(ShadowNetwork.newInstance(1));
    // Four configs are fetched in all: the retried APP_STOP, the two periodic syncs and the
    // APP_STOP run again after the reconnect.
    waitFor(() -> logs("UpdateConfigStep").stream().filter(m -> m.startsWith("got config")).count() == 4);
    // The log lists every attempt, including the failed one and the offline one, six in all.
    assertEquals(Arrays.asList("APP_STOP", "APP_STOP", "PERIODIC_WHILE_TRACKING",
            "PERIODIC_WHILE_TRACKING_ON_LOW_BATTERY", "APP_STOP", "APP_STOP"),
        logs("DeviceSyncStepFactory").stream().map(m -> m.replace("Syncing device for ", "")).collect(Collectors.toList()));
    // Once the sync has run again, no network callback is left registered.
    assertTrue(shadowOf(connectivity).getNetworkCallbacks().isEmpty());
  }

  private void authenticate() {
    // The token fetch must end in AuthSuccess.
    assertSame(AuthSuccess.INSTANCE,
        await(c -> new GetAuthDataStep(scope.getConfig(), scope.getNetworkManager(), account).getAuthToken(c)));
  }

  private void grantPermissions() {
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION);
  }

  private InitializationPipeline pipeline() {
    return new InitializationPipeline(app, scope.getNetworkManager(), scope.getConfig(), scope.getSdkServiceState(),
        false, account);
  }

  private DeviceRegistrationStep registration() {
    return new DeviceRegistrationStep(app, scope.getNetworkManager(), scope.getSdkServiceState(), scope.getConfig(),
        account, Injector.INSTANCE.getOsFrameworkApi());
  }

  private HealthService healthService() {
    return new HealthService(app, scope.getConfig(), scope.getEventsQueue(), scope.getSdkServiceState(),
        new RegistrationManager(app), Injector.INSTANCE.getTimedScheduler(), scope.getSyncService());
  }

  private Intent syncIntent(SyncTrigger trigger) {
    // The trigger travels as its ordinal, so the receiver maps it back by its position in
    // SyncTrigger.
    return new Intent(app, SyncBroadcastReceiver.class)
        .putExtra(SyncBroadcastReceiver.TRIGGER_ORDINAL_EXTRA, trigger.ordinal());
  }

  /** Health value by hint, of the events the server holds for this device. */
  private Map<String, String> health() {
    // Events without a hint are skipped, and for a repeated hint the later event's value wins.
    Map<String, String> values = new HashMap<>();
    for (JsonElement event : server.tracking.events(account.getDeviceId())) {
      JsonObject data = event.getAsJsonObject().getAsJsonObject("data");
      if (data.has("hint")) values.put(data.get("hint").getAsString(), data.get("value").getAsString());
    }
    return values;
  }

  private static List<String> logs(String tag) {
    // Returns only the messages for that tag, in the order they were logged.
    return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
  }
}

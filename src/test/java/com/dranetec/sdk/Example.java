/*
 * Runs one pass through the tracking library from main, with JUnitCore running the single test
 * method under the base test's setup. Each step prints what it got back. The account scope built
 * from the repository feeds every later step: the initialisation pipeline, a queued sync, a health
 * service's start and stop, a geotag, and the whitelisting step whose screen is then driven. The
 * last lines print what the inherited server field holds for the device.
 */
package com.dranetec.sdk;

import static com.dranetec.sdk.Suspend.await;
import static com.dranetec.sdk.Suspend.call;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.api.sarathi.BackendTest;
import com.dranetec.sdk.models.GeoJSONLocation;
import com.dranetec.sdk.models.Geotag;
import com.dranetec.sdk.permissions.WhitelistingActivity;
import com.dranetec.sdk.permissions.WhitelistingStep;
import com.dranetec.sdk.pipelines.InitializationPipeline;
import com.dranetec.sdk.repositories.AccountRepository;
import com.dranetec.sdk.service.health.HealthService;
import com.dranetec.sdk.service.health.StartEvent;
import com.dranetec.sdk.service.health.StartTrigger;
import com.dranetec.sdk.service.health.receivers.RegistrationManager;
import com.dranetec.sdk.service.sync.SyncTrigger;
import com.dranetec.sdk.utils.AccountScopeEntities;
import com.dranetec.sdk.utils.Injector;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.Collections;

import server.TrackingServer;

/**
 * A short use of the tracking library, run from main (not a test): under Robolectric, against its server's stand-in
 * (server.TrackingServer, under the backend stand-in on 127.0.0.1:8089), it bootstraps the app and account scopes,
 * runs the initialisation and a sync, starts and stops a tracking session's health events, stores and sends a geotag
 * and shows the whitelisting screen, printing what comes back and what the server now holds.
 */
public class Example extends BackendTest {

  public static void main(String[] args) {
    // Failures are printed as stack traces, and the exit status is 0 only when the run succeeded.
    Result result = new JUnitCore().run(Example.class);
    result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void run() {
    Application app = RuntimeEnvironment.getApplication();
    // These three permissions are granted before initialisation, so the pipeline's permission
    // check can pass.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    Injector.INSTANCE.setContext(app);
    AccountRepository account = Injector.INSTANCE.getAccountRepository();
    account.setPublishableKey(TrackingServer.PUBLISHABLE_KEY);
    account.setDeviceName("Cab 42");
    AccountScopeEntities scope = Injector.INSTANCE.getAccount(account);
    String deviceId = account.getDeviceId();
    System.out.println("account scope for device " + deviceId);

    // The printed value is the pipeline's InitResult.
    System.out.println("initialisation: " + await(c -> new InitializationPipeline(app, scope.getNetworkManager(),
        scope.getConfig(), scope.getSdkServiceState(), false, account).executePipeline(c)));
    scope.getSyncService().executeSync(SyncTrigger.PERIODIC_WHILE_TRACKING);
    // The sync runs in the background, so the wait ends only once it has set a current config id.
    waitFor(() -> scope.getSdkServiceState().getCurrentConfigId() != null);
    System.out.println("sync: " + scope.getConfig().getSyncConfig() + ", " + scope.getConfig().getLocationConfig());

    HealthService health = new HealthService(app, scope.getConfig(), scope.getEventsQueue(),
        scope.getSdkServiceState(), new RegistrationManager(app), Injector.INSTANCE.getTimedScheduler(),
        scope.getSyncService());
    health.startService(new StartEvent(StartTrigger.SDK_API, null));
    // The session is stopped straight after it starts. The wait ends when the local event store is
    // empty, meaning its events have left the device.
    health.stopService("tracking.stopped");
    waitFor(() -> Injector.INSTANCE.getDbHelper().numOfEvents() == 0);
    System.out.println("tracking session started and stopped, its events sent");

    // GeoJSONLocation takes longitude first, then latitude.
    scope.getCoreSDKProvider().addGeotag(new Geotag(Collections.singletonMap("stop", "Gate 2"), 1,
        new GeoJSONLocation(77.5946, 12.9716, 0), null, null, null));
    // The wait ends when no geotag is left stored locally.
    waitFor(() -> Injector.INSTANCE.getDbHelper().getGeotagsData(10).first.isEmpty());
    System.out.println("geotag stored and sent");

    // The manufacturer and brand are set so the whitelisting step picks the hints for that brand.
    ShadowBuild.setManufacturer("samsung");
    ShadowBuild.setBrand("samsung");
    // The first slot of the returned array is filled when the step finishes, which here is after
    // the Done click below.
    Object[] whitelisted = call(new WhitelistingStep(app, scope.getSdkServiceState())::runStep);
    // The activity is built from the intent the step started, so it gets that intent's extras.
    Activity screen = Robolectric.buildActivity(WhitelistingActivity.class, shadowOf(app).getNextStartedActivity())
        .setup().get();
    System.out.println("whitelisting screen: " + text(screen, R.id.ht_whitelist_setting_title) + " / "
        + text(screen, R.id.ht_battery_manager_text));
    screen.findViewById(R.id.ht_whitelisting_button_done).performClick();
    System.out.println("whitelisting prompt shown: " + whitelisted[0]);

    System.out.println("server holds: device " + server.tracking.device(deviceId));
    System.out.println("  events " + server.tracking.events(deviceId));
    System.out.println("  geotags " + server.tracking.geotags(deviceId));
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }
}

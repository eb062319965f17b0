/*
 * Checks the tracking library's local parts under Robolectric with a plain Application. The geotag
 * test also starts its own server for the upload half. setUp clears DBHelper's static instance by
 * reflection and points the Injector at the test's application, so each test's stores are built
 * fresh for it. The shared event factory supplies the events the store and JSON tests use.
 */
package com.dranetec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Looper;
import android.util.Pair;


import com.api.sarathi.BackendTest;
import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.models.ActivityType;
import com.dranetec.sdk.models.DeviceInfo;
import com.dranetec.sdk.models.Event;
import com.dranetec.sdk.models.EventFactory;
import com.dranetec.sdk.models.GeoJSONLocation;
import com.dranetec.sdk.models.Geotag;
import com.dranetec.sdk.models.StepsData;
import com.dranetec.sdk.networking.GetAuthDataStep;
import com.dranetec.sdk.persistence.database.DBHelper;
import com.dranetec.sdk.repositories.AccountRepository;
import com.dranetec.sdk.service.SdkServiceState;
import com.dranetec.sdk.service.timer.TimedScheduler;
import com.dranetec.sdk.utils.AccountScopeEntities;
import com.dranetec.sdk.utils.AndroidFrameworkApi;
import com.dranetec.sdk.utils.Injector;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import server.TrackingServer;

/**
 * The tracking library's core jobs (issue 14): app scope, account scope, geotag storage, event
 * store and its rules, event creation and JSON, device snapshot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SdkCoreTest {
  private Application app;
  private final EventFactory factory = new EventFactory();

  @Before
  public void setUp() throws Exception {
    app = RuntimeEnvironment.getApplication();
    // DBHelper is a process-wide singleton; each test gets the database of its own application.
    Field instance = DBHelper.class.getDeclaredField("sInstance");
    instance.setAccessible(true);
    instance.set(null, null);
    Injector.INSTANCE.setContext(app);
  }

  // Job 1: the app scope builds its stores, shared Gson and scheduler.
  @Test
  public void appScopeKeepsDataAcrossScopesAndSchedulesTasks() {
    // The value is written before setContext is called a second time and is still read afterwards,
    // so resetting the context keeps the data store's contents.
    Injector.INSTANCE.getDataStore().putString("probe", "kept");
    Injector.INSTANCE.setContext(app);
    assertEquals("kept", Injector.INSTANCE.getDataStore().getString("probe"));
    // The injector's helper is the same object that DBHelper.getInstance returns.
    assertSame(DBHelper.getInstance(app), Injector.INSTANCE.getDbHelper());

    List<String> ran = new ArrayList<>();
    TimedScheduler scheduler = Injector.INSTANCE.getTimedScheduler();
    // Both tasks are due at 1000 ms, and cancelling HEALTHCHECK removes only the health task.
    // After 500 ms nothing has run; after 500 + 600 = 1100 ms only the retry has run, once.
    scheduler.schedule(() -> ran.add("retry"), 1000L, TimedScheduler.TaskType.NETWORK_RETRY);
    scheduler.schedule(() -> ran.add("health"), 1000L, TimedScheduler.TaskType.HEALTHCHECK);
    scheduler.cancelAll(TimedScheduler.TaskType.HEALTHCHECK);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    assertTrue(ran.isEmpty());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    assertEquals(Collections.singletonList("retry"), ran);
  }

  // Job 2: the account scope needs a valid account, is cached, and drops its state.
  @Test
  public void accountScopeNeedsValidAccountAndDropsState() {
    AccountRepository account = Injector.INSTANCE.getAccountRepository();
    // A repository with no publishable key set makes switchAccount throw.
    assertThrows(IllegalArgumentException.class, () -> Injector.INSTANCE.switchAccount(account));

    account.setPublishableKey("pk_test");
    AccountScopeEntities scope = Injector.INSTANCE.switchAccount(account);
    // getAccount returns the same scope that switchAccount built for this account.
    assertSame(scope, Injector.INSTANCE.getAccount(account));
    assertTrue(scope.getConfig().getDeviceInfoUrlBase().startsWith(HTConfig.SERVER_URL));
    // Two reads of the device id give the same value.
    assertEquals(account.getDeviceId(), account.getDeviceId());

    // The set flag and the stored event show what dropState clears: the flag reads false and the
    // event count is 0, while the account stays valid.
    scope.getSdkServiceState().setWhitelisted(true);
    Injector.INSTANCE.getDbHelper().add(factory.getHealthEvent("outage.stopped", "tracking.stopped"));
    scope.dropState();
    assertFalse(scope.getSdkServiceState().getWhitelisted());
    assertEquals(0L, Injector.INSTANCE.getDbHelper().numOfEvents());
    assertTrue(account.isAccountValid());
  }

  // Job 11: geotags are stored with their data and locations, and deleted by row id; two added back to back through
  // the library reach the tracking server once each.
  @Test
  public void geotagsAreStoredReadAndDeleted() {
    DBHelper db = Injector.INSTANCE.getDbHelper();
    Map<String, Object> data = new HashMap<>();
    data.put("stop", "gate 2");
    Geotag geotag = new Geotag(data, 1, new GeoJSONLocation(77.5946, 12.9716, 0), null, 12, null);
    db.add(geotag);

    // The pair holds the geotags that were read and their row ids; deleteGeotags takes those ids.
    Pair<List<Geotag>, List<Integer>> stored = db.getGeotagsData(10);
    assertEquals(Collections.singletonList(geotag), stored.first);
    assertEquals(Integer.valueOf(12), stored.first.get(0).mDeviation);

    db.deleteGeotags(stored.second);
    assertTrue(db.getGeotagsData(10).first.isEmpty());

    // The server is stopped in finally, so a failed check doesn't leave it running.
    BackendServer server = BackendServer.start(8089, "stubs/server/data.json");
    try {
      AccountRepository account = Injector.INSTANCE.getAccountRepository();
      account.setPublishableKey(TrackingServer.PUBLISHABLE_KEY);
      AccountScopeEntities scope = Injector.INSTANCE.switchAccount(account);
      Suspend.await(c -> new GetAuthDataStep(scope.getConfig(), scope.getNetworkManager(), account).getAuthToken(c));
      Geotag first = new Geotag(Collections.singletonMap("stop", "Bellandur Signal"), 1, null, null, null, null);
      Geotag second = new Geotag(Collections.singletonMap("stop", "Silk Board"), 2, null, null, null, null);
      scope.getCoreSDKProvider().addGeotag(first);
      scope.getCoreSDKProvider().addGeotag(second);
      // Once the local store is empty, the server's list is compared by id in the order the
      // geotags were added: each arrived exactly once.
      BackendTest.waitFor(() -> db.getGeotagsData(10).first.isEmpty());
      List<String> sent = new ArrayList<>();
      server.tracking.geotags(account.getDeviceId())
          .forEach(item -> sent.add(item.getAsJsonObject().get("id").getAsString()));
      assertEquals(Arrays.asList(first.mId, second.mId), sent);
    } finally {
      server.stop();
    }
  }

  // Job 12: the event store queues events and gives them back, oldest first, also in a database that a newer
  // version wrote (downgraded).
  @Test
  public void eventStoreQueuesEvents() throws Exception {
    // A database file with this name is set to version 7 before the helper opens it. setUp then
    // resets the singleton, so the next getDbHelper opens that file.
    SQLiteDatabase newer = app.openOrCreateDatabase("com.dranetec.core_android_sdk.db", 0, null);
    newer.setVersion(7);
    newer.close();
    setUp();
    DBHelper db = Injector.INSTANCE.getDbHelper();
    Gson gson = Injector.INSTANCE.getGson();
    Event first = factory.getHealthEvent("resumption.started", "tracking.resumed");
    Event second = factory.getActivityEvent(ActivityType.drive, new StepsData(), 1_700_000_000_000L);
    db.add(first);
    // add and addAll both queue, so the count is 2.
    db.addAll(Collections.singletonList(second));

    assertEquals(2L, db.numOfEvents());
    List<Event> events = db.getObjects(10, Collections.emptyList()).first;
    // The check compares JSON from the shared Gson, which covers order and content without relying
    // on Event's equals.
    assertEquals(gson.toJson(Arrays.asList(first, second)), gson.toJson(events));
  }

  // The store's rules: limits, filtered ids, deletes by id, and deleteAll.
  @Test
  public void eventStoreRespectsLimitsFiltersAndDeletesById() {
    DBHelper db = Injector.INSTANCE.getDbHelper();
    for (int i = 0; i < 5; i++) {
      // Five identical health events, told apart only by their row ids.
      db.add(factory.getHealthEvent("status.update", "battery.low"));
    }
    List<Integer> firstTwo = db.getObjects(2, Collections.emptyList()).second;
    assertEquals(2, firstTwo.size());

    // Passing the first two ids as the exclusion list returns the next two.
    List<Integer> nextTwo = db.getObjects(2, firstTwo).second;
    assertEquals(2, nextTwo.size());
    assertTrue(Collections.disjoint(firstTwo, nextTwo));

    db.deleteObjects(firstTwo);
    assertEquals(3L, db.numOfEvents());
    // After the two oldest are deleted, the two oldest left are exactly the second batch, so ids
    // come back oldest first.
    assertEquals(nextTwo, db.getObjects(2, Collections.emptyList()).second);

    // deleteAll empties the geotag table as well as the events.
    db.add(new Geotag(new HashMap<>(), 1, null, null, null, null));
    db.deleteAll();
    assertEquals(0L, db.numOfEvents());
    assertTrue(db.getGeotagsData(100).first.isEmpty());
  }

  // Job 13: events are built by the factory and written and read back as JSON.
  @Test
  public void eventsAreCreatedAndRoundTripAsJson() {
    Gson gson = Injector.INSTANCE.getGson();
    Location location = new Location("gps");
    location.setLatitude(12.97160123);
    location.setLongitude(77.59460456);
    location.setAccuracy(5f);
    location.setTime(1_700_000_000_000L);
    Event locationEvent = factory.getLocationEventFromLocation(location, false);

    JsonObject json = JsonParser.parseString(gson.toJson(locationEvent)).getAsJsonObject();
    assertEquals("location", json.get("type").getAsString());
    // The epoch-millisecond time is written as a UTC ISO 8601 string with milliseconds.
    assertEquals("2023-11-14T22:13:20.000Z", json.get("recorded_at").getAsString());
    // Coordinates are written longitude first and rounded to 6 decimals: 77.59460456 becomes
    // 77.594605 and 12.97160123 becomes 12.971601.
    assertEquals("[77.594605,12.971601]",
        json.getAsJsonObject("data").getAsJsonObject("location").get("coordinates").toString());
    // No speed was set on the location, so no speed key is written.
    assertFalse(json.getAsJsonObject("data").has("speed"));

    Event health = factory.getHealthEvent("outage.denied", "location.permission_denied");
    String healthJson = gson.toJson(health);
    // Reading an event's JSON and writing it again gives the same string, for both a health event
    // and a location event.
    assertEquals(healthJson, gson.toJson(gson.fromJson(healthJson, Event.class)));
    assertEquals(gson.toJson(locationEvent), gson.toJson(gson.fromJson(gson.toJson(locationEvent), Event.class)));

    // A latitude of 91 is outside -90 to 90, and the factory returns null instead of an event.
    location.setLatitude(91);
    assertNull(factory.getLocationEventFromLocation(location, false));
  }

  // Job 14: the device snapshot reads the app, account and state; its hash ignores the time.
  @Test
  public void deviceSnapshotReflectsAccountAndState() {
    AccountRepository account = Injector.INSTANCE.getAccountRepository();
    account.setDeviceName("Cab 42");
    SdkServiceState state = new SdkServiceState(Injector.INSTANCE.getDataStore(),
        Injector.INSTANCE.getTimedScheduler(), Injector.INSTANCE.getConfigRepository());
    // Whatever string is set as the config id, the snapshot writes it under the config key.
    state.setCurrentConfigId("http://127.0.0.1/config");
    AndroidFrameworkApi osApis = new AndroidFrameworkApi(app);

    DeviceInfo info = DeviceInfo.getDeviceData(app, state, osApis, account);
    JsonObject json = JsonParser.parseString(Injector.INSTANCE.getGson().toJson(info)).getAsJsonObject();
    assertEquals(app.getPackageName(), json.get("app-name").getAsString());
    assertEquals("Cab 42", json.get("name").getAsString());
    assertEquals("http://127.0.0.1/config", json.get("config").getAsString());
    // The key is left out while the flag is unset.
    assertFalse(json.has("whitelisting_prompt_shown"));

    state.setWhitelisted(true);
    DeviceInfo again = DeviceInfo.getDeviceData(app, state, osApis, account);
    // Setting the flag changes the JSON but not the hash, while renaming the device changes the
    // hash.
    assertEquals(info.hashCode(), again.hashCode());
    assertTrue(JsonParser.parseString(Injector.INSTANCE.getGson().toJson(again)).getAsJsonObject()
        .get("whitelisting_prompt_shown").getAsBoolean());

    account.setDeviceName("Cab 43");
    assertNotEquals(info.hashCode(), DeviceInfo.getDeviceData(app, state, osApis, account).hashCode());
  }
}

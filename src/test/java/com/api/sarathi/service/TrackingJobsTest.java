/*
 * Runs a trip's tracking from start to end under Robolectric against the backend the base test
 * provides. A trip is accepted by a direct API call and started by tapping its row on the trips
 * screen. The location service that screen starts is taken from the application's started-service
 * queue and run by hand. Each test moves the device's last known GPS position with moveTo and
 * advances the main looper by the sampling period, then reads the trip's km back from the backend
 * with kms. Connectivity is switched with online, and DataBaseHelper's counts show which points
 * are still stored on the device.
 */
package com.api.sarathi.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.api.sarathi.BackendTest;
import com.api.sarathi.R;
import com.api.sarathi.activity.ABCActivity;
import com.api.sarathi.activity.TripsActivity;
import com.api.sarathi.activity.WebViewActivity;
import com.api.sarathi.model.AcceptTripTwo;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.DataBaseHelper;
import com.api.sarathi.util.SharedData;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Tracking of a running trip (issue 13): the service a trip start starts samples the device every 3 minutes, keeps
 * the points while offline and sends them to the backend; the web page screen; the stored-points count.
 */
public class TrackingJobsTest extends BackendTest {

    /** The device's start; each move goes 0.01 degree of latitude (1.11 km) north. */
    private static final double LAT = 12.9716, LNG = 77.5946;
    /**
     * Each idleFor(SAMPLING) below advances the main looper by one sampling period, so the service
     * takes one more sample of the position moveTo last set.
     */
    private static final Duration SAMPLING = Duration.ofMinutes(3);

    /**
     * The location manager's shadow sets the position and the providers, and the database is read
     * to see which points are still stored locally.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
    private final DataBaseHelper db = new DataBaseHelper(app);

    @Before
    public void device() {
        // Before each test, location is switched on and the position is put at step 0, so every
        // trip starts from the same place.
        locationOn();
        // Geocoder.isPresent() then returns false for the whole test.
        ShadowGeocoder.setIsPresent(false);
        moveTo(0);
    }

    @Test
    public void startedTripIsTrackedUntilItEnds() {
        // Trip 101 of type 1 sits on row 0 of its screen, and tapping it starts the trip.
        TripsActivity trips = startTrip(1, 101, 0);
        // Robolectric records a started service without running it, so its intent is taken here
        // and the service is built from it below.
        Intent tracking = startedService(TripOneLocationService.class);
        // FLAG must come as 1; if the extra were missing, the default 0 would fail the check.
        assertEquals(1, tracking.getIntExtra(Constant.FLAG, 0));
        // The position moves one step before the service's first start, so the first sample
        // already reads 1.11 km.
        moveTo(1);
        Robolectric.buildService(TripOneLocationService.class, tracking).create().startCommand(0, 1);
        // Runs the work the service posted to the main looper, which includes its first sample.
        shadowOf(Looper.getMainLooper()).idle();
        // When no point is left stored, the sample has been dealt with, and the backend's km can
        // be read.
        waitFor(() -> db.getDataCount() == 0);
        // With a delta of 0, the backend's value must be exactly 1.11.
        assertEquals(1.11, kms(1, 101), 0);
        moveTo(2);
        // One sampling period later the next sample is at step 2, so the total becomes 2 × 1.11 =
        // 2.22.
        shadowOf(Looper.getMainLooper()).idleFor(SAMPLING);
        waitFor(() -> db.getDataCount() == 0);
        assertEquals(2.22, kms(1, 101), 0);

        // Tapping the same row again ends the trip that was started.
        tap(trips, 0);
        Intent[] stopped = new Intent[1];
        // The one-item array lets the lambda keep the intent it took from the stopped-service
        // queue.
        waitFor(() -> (stopped[0] = shadowOf(app).getNextStoppedService()) != null);
        assertEquals(TripOneLocationService.class.getName(), stopped[0].getComponent().getClassName());
        // The km stay at 2.22 after the stop, so no sample reached the backend after it.
        assertEquals(2.22, kms(1, 101), 0);
    }

    @Test
    public void offlinePointsAreKeptAndSentWhenTheNetworkIsBack() {
        // Trip 202 of type 2 sits on row 1.
        startTrip(2, 202, 1);
        Intent tracking = startedService(TripTwoLocationService.class);
        // With no active network, the points sampled next stay in the local database.
        online(false);
        keepTwoPointsOffline(tracking);
        online(true);
        // Reconnecting by itself sends nothing: the backend still holds 0 km until the next sample
        // runs.
        assertEquals(0, kms(2, 202), 0);
        // The next sample, still at step 2, runs with the network back; the wait ends when trip
        // 202 has no rows left locally.
        shadowOf(Looper.getMainLooper()).idleFor(SAMPLING);
        waitFor(() -> db.getTripDataCount(202, 2) == 0);
        assertEquals(2.22, kms(2, 202), 0);
    }

    @Test
    public void tripStartedOfflineIsTrackedAndSentAfterItsStart() {
        signIn(MOBILE, PASSWORD);
        // The type 2 screen is opened here directly, because the trip is accepted and started from
        // the screen itself.
        TripsActivity trips = Robolectric.buildActivity(TripsActivity.class, new Intent().putExtra(Constant.FROM, 2)).setup().get();
        waitForReply(trips);
        // The first tap on row 1 happens while online. The second comes after the network is
        // dropped and is confirmed in the dialog, so the trip starts offline.
        tap(trips, 1);
        waitForReply(trips);
        online(false);
        tap(trips, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept).performClick();
        // The NetworkService that tap started is run here, so its network callbacks exist on the
        // ConnectivityManager before they are fired below.
        Robolectric.buildService(NetworkService.class, startedService(NetworkService.class)).create().startCommand(0, 1);
        Intent tracking = startedService(TripTwoLocationService.class);
        keepTwoPointsOffline(tracking);
        online(true);
        // Each registered callback is told by hand that a network is available. The list is copied
        // first, so a callback that registers or unregisters during onAvailable doesn't change the
        // list being walked.
        new ArrayList<>(shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE))
                .getNetworkCallbacks()).forEach(callback -> callback.onAvailable(ShadowNetwork.newInstance(1)));
        // The wait ends once no stored type 2 trip start is left, before the next sample sends the
        // two points.
        waitFor(() -> !db.isAnySameTypeTripStart(2));
        shadowOf(Looper.getMainLooper()).idleFor(SAMPLING);
        waitFor(() -> db.getTripDataCount(202, 2) == 0);
        assertEquals(2.22, kms(2, 202), 0);
    }

    @Test
    public void webPageAndStoredPointsCount() {
        String link = Constant.DOMAIN + "/portal";
        // The page comes in the "link" extra, and the WebView must have loaded exactly that URL
        // last.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("link", link)).setup().get();
        assertEquals(link, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        db.addLocation(101, 1, 0, 0, LAT, LNG, "2026-12-20 07:00:00", null);
        db.addLocation(101, 1, LAT, LNG, LAT + 0.01, LNG, "2026-12-20 07:03:00", null);
        ABCActivity count = Robolectric.buildActivity(ABCActivity.class).setup().get();
        // With the two rows just stored, the count label shows exactly this text.
        assertEquals("count -2", ((TextView) count.findViewById(R.id.count)).getText().toString());
        // The last argument, null in the rows above, is what getAddJSONArray(102) gives back as a
        // one-item JSON array.
        db.addLocation(102, 1, 0, 0, LAT, LNG, "2026-12-20 08:00:00", "Gate 1");
        assertEquals("[\"Gate 1\"]", db.getAddJSONArray(102).toString());
    }

    /** A second start keeps the one sampling loop; location off is asked in a notification; loop and GPS listener end with the service. */
    @Test
    public void oneSamplingLoopPerServiceEndsWithIt() {
        // ForegroundService is run directly with trip 101 and FLAG 1, without any screen.
        ServiceController<ForegroundService> tracking = Robolectric.buildService(ForegroundService.class,
                new Intent().putExtra(Constant.TRIP_ID, 101).putExtra(Constant.FLAG, 1)).create().startCommand(0, 1);
        // A second start with a new start id still leaves one stored row, so no extra sample was
        // added.
        tracking.startCommand(0, 2);
        assertEquals(1, db.getTripDataCount(101, 1));
        // With the network provider off, the next period posts notification 0. Its title is the
        // location_off string, and tapping it opens the location source settings.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(Looper.getMainLooper()).idleFor(SAMPLING);
        Notification locationOff = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals(app.getString(R.string.location_off), locationOff.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(locationOff.contentIntent).getSavedIntent().getAction());
        // The service is destroyed, then location is switched back on and one period is idled. The
        // count stays at 1 and no location listener remains.
        tracking.destroy();
        locationOn();
        shadowOf(Looper.getMainLooper()).idleFor(SAMPLING);
        assertEquals(1, db.getTripDataCount(101, 1));
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }

    /** The stored points' sync (whose route service isn't here, so the test deletes the point as its upload would). */
    @Test
    public void storedPointsSyncEndsWhenNoneAreLeft() {
        online(true);
        // A single stored point keeps the sync service running past the first minute.
        db.addLocation(101, 1, 0, 0, LAT, LNG, "2026-12-20 07:00:00", "Gate 1");
        Service sync = Robolectric.buildService(DataSyncForegroundService.class).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(shadowOf(sync).isStoppedBySelf());
        // The last record is deleted by its id; one minute later the service has stopped itself.
        db.deleteLocationData(db.getLastLocationRecord().getId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(shadowOf(sync).isStoppedBySelf());
    }

    /** A type two trip accepted without guards, e.g. one without guard authentication, is kept with its employees. */
    @Test
    public void acceptedTripWithoutGuardsIsStored() {
        signIn(MOBILE, PASSWORD);
        // The accept reply from the backend is parsed into the app's own model.
        AcceptTripTwo accepted = new Gson().fromJson(call("acceptTripTypeTwo", "trip_id", "202", "type", Constant.ACCEPT),
                AcceptTripTwo.class);
        accepted.getResult().getGuard().clear();
        // addTripDataTwo returns true, and afterwards the trip and its 2 employees can be read
        // back by type and id.
        assertTrue(db.addTripDataTwo(2, accepted));
        assertEquals(202, db.getTripData(2, 202).getId());
        assertEquals(2, db.getTripEmployee(2, 202).size());
    }

    // ---------------------------------------------------------------- helpers

    /** Signs in, has the office accept the trip, and starts it from its row on the trips screen of its type. */
    private TripsActivity startTrip(int type, int tripId, int row) {
        signIn(MOBILE, PASSWORD);
        // The accept endpoint depends on the type. The reply is ignored; only the accepted state
        // on the backend matters.
        call(type == 1 ? "acceptTripOne" : "acceptTripTypeTwo", "trip_id", String.valueOf(tripId), "type", Constant.ACCEPT);
        TripsActivity trips = Robolectric.buildActivity(TripsActivity.class, new Intent().putExtra(Constant.FROM, type)).setup().get();
        waitForReply(trips);
        tap(trips, row);
        return trips;
    }

    private static void tap(TripsActivity trips, int position) {
        // Lets delayed work of up to 3 seconds run before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        RecyclerView recycler = trips.findViewById(R.id.recycler);
        // The list is measured and laid out at an exact 1080 by 4000 pixels so its view holders
        // are bound. For an unbound position findViewHolderForAdapterPosition returns null, and
        // the click would throw.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn_trip).performClick();
        // Runs whatever the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs trip 202's tracking while the device goes two steps north offline: both points stay on the device. */
    private void keepTwoPointsOffline(Intent tracking) {
        // The first point is taken at step 1 when the service starts and the second one period
        // later at step 2. With no network both stay, so trip 202 has 2 stored rows.
        moveTo(1);
        Robolectric.buildService(TripTwoLocationService.class, tracking).create().startCommand(0, 1);
        moveTo(2);
        shadowOf(Looper.getMainLooper()).idleFor(SAMPLING);
        assertEquals(2, db.getTripDataCount(202, 2));
    }

    /** Waits for the trips screen to start the given service, and gives its intent. */
    private Intent startedService(Class<?> service) {
        // peekNextStartedService only looks at the head of the queue, and getNextStartedService
        // then removes it. While a different service is at the head, the wait goes on.
        waitFor(() -> shadowOf(app).peekNextStartedService() != null
                && service.getName().equals(shadowOf(app).peekNextStartedService().getComponent().getClassName()));
        return shadowOf(app).getNextStartedService();
    }

    /** Puts the device's last known fix the given number of 0.01 degree steps north of the start. */
    private void moveTo(int steps) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // steps / 100.0 is floating-point division: step 1 gives LAT + 0.01, step 2 gives LAT +
        // 0.02.
        location.setLatitude(LAT + steps / 100.0);
        location.setLongitude(LNG);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private void online(boolean connected) {
        // A null active network means no connection; otherwise a connected Wi-Fi network is
        // reported.
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(connected
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
    }

    /** The km the backend now holds for the trip. */
    private double kms(int type, int tripId) {
        // The value comes from result.trip_kms of the details endpoint for the type. A reply
        // without that field throws.
        String path = type == 1 ? "tripTypeOneDetails" : "tripTypeTwoDetails";
        return JsonParser.parseString(call(path, "trip_id", String.valueOf(tripId))).getAsJsonObject()
                .getAsJsonObject("result").get("trip_kms").getAsDouble();
    }

    /** A backend call with the driver's token, as the office or a check would make it. */
    private String call(String path, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        // Fields come in name, value pairs; an odd count makes fields[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        // The bearer token is whatever SharedData holds under ACCESS_TOKEN, so signIn must run
        // first.
        Request request = new Request.Builder().url(Constant.DOMAIN + "/api/" + path).post(form.build())
                .header("Authorization", "Bearer " + new SharedData(app).getString(Constant.ACCESS_TOKEN)).build();
        // try-with-resources closes the response, and an IOException becomes an AssertionError so
        // the run fails.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}

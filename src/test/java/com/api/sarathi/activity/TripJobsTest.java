/*
 * Drives the trip screens (TripsActivity for trip types 1, 2 and 3, plus TripsManageActivity)
 * against the backend. The device location is set through the shadow LocationManager, and
 * geocoding goes through DeviceGeocoder. Before each test, location is turned on, the fix is set
 * to LAT/LNG and the driver signs in. Each test opens a trip list, taps row buttons and waits for
 * snackbars or list reloads. It then checks results three ways: the screen, the local
 * DataBaseHelper tables, and direct backend calls made through `post` with the driver's token.
 * Going offline with `online(false)` sends starts through the local tables and NetworkService.
 * Moving the fix with `moveTo` to END_LAT gives the 1.11 km the backend reports when a trip ends.
 */
package com.api.sarathi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.api.sarathi.BackendTest;
import com.api.sarathi.DeviceGeocoder;
import com.api.sarathi.R;
import com.api.sarathi.service.NetworkService;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.DataBaseHelper;
import com.api.sarathi.util.SharedData;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The trip jobs of issue 8 through TripsActivity (FROM 1/2/3), against the backend stand-in, with
 * the device's location set and a Geocoder that finds every address.
 */
@Config(shadows = DeviceGeocoder.class)
public class TripJobsTest extends BackendTest {

    /** The device's position; END_LAT is 0.01 degree of latitude (1.11 km) north of it. */
    private static final double LAT = 12.9716, LNG = 77.5946, END_LAT = 12.9816;

    /**
     * The shared application, used for strings, permissions, services and the local database.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Its shadow sets provider state and the last known fix, and lists the location listeners
     * still registered.
     */
    private final LocationManager locationManager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);

    @Before
    public void device() {
        locationOn();
        moveTo(LAT);
        // DeviceGeocoder's `asked` is static, so it is cleared to start every test empty.
        DeviceGeocoder.asked.clear();
        // Signs in after the location is set up, so trip screens opened later see a signed-in
        // driver with a known fix.
        signIn(MOBILE, PASSWORD);
    }

    @Test
    public void listRefreshEmptyAndOffline() {
        TripsActivity trips = open(1);
        // The backend has two type-one trips for this driver.
        assertEquals(2, rows(trips).getAdapter().getItemCount());
        assertEquals("TR-101", text(row(trips, 0), R.id.txt_trip_no));
        // Rejecting both trips directly on the backend empties the list for the refresh that
        // follows.
        post("acceptTripOne", "trip_id", "101", "type", "reject");
        post("acceptTripOne", "trip_id", "102", "type", "reject");
        refresh(trips);
        // `waitFor` polls until the reload shows the no-data text.
        waitFor(() -> trips.findViewById(R.id.txt_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rows(trips).getVisibility());
        online(false);
        // An offline refresh must show the no-internet bar and also stop the refresh spinner.
        refresh(trips);
        waitFor(() -> snackbarShows(trips, app.getString(R.string.no_internet)));
        assertFalse(((SwipeRefreshLayout) trips.findViewById(R.id.swipe_layout)).isRefreshing());
    }

    @Test
    public void acceptRejectAndKeptRows() {
        TripsActivity trips = open(2);
        // On a trip not yet accepted, the row's main button accepts it.
        tap(trips, 0, R.id.btn_trip);
        waitFor(() -> snackbarShows(trips, "Trip accepted successfully"));
        waitForReply(trips);
        // After the reload, the accepted row's button offers to start the trip.
        assertEquals(app.getString(R.string.start_trip), text(row(trips, 0), R.id.btn_trip));
        tap(trips, 1, R.id.btn_trip_reject);
        // The rejected row disappears, leaving one row.
        waitFor(() -> rows(trips).getAdapter().getItemCount() == 1);
        DataBaseHelper db = new DataBaseHelper(app);
        // Accepting keeps the trip, its three employees and its guard code in the local tables, so
        // an offline start can work later; `checkIsGuardVerify` gives 1 for the kept code.
        assertEquals(201, db.getTripData(2, 201).getId());
        assertEquals(3, db.getTripEmployee(2, 201).size());
        assertEquals(1, db.checkIsGuardVerify(2, 201, "G100"));

        TripsActivity typeThree = open(3);
        tap(typeThree, 0, R.id.btn_trip);
        waitFor(() -> snackbarShows(typeThree, "Trip accepted successfully"));
        // A type-three acceptance keeps its two employees and guard G300 the same way.
        assertEquals(2, db.getTripEmployee(3, 301).size());
        assertEquals(1, db.checkIsGuardVerify(3, 301, "G300"));
    }

    @Test
    public void startAndEndTypeOne() {
        // Accepted directly on the backend, so row 0 already offers Start.
        post("acceptTripOne", "trip_id", "101", "type", "accept");
        ActivityController<TripsActivity> screen = Robolectric.buildActivity(TripsActivity.class, new Intent().putExtra(Constant.FROM, 1)).setup();
        TripsActivity trips = screen.get();
        waitForReply(trips);
        // With GPS off, the tap shows the location-off dialog instead of starting.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        tap(trips, 0, R.id.btn_trip);
        Dialog settings = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.location_off), text(settings.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With fine location refused, the tap asks for it with request code 55.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        tap(trips, 0, R.id.btn_trip);
        assertEquals(55, shadowOf(trips).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        tap(trips, 0, R.id.btn_trip);
        waitFor(() -> snackbarShows(trips, "Trip started"));
        waitForReply(trips);
        assertEquals(app.getString(R.string.end_trip), text(row(trips, 0), R.id.btn_trip));
        // Ending 0.01 degree of latitude north is about 111.2 km × 0.01 ≈ 1.11 km from the start.
        moveTo(END_LAT);
        tap(trips, 0, R.id.btn_trip);
        waitFor(() -> snackbarShows(trips, "Trip ended, 1.11 km"));
        // The screen keeps the distance it reported in `distance`; 0.005 allows for rounding to
        // two places.
        assertEquals(1.11, trips.distance, 0.005);
        // The backend stores the same kilometres and an end time for the trip.
        JsonObject trip = post("tripTypeOneDetails", "trip_id", "101").getAsJsonObject("result");
        assertEquals(1.11, trip.get("trip_kms").getAsDouble(), 0);
        assertTrue(trip.has("trip_end_time"));
        // the GPS updates the taps asked for end with the screen
        screen.pause().stop().destroy();
        assertFalse(shadowOf(locationManager).getLocationUpdateListeners().contains(trips));
    }

    @Test
    public void guardCheckBeforeStart() {
        post("acceptTripTypeThree", "trip_id", "301", "type", "accept");
        TripsActivity trips = open(3);
        tap(trips, 0, R.id.btn_trip);
        // A type-three start asks for the guard code first; the right code starts the trip and
        // closes the dialog.
        Dialog guard = submitGuardCode("G300");
        waitFor(() -> snackbarShows(trips, "Trip started"));
        assertFalse(guard.isShowing());
        waitForReply(trips);
        assertEquals(app.getString(R.string.end_trip), text(row(trips, 0), R.id.btn_trip));
    }

    @Test
    public void offlineStartSentWhenNetworkReturns() {
        TripsActivity trips = open(2);
        // Row 1 is trip 202; the first tap accepts it.
        tap(trips, 1, R.id.btn_trip);
        waitFor(() -> snackbarShows(trips, "Trip accepted successfully"));
        waitForReply(trips);
        online(false);
        tap(trips, 1, R.id.btn_trip);
        // Offline, the start asks for confirmation. Once confirmed, it is recorded locally and the
        // row shows End at once.
        confirmOffline();
        assertEquals(app.getString(R.string.end_trip), text(row(trips, 1), R.id.btn_trip));
        assertTrue(new DataBaseHelper(app).isAnySameTypeTripStart(2));
        // The offline start asks NetworkService to send trip 202 later.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NetworkService.class.getName(), started.getComponent().getClassName());
        assertEquals(202, started.getIntExtra(Constant.TRIP_ID, 0));
        // Robolectric only records started services, so the service is built and given its start
        // command here.
        Robolectric.buildService(NetworkService.class, started).create().startCommand(0, 1);

        online(true);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        // The registered callbacks are copied first, so a callback that unregisters itself during
        // `onAvailable` does not change the list under the loop.
        new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks()).forEach(callback -> callback.onAvailable(ShadowNetwork.newInstance(1)));
        // Once the kept start is sent, no local type-two start remains, and the service stops
        // itself.
        waitFor(() -> !new DataBaseHelper(app).isAnySameTypeTripStart(2));
        assertEquals(NetworkService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // the kept start position: ending 0.01 degree north makes 1.11 km only if it was sent right
        assertEquals("Trip ended, 1.11 km", post("startEndTripTypeTwo", "trip_id", "202", "type", "end",
                "lat", String.valueOf(END_LAT), "long", String.valueOf(LNG)).get("message").getAsString());
    }

    @Test
    public void endTypeTwoOnlyWhenAllDone() {
        // Accept, start, then try to end trip 202 while its employees are still pending.
        TripsActivity trips = open(2);
        tap(trips, 1, R.id.btn_trip);
        waitFor(() -> snackbarShows(trips, "Trip accepted successfully"));
        waitForReply(trips);
        tap(trips, 1, R.id.btn_trip);
        waitFor(() -> snackbarShows(trips, "Trip started"));
        waitForReply(trips);
        tap(trips, 1, R.id.btn_trip);
        // Ending is refused while two employees are not yet picked up or dropped.
        waitFor(() -> snackbarShows(trips, "2 employee(s) are not picked up or dropped yet"));
        for (String employee : List.of("15", "16")) {
            // Marks employees 15 and 16 done on the backend, as another device would.
            post("tripTypeTwoDropPickup", "trip_id", "202", "employee_id", employee, "lat", String.valueOf(LAT), "long", String.valueOf(LNG));
        }
        moveTo(END_LAT);
        tap(trips, 1, R.id.btn_trip);
        waitFor(() -> snackbarShows(trips, "Trip ended, 1.11 km"));
        waitForReply(trips);
        assertEquals(app.getString(R.string.completed), text(row(trips, 1), R.id.btn_trip));
        DataBaseHelper db = new DataBaseHelper(app);
        // Ending removes trip 202 and its employees from the local tables; a missing trip reads
        // back with id 0.
        assertEquals(0, db.getTripData(2, 202).getId());
        assertEquals(0, db.getTripEmployee(2, 202).size());
    }

    @Test
    public void previewStopsOnMap() {
        TripsActivity trips = open(2);
        GoogleMap map = previewMap(trips);
        // Three markers appear, one per stop the geocoder finds.
        assertEquals(3, map.getMarkers().size());
        assertEquals("8 Residency Road, Bengaluru", map.getMarkers().get(2).getTitle());
        // The third marker sits where DeviceGeocoder places that address, 0.02 degree east of LNG.
        assertEquals(LNG + 0.02, map.getMarkers().get(2).getPosition().longitude, 1e-9);
    }

    /** Taps the first row's preview and gives the map that its screen shows. */
    private GoogleMap previewMap(TripsActivity trips) {
        tap(trips, 0, R.id.btn_preview);
        TripPreviewActivity preview = next(trips, TripPreviewActivity.class);
        List<GoogleMap> map = new ArrayList<>();
        ((SupportMapFragment) preview.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(map::add);
        return map.get(0);
    }

    /** Where the geocoder knows an address of the trip or the fix not: the preview pins the rest, the start still goes out. */
    @Test
    @Config(shadows = NoAddressGeocoder.class)
    public void addressesNotFound() {
        TripsActivity trips = open(2);
        GoogleMap map = previewMap(trips);
        // With one address not found, only two markers are drawn, and the camera is still set.
        assertEquals(2, map.getMarkers().size());
        assertTrue(map.getCamera() != null);

        post("acceptTripOne", "trip_id", "101", "type", "accept");
        TripsActivity typeOne = open(1);
        tap(typeOne, 0, R.id.btn_trip);
        // With no address for the fix, a type-one start still goes out.
        waitFor(() -> snackbarShows(typeOne, "Trip started"));
    }

    /** TripsManageActivity, the trip list that locates through PermissionAndLocationHandler: a start keeps the fix's address. */
    @Test
    public void manageScreenStartKeepsTheAddress() {
        TripsManageActivity manage = Robolectric.buildActivity(TripsManageActivity.class, new Intent().putExtra(Constant.FROM, 2)).setup().get();
        waitForReply(manage);
        tap(manage, 1, R.id.btn_trip);
        waitFor(() -> snackbarShows(manage, "Trip accepted successfully"));
        waitForReply(manage);
        online(false);
        tap(manage, 1, R.id.btn_trip);
        // The offline start keeps the fix's address locally. Fields the geocoder left empty are
        // joined as "null".
        confirmOffline();
        assertEquals("1 MG Road,null,null,null,null,null",
                ReflectionHelpers.getField(new DataBaseHelper(app).getSpecificTypeTripData(2), "startAddress"));
    }

    @Test
    public void oldTripsOpenHistory() {
        TripsActivity trips = open(3);
        click(trips, R.id.btn_old_trips);
        TripHistoryActivity history = next(trips, TripHistoryActivity.class);
        // The old-trips button passes the list's trip type, here 3, to TripHistoryActivity.
        assertEquals(3, history.getIntent().getIntExtra(Constant.TRIP_TYPE, 0));
        waitForReply(history);
        assertEquals(1, ((RecyclerView) history.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    /** Offline, a second start of the same type is refused; the guard code is checked online by the backend, offline against the kept guards. */
    @Test
    public void startRules() {
        TripsActivity trips = open(2);
        // The first tap on each row accepts its trip.
        for (int position : new int[]{0, 1}) {
            tap(trips, position, R.id.btn_trip);
            waitForReply(trips);
        }
        tap(trips, 0, R.id.btn_trip);
        // Submitting an empty code is refused in the dialog itself, with no request made.
        Dialog guard = submitGuardCode("");
        assertEquals("please enter code to verify", guardError(guard));
        // Online, a wrong code goes to the backend, which refuses it, and the dialog closes.
        submitGuardCode("G999");
        waitFor(() -> snackbarShows(trips, "Invalid guard code"));
        assertFalse(guard.isShowing());

        online(false);
        tap(trips, 0, R.id.btn_trip);
        confirmOffline();
        // Offline, the code is checked against the guards kept at acceptance, so G999 is refused
        // in the dialog and G100 is accepted.
        guard = submitGuardCode("G999");
        assertEquals("Security Guard not verify.", guardError(guard));
        submitGuardCode("G100");
        assertFalse(guard.isShowing());
        assertEquals(201, new DataBaseHelper(app).getSpecificTypeTripData(2).getId());
        // With trip 201 already started offline, another type-two start is refused, and row 1
        // still offers Start.
        tap(trips, 1, R.id.btn_trip);
        confirmOffline();
        waitFor(() -> snackbarShows(trips, "First end already started trip."));
        assertEquals(app.getString(R.string.start_trip), text(row(trips, 1), R.id.btn_trip));
    }

    // ---------------------------------------------------------------- helpers

    /** Types the code into the guard dialog on screen and submits it. */
    private static Dialog submitGuardCode(String code) {
        Dialog guard = ShadowDialog.getLatestDialog();
        ((TextView) guard.findViewById(R.id.edit_code)).setText(code);
        guard.findViewById(R.id.btn_submit).performClick();
        // Lets the submit's posted work run before the caller checks the dialog or the snackbar.
        shadowOf(Looper.getMainLooper()).idle();
        return guard;
    }

    private static String guardError(Dialog guard) {
        // `String.valueOf` gives "null" when the field has no error.
        return String.valueOf(((com.google.android.material.textfield.TextInputLayout) guard.findViewById(R.id.text_input_code)).getError());
    }

    /** Answers "go on" to the no-connection question. */
    private static void confirmOffline() {
        // Taps the dialog's accept button, then idles so the offline start proceeds.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TripsActivity open(int from) {
        TripsActivity trips = Robolectric.buildActivity(TripsActivity.class, new Intent().putExtra(Constant.FROM, from)).setup().get();
        // Waits for the list's first load, so rows exist before any tap.
        waitForReply(trips);
        return trips;
    }

    private static RecyclerView rows(Activity trips) {
        return trips.findViewById(R.id.recycler);
    }

    private static View row(Activity trips, int position) {
        RecyclerView recycler = rows(trips);
        // Lets pending adapter updates post. It then forces a layout at a fixed 1080×4000 so every
        // row has a bound view holder; otherwise `findViewHolderForAdapterPosition` can return
        // null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row's button as the driver does, after the rows' 3 s guard between taps. */
    private static void tap(Activity trips, int position, int button) {
        // The three seconds also keep two taps in a row within one test from being ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        row(trips, position).findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void refresh(TripsActivity trips) {
        SwipeRefreshLayout swipe = trips.findViewById(R.id.swipe_layout);
        // `setRefreshing(true)` does not call the listener, so the listener is read from
        // SwipeRefreshLayout's private `mListener` and called as a real swipe would call it.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean snackbarShows(Activity trips, String text) {
        ArrayList<View> found = new ArrayList<>();
        // `findViewsWithText` matches any view whose text contains the string, ignoring case, so
        // the id check keeps only the snackbar's own text.
        trips.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().anyMatch(view -> view.getId() == com.google.android.material.R.id.snackbar_text);
    }

    private void moveTo(double latitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // Only latitude changes between calls; longitude stays LNG, so distances come from
        // latitude alone.
        location.setLatitude(latitude);
        location.setLongitude(LNG);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private void online(boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The device's Geocoder that finds no address at any fix, nor the place "21 Brigade Road, Bengaluru". */
    @Implements(Geocoder.class)
    public static class NoAddressGeocoder extends DeviceGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Reporting a geocoder as present keeps the app on its geocoding path.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // An empty list for every fix means no start or end address can be found.
            return List.of();
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            // Only that one place name fails; any other name is looked up as DeviceGeocoder does.
            return name.equals("21 Brigade Road, Bengaluru") ? List.of() : super.getFromLocationName(name, max);
        }
    }

    /** A backend call with the signed-in driver's token, as another device or the office would make it. */
    private JsonObject post(String path, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        // Fields come as name/value pairs, so an odd count throws on the missing value.
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        Request request = new Request.Builder().url(Constant.DOMAIN + "/api/" + path).post(form.build())
                .header("Authorization", "Bearer " + new SharedData(app).getString(Constant.ACCESS_TOKEN)).build();
        // try-with-resources closes the response after its body is read.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            // A failed call becomes an AssertionError, which fails the test instead of being
            // declared by every caller.
            throw new AssertionError(e);
        }
    }
}

/*
 * Drives the employee list of a started type two or three trip, and the OTP screen it opens,
 * through the app's own client against the test backend. Before each test the driver is signed in,
 * location is on and a GPS fix is set. Each test first accepts and starts a trip with started(),
 * then opens EmployeeActivity with the extras from trip(), either directly or through the
 * notification a trip-change push raises. It then acts as the driver with tap() and row() and
 * checks both the screen and the backend's records through call(). The main looper only moves when
 * the helpers idle it, so tap guards, countdowns and replies progress only there.
 */
package com.api.sarathi.activity;

import static android.location.LocationManager.GPS_PROVIDER;
import static android.os.Looper.getMainLooper;
import static com.api.sarathi.util.Constant.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.api.sarathi.BackendTest;
import com.api.sarathi.R;
import com.api.sarathi.connection.ApiConnection;
import com.api.sarathi.model.AcceptTripTwo;
import com.api.sarathi.model.TripListTypeThree;
import com.api.sarathi.model.TripListTypeTwo;
import com.api.sarathi.model.TripTypeTwo;
import com.api.sarathi.service.MessagingService;
import com.api.sarathi.util.DataBaseHelper;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;

/**
 * Employee jobs of a running type two/three trip (issue 9): EmployeeActivity as "Next" on a started trip's row
 * or a trip-change push's notification opens it, and OTPVerifyActivity, against the backend stand-in, with the
 * device's location set.
 */
public class EmployeeJobsTest extends BackendTest {

    /**
     * The Robolectric application; its system services are the shadowed ones the tests steer.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test; the fix set here matches the START coordinates sent by started(),
     * and DeviceGeocoder reads the same fix.
     */
    @Before
    public void driverOnTheRoad() {
        signIn(MOBILE, PASSWORD);
        locationOn();
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        Location here = new Location(GPS_PROVIDER);
        here.setLatitude(12.9716);
        here.setLongitude(77.5946);
        shadowOf(locationManager).setLastKnownLocation(GPS_PROVIDER, here);
    }

    @Test
    public void employeesOnlineAndOfflineFromTheDatabase() {
        started(2, 201);
        EmployeeActivity online = open(trip(2, 201, 1, 1, 0)).get();
        // Trip 201 has three employees on the backend.
        assertEquals(3, ((RecyclerView) online.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertEquals("Rahul Verma", text(row(online, 1), R.id.txt_name));

        // Offline: the rows the accept stored, read only.
        new DataBaseHelper(app).addTripDataTwo(2, (AcceptTripTwo) started(2, 202));
        // With no active network the screen falls back to the stored rows.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        EmployeeActivity offline = open(trip(2, 202, 0, 0, 0)).get();
        assertEquals("Asha Nair", text(row(offline, 1), R.id.txt_name));
        tap(row(offline, 0).findViewById(R.id.btn));
        assertEquals(app.getString(R.string.no_internet), snackbar(offline));
        // Status 0 on the backend shows that the offline tap sent nothing.
        assertEquals(0, (int) employee(202, 0).getStatus());
    }

    @Test
    public void pickupWithOtpAndDropWithout() {
        started(2, 201);
        ActivityController<EmployeeActivity> controller = open(trip(2, 201, 1, 1, 0));
        EmployeeActivity employees = controller.get();
        tap(row(employees, 0).findViewById(R.id.btn));
        // Trip 201 is opened with OTP verification on, so the row's button leads to the OTP screen
        // instead of calling the backend directly.
        OTPVerifyActivity otp = next(employees, OTPVerifyActivity.class);
        type(otp, R.id.otp_view, server.lastOtp());
        tap(otp.findViewById(R.id.btn_verify));
        untilFinished(otp);
        // Pausing and resuming makes the list reload after the OTP screen closes, and only then
        // does the row show as done.
        controller.pause().resume();
        assertFalse(row(employees, 0).findViewById(R.id.btn).isEnabled());
        assertEquals(1, (int) employee(201, 0).getStatus());

        // Trip 202 has OTP verification off, so the tap records the drop at once and the snackbar
        // names the employee and the action.
        started(2, 202);
        EmployeeActivity withoutOtp = open(trip(2, 202, 0, 0, 0)).get();
        tap(row(withoutOtp, 0).findViewById(R.id.btn));
        waitForReply(withoutOtp);
        assertFalse(row(withoutOtp, 0).findViewById(R.id.btn).isEnabled());
        assertEquals("Kiran Das: Drop", snackbar(withoutOtp));
        assertEquals(1, (int) employee(202, 0).getStatus());
    }

    @Test
    public void employeeNotShown() {
        started(2, 201);
        EmployeeActivity employees = open(trip(2, 201, 1, 1, 0)).get();
        // Row 1's no-show button marks that employee on the backend, as the status of 1 confirms.
        tap(row(employees, 1).findViewById(R.id.btn_not_show));
        waitForReply(employees);
        assertEquals("Rahul Verma: No Show", snackbar(employees));
        assertFalse(row(employees, 1).findViewById(R.id.btn_not_show).isEnabled());
        assertEquals(1, (int) employee(201, 1).getStatus());
    }

    @Test
    public void runtimeChangesAcceptedFromThePush() throws Exception {
        // The trip's rows must already be stored before the push arrives.
        new DataBaseHelper(app).addTripDataTwo(2, (AcceptTripTwo) started(2, 201));
        Bundle data = new Bundle();
        data.putString(TRIP_ID, "201");
        data.putString(TYPE, "2");
        Robolectric.buildService(MessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        // The push posts a notification whose id is the trip id, 201; sending its content intent
        // stands for the driver tapping it.
        shadowOf(app.getSystemService(NotificationManager.class)).getNotification(201).contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The intent the notification opens carries OTP verification on for this trip.
        assertEquals(1, opened.getIntExtra(IS_TRIP_OTP_VERIFY, 0));
        EmployeeActivity employees = open(opened).get();
        Dialog changes = ShadowDialog.getLatestDialog();
        assertTrue(changes.isShowing());
        // Accepting the changes in the dialog reloads the list, and Neha Rao then sits at position
        // 2 and Mohan Singh at position 1.
        changes.findViewById(R.id.btn_accept).performClick();
        waitForReply(employees);
        assertFalse(changes.isShowing());
        assertEquals("Neha Rao", text(row(employees, 2), R.id.txt_name));
        assertEquals("Mohan Singh", text(row(employees, 1), R.id.txt_name));

        click(employees, R.id.btn_back);
        Intent back = shadowOf(employees).getNextStartedActivity();
        // Back returns to the trip list with FROM set to 2, the trip's type, and closes this
        // screen.
        assertEquals(TripsActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(2, back.getIntExtra(FROM, 0));
        assertTrue(employees.isFinishing());
    }

    @Test
    public void endTripOnceAllDoneOrAutomaticallyAfterTheLastOtpDrop() {
        started(2, 202);
        // Employees 15 and 16 of trip 202 are finished directly on the backend, so the screen
        // opens with nobody left and shows the end-trip button.
        call(API_DROP_PICKUP_EMPLOYEE, TRIP_ID, "202", EMPLOYEE_ID, "15", TYPE, DROP, LAT, "12.97", LONG, "77.64");
        call(API_EMPLOYEE_NOT_COME, TRIP_ID, "202", EMPLOYEE_ID, "16", LAT, "12.96", LONG, "77.63");
        ActivityController<EmployeeActivity> ended = open(trip(2, 202, 0, 0, 0));
        EmployeeActivity employees = ended.get();
        assertEquals(View.VISIBLE, employees.findViewById(R.id.btn_end_trip).getVisibility());
        tap(employees.findViewById(R.id.btn_end_trip));
        untilFinished(employees);
        assertEquals("End", status(2, 202));
        // the GPS updates the screens asked for end with them
        ended.pause().stop().destroy();
        assertFalse(shadowOf(app.getSystemService(LocationManager.class)).getLocationUpdateListeners().contains(employees));

        started(3, 301);
        // The OTP is read straight after the start, before any tap, so it is the latest one the
        // backend holds for trip 301.
        String lastOtp = server.lastOtp();
        call(API_EMPLOYEE_NOT_COME_THREE, TRIP_ID, "301", EMPLOYEE_ID, "21", LAT, "12.93", LONG, "77.62");
        // Trip 301 has auto end on, so verifying the OTP of the last open employee ends the trip
        // without the end button.
        ActivityController<EmployeeActivity> controller = open(trip(3, 301, 1, 1, 1));
        tap(row(controller.get(), 1).findViewById(R.id.btn));
        // The OTP screen is built from the started intent through its own controller, so that it
        // can be destroyed and its GPS listener checked.
        ActivityController<OTPVerifyActivity> otpScreen = Robolectric.buildActivity(OTPVerifyActivity.class, shadowOf(controller.get()).getNextStartedActivity()).setup();
        OTPVerifyActivity otp = otpScreen.get();
        type(otp, R.id.otp_view, lastOtp);
        tap(otp.findViewById(R.id.btn_verify));
        untilFinished(otp);
        assertEquals("End", status(3, 301));
        otpScreen.pause().stop().destroy();
        assertFalse(shadowOf(app.getSystemService(LocationManager.class)).getLocationUpdateListeners().contains(otp));
        controller.pause().resume();
        // On resume the list screen sees the trip has ended and closes itself.
        assertTrue(controller.get().isFinishing());
    }

    /** The trip's end reports the way from the screen's last fix: both employees done, then 0.01 degree north, 1.11 km. */
    @Test
    public void endReportsTheWayFromTheLastFix() {
        started(2, 202);
        EmployeeActivity employees = open(trip(2, 202, 0, 0, 0)).get();
        tap(row(employees, 0).findViewById(R.id.btn));
        waitForReply(employees);
        tap(row(employees, 1).findViewById(R.id.btn_not_show));
        waitForReply(employees);
        Location further = new Location(GPS_PROVIDER);
        further.setLatitude(12.9816);
        further.setLongitude(77.5946);
        // The end computes its distance from the last fix, now 0.01 degree of latitude north; at
        // about 111 km per degree this is about 1.11 km.
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(GPS_PROVIDER, further);
        tap(employees.findViewById(R.id.btn_end_trip));
        // The distance is read before the screen finishes, while the activity still holds it.
        assertEquals(1.11, employees.distance, 0.005);
        untilFinished(employees);
    }

    @Test
    public void otpScreenRules() {
        started(2, 201);
        EmployeeActivity employees = open(trip(2, 201, 1, 1, 0)).get();
        tap(row(employees, 0).findViewById(R.id.btn));
        OTPVerifyActivity otp = next(employees, OTPVerifyActivity.class);
        String sent = server.lastOtp();

        // Three digits are rejected on the screen itself, so no backend reply is awaited.
        type(otp, R.id.otp_view, sent.substring(0, 3));
        tap(otp.findViewById(R.id.btn_verify));
        assertEquals("please enter proper OTP.", snackbar(otp));
        // Builds a wrong four-digit code by adding one and wrapping, e.g. 0420 becomes 0421 and
        // 9999 becomes 0000.
        type(otp, R.id.otp_view, String.format("%04d", (Integer.parseInt(sent) + 1) % 10000));
        tap(otp.findViewById(R.id.btn_verify));
        waitForReply(otp);
        assertEquals("Invalid OTP", snackbar(otp));

        // "Pickup without OTP" opens only when the 30 s countdown ends.
        TextView withoutOtp = otp.findViewById(R.id.btn_action);
        assertEquals("Pickup without OTP", withoutOtp.getText().toString());
        assertFalse(withoutOtp.isEnabled());
        // The two earlier taps already advanced the clock by 5 s each, so 25 s more gives 35 s,
        // past the 30 s countdown.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertTrue(withoutOtp.isEnabled());
        tap(withoutOtp);
        untilFinished(otp);
        // Pickup without OTP still sets the employee's status to 1 on the backend.
        assertEquals(1, (int) employee(201, 0).getStatus());
    }

    /** The extras "Next" on the started trip's row gives, from the trip's settings in data.json. */
    private Intent trip(int flag, int tripId, int otpVerify, int endAuto, int sendOtpAll) {
        // TRIP_MAX_HOURS of 4 and OTP_VERIFY_SECONDS of 30 are the same for every trip here; only
        // the flag, id and three switches vary.
        return new Intent(app, EmployeeActivity.class).putExtra(FLAG, flag).putExtra(TRIP_ID, tripId)
                .putExtra(IS_TRIP_OTP_VERIFY, otpVerify).putExtra(IS_TRIP_END_AUTO, endAuto).putExtra(TRIP_MAX_HOURS, 4)
                .putExtra(SEND_OTP_ALL_WHEN_START_TRIP, sendOtpAll).putExtra(OTP_VERIFY_SECONDS, 30);
    }

    private static ActivityController<EmployeeActivity> open(Intent intent) {
        // setup() runs the activity through create, start and resume, and the first list load is
        // then awaited.
        ActivityController<EmployeeActivity> controller = Robolectric.buildActivity(EmployeeActivity.class, intent).setup();
        waitForReply(controller.get());
        return controller;
    }

    /** A backend call with the driver's token, through the app's client; returns the parsed reply. */
    private Object call(String api, String... fields) {
        // Fields are read as key and value pairs in order; an odd count throws on the missing
        // value, and a repeated key keeps its last value.
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            map.put(fields[i], fields[i + 1]);
        }
        // A one-slot array holds the reply because the callback lambda cannot assign a local; the
        // wait ends only once that slot is filled.
        Object[] reply = new Object[1];
        ApiConnection.callAuthService(api, map, new SpinKitView(app), false, object -> reply[0] = object);
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    /** Accepts and starts the trip on the backend (the trip list's job); returns the accept reply. */
    private Object started(int flag, int tripId) {
        // Flag 2 picks the type two accept and start calls, and any other flag picks type three.
        Object accepted = call(flag == 2 ? API_ACCEPT_TRIPS_TYPE_TWO : API_ACCEPT_TRIPS_TYPE_THREE,
                TRIP_ID, String.valueOf(tripId), TYPE, ACCEPT);
        call(flag == 2 ? API_TRIP_START_END_TYPE_TWO : API_TRIP_START_END_TYPE_THREE,
                TRIP_ID, String.valueOf(tripId), TYPE, START, LAT, "12.9716", LONG, "77.5946");
        return accepted;
    }

    /** The backend's record of a type two trip's employee. */
    private TripTypeTwo.Result.Employee employee(int tripId, int position) {
        // Only type two trips are read here; position indexes the backend's list of employees.
        return ((TripTypeTwo) call(API_TRIP_TYPE_TWO_DATA_EMPLOYEE, TRIP_ID, String.valueOf(tripId)))
                .getResult().getEmployees().get(position);
    }

    /** The trip's status in the backend's list of allotted trips. */
    private String status(int flag, int tripId) {
        // Flag 2 reads the type two list and any other flag reads type three; null means the trip
        // was not listed.
        if (flag == 2) {
            for (TripListTypeTwo.Result trip : ((TripListTypeTwo) call(API_ALLOCATED_TRIPS_TYPE_TWO)).getResult()) {
                if (trip.getId() == tripId) return trip.getStatus();
            }
        } else {
            for (TripListTypeThree.Result trip : ((TripListTypeThree) call(API_ALLOCATED_TRIPS_TYPE_THREE)).getResult()) {
                if (trip.getId() == tripId) return trip.getStatus();
            }
        }
        return null;
    }

    /** The list's row at the position, scrolled to as the driver does. */
    private static View row(Activity activity, int position) {
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // After the scroll, idling 50 ms lets the list lay out the holder; a position that is not
        // laid out gives a null holder and fails the test.
        recycler.scrollToPosition(position);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String snackbar(Activity activity) {
        // Idling first lets a pending snackbar attach; null means no snackbar is on screen.
        shadowOf(getMainLooper()).idle();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Taps as a driver does, past the screens' 5 s guard against repeated taps. */
    private static void tap(View view) {
        // Advancing 5 s before the click clears the guard left by the previous tap; the idle after
        // runs whatever the click posted.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Lets the backend's replies and the closing message's time pass until the screen closes. */
    private static void untilFinished(Activity activity) {
        waitFor(() -> {
            // Each poll advances the looper by 500 ms, so replies and delayed closes run between
            // checks.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            return activity.isFinishing();
        });
    }
}

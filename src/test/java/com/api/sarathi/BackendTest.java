package com.api.sarathi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import com.api.sarathi.activity.MainActivity;
import com.api.sarathi.activity.OTPVerifyActivity;
import com.api.sarathi.activity.PasswordActivity;
import com.api.sarathi.adapter.EmployeeAdapter;
import com.api.sarathi.adapter.TripListTypeOneAdapter;
import com.api.sarathi.adapter.TripListTypeThreeAdapter;
import com.api.sarathi.adapter.TripListTypeTwoAdapter;
import com.api.sarathi.connection.ApiClient;
import com.api.sarathi.util.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * Base of the job tests: the app under Robolectric, talking to a fresh backend stand-in (stubs/server,
 * its data file) on the port of Constant.DOMAIN.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    /** The data file's registered driver. */
    protected static final String MOBILE = "9876543210";
    protected static final String PASSWORD = "ravi1234";

    protected BackendServer server;

    @Before
    public void startBackend() {
        ApiClient.clearInstance();
        // The screens' tap guards are static: back to 0, as in a freshly started app.
        for (Class<?> screen : List.of(TripListTypeOneAdapter.class, TripListTypeTwoAdapter.class,
                TripListTypeThreeAdapter.class, EmployeeAdapter.class, OTPVerifyActivity.class)) {
            ReflectionHelpers.setStaticField(screen, "mLastClick", 0L);
        }
        ReflectionHelpers.setStaticField(OTPVerifyActivity.class, "mLastClick2", 0L);
        // So is the snackbar queue: a snackbar of an earlier test, never timed out, would hold back the first new one.
        Object snackbars = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(
                getClass().getClassLoader(), "com.google.android.material.snackbar.SnackbarManager"), "getInstance");
        ReflectionHelpers.setField(snackbars, "currentSnackbar", null);
        ReflectionHelpers.setField(snackbars, "nextSnackbar", null);
        server = BackendServer.start(8089, System.getProperty("backend.data", "stubs/server/data.json"));
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Runs the main looper, where the backend's replies arrive, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the activity starts another of the given type, then creates and shows that one. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the backend's reply that hides the activity's progress spinner. */
    public static void waitForReply(Activity activity) {
        waitFor(() -> activity.findViewById(R.id.progress).getVisibility() != View.VISIBLE);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Waits for the activity's snackbar and gives its text. */
    public static String snackbarText(Activity activity) {
        waitFor(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        return text(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A driver's phone: location permissions granted, no battery optimisation, GPS and network location on. */
    public static void locationOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION);
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    /** Signs the driver in through PasswordActivity, as LoginActivity hands a registered mobile on to it. */
    public static MainActivity signIn(String mobile, String password) {
        PasswordActivity login = Robolectric.buildActivity(PasswordActivity.class,
                new Intent().putExtra(Constant.MOBILE, mobile)).setup().get();
        type(login, R.id.edit_password, password);
        click(login, R.id.btn_verify);
        waitForReply(login);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return next(login, MainActivity.class);
    }
}

/*
 * Drives the signed-in home screen through Robolectric and checks its results against the backend.
 * Before each test, location permissions are granted and the driver signs in, which gives a fresh
 * MainActivity. The tests check the dashboard texts, the drawer and the screen each drawer row
 * starts, and the change-password and logout flows. Where the screen alone cannot prove an
 * outcome, the test calls the backend directly through ApiClient. `next(main, type, row)` taps a
 * drawer row by its adapter position; `changePassword` fills the three fields and waits only when
 * the request would really go out.
 */
package com.api.sarathi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.api.sarathi.BackendTest;
import com.api.sarathi.R;
import com.api.sarathi.connection.ApiClient;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.SharedData;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

/** The home screen jobs (issue 7): dashboard, drawer, change password, logout. */
public class HomeJobsTest extends BackendTest {

    /**
     * Replaced by `signInOnMain` before every test, so no test sees another test's screen.
     */
    private MainActivity main;

    @Before
    public void signInOnMain() {
        // Both location permissions are granted before `signIn`, so MainActivity is created with
        // them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        main = signIn(MOBILE, PASSWORD);
        // Waits for the dashboard reply, so the count texts the tests read are already filled in.
        waitForReply(main);
    }

    @Test
    public void dashboardShowsTheBackendsCounts() {
        assertEquals("Allocated: 3 Accepted: 1 Pending: 2", text(main, R.id.txt_trip_one));
        assertEquals("Allocated: 3 Accepted: 1 Pending: 2", text(main, R.id.txt_trip_two));
        assertEquals("Allocated: 2 Accepted: 1 Pending: 1", text(main, R.id.txt_trip_three));
        assertEquals("Total vehicles: 2", text(main, R.id.txt_total_vehicles));
    }

    @Test
    public void drawerShowsDriverAndEachRowOpensItsScreen() {
        click(main, R.id.btn_menu);
        assertEquals("Ravi Kumar", text(main, R.id.txt_name));
        assertEquals(MOBILE, text(main, R.id.txt_mobile));

        // The list index is the drawer row position: rows 0–2 open TripsActivity, rows 3–5 open
        // VehicleDetailActivity, row 6 opens DocumentDetailActivity and row 7 opens
        // ChangePasswordActivity. Row 8, the logout row, is tested separately.
        List<Class<? extends Activity>> screens = List.of(TripsActivity.class, TripsActivity.class, TripsActivity.class,
                VehicleDetailActivity.class, VehicleDetailActivity.class, VehicleDetailActivity.class,
                DocumentDetailActivity.class, ChangePasswordActivity.class);
        for (int row = 0; row < screens.size(); row++) {
            Activity screen = next(main, screens.get(row), row);
            // Trip rows carry their type in FROM; every later row is read through FLAG, and a
            // missing extra reads as the default 0.
            int extra = row < 3 ? screen.getIntent().getIntExtra(Constant.FROM, 0) : screen.getIntent().getIntExtra(Constant.FLAG, 0);
            // Expected extras: rows 0–2 give FROM 1–3, rows 3–5 give FLAG `row - 2` (row 4 gives
            // FLAG 2), and rows 6 and 7 give 0.
            assertEquals(row < 3 ? row + 1 : row < 6 ? row - 2 : 0, extra);
        }
    }

    @Test
    public void changePasswordRefusesWrongOldOneThenChangesIt() throws IOException {
        ChangePasswordActivity change = next(main, ChangePasswordActivity.class, 7);
        // New and confirm match, so the local checks pass and the wrong old password reaches the
        // backend, which refuses it.
        changePassword(change, "wrong", "ravi5678", "ravi5678");
        assertEquals("Old password is wrong", snackbarText(change));

        changePassword(change, PASSWORD, "ravi5678", "ravi5678");
        // Advances the main looper one second so the screen can run its work after success and
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(change.isFinishing());
        // Logging in with the new password through the plain client proves the change reached the
        // backend.
        String reply = ApiClient.getInstance().getApiInterface().userLogin("", MOBILE, "ravi5678").execute().body().string();
        assertTrue(reply, reply.contains("\"success\":1"));
    }

    @Test
    public void logoutDropsTokenAndNextStartGoesToLogin() throws IOException {
        // The token is read before logout because logout drops it from SharedData.
        String token = new SharedData(main).getString(Constant.ACCESS_TOKEN);
        LoginActivity login = next(main, LoginActivity.class, 8);
        assertFalse(new SharedData(login).getBoolean(Constant.IS_LOGIN));
        // The old token is sent on an authenticated call; "Unauthenticated." shows the backend
        // also revoked it, not only the app.
        String reply = ApiClient.getInstanceAuth(token).getApiInterfaceAuth().getDashboardData().execute().body().string();
        assertTrue(reply, reply.contains("Unauthenticated."));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Four seconds lets the splash delay run out, so it moves on to LoginActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("", next(splash, LoginActivity.class).getIntent().getStringExtra(Constant.MOBILE));
    }

    @Test
    public void changePasswordChecksRefuseBeforeAskingTheBackend() {
        ChangePasswordActivity change = next(main, ChangePasswordActivity.class, 7);
        changePassword(change, "", "", "");
        assertEquals("please enter old password", error(change, R.id.text_input_pass_old));
        changePassword(change, PASSWORD, "", "");
        assertEquals("please enter new password", error(change, R.id.text_input_pass));
        changePassword(change, PASSWORD, "ravi5678", "");
        assertEquals("please enter confirm password", error(change, R.id.text_input_pass_confirm));
        changePassword(change, PASSWORD, "ravi5678", "ravi9999");
        assertEquals("new password and confirm password doesn't match.", error(change, R.id.text_input_pass_confirm));
        // Resets the confirm field to empty before the case-only mismatch on the next line. The
        // next line shows the comparison is case-sensitive.
        changePassword(change, PASSWORD, "ravi5678", "");
        changePassword(change, PASSWORD, "ravi5678", "RAVI5678");
        assertEquals("new password and confirm password doesn't match.", error(change, R.id.text_input_pass_confirm));
        // No snackbar anywhere means no backend reply came for any of these attempts.
        assertNull(change.findViewById(com.google.android.material.R.id.snackbar_text));
    }

    /** Taps the drawer's row and opens the screen it starts. */
    private static <T extends Activity> T next(MainActivity main, Class<T> type, int row) {
        RecyclerView drawer = main.findViewById(R.id.recycler_drawer);
        // `findViewHolderForAdapterPosition` returns null for a row that is not bound, so the row
        // is scrolled into view and the looper idled first.
        drawer.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        drawer.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Lets the click's `startActivity` be recorded before `next` looks for the started screen.
        shadowOf(Looper.getMainLooper()).idle();
        return next(main, type);
    }

    private static void changePassword(ChangePasswordActivity change, String old, String password, String confirm) {
        type(change, R.id.edit_old_password, old);
        type(change, R.id.edit_password, password);
        type(change, R.id.edit_password_confirm, confirm);
        click(change, R.id.btn_change_password);
        // Mirrors the screen's local checks: only a non-empty confirm equal to the new password
        // sends a request. In any other case no request goes out, so nothing is awaited.
        if (!confirm.isEmpty() && confirm.equals(password)) {
            waitForReply(change);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String error(Activity activity, int id) {
        // `String.valueOf` turns a field with no error into "null" rather than throwing.
        return String.valueOf(((TextInputLayout) activity.findViewById(id)).getError());
    }
}

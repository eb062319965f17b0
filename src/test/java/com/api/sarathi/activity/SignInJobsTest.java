/*
 * Drives the start and sign-in screens through Robolectric and confirms credentials by calling the
 * backend directly. SplashActivity checks connectivity and offers a retry bar. LoginActivity's
 * mobile check then leads, by number, to PasswordActivity, OTPActivity or the web portal in
 * WebViewActivity. The OTP path goes on to PasswordSetActivity and then MainActivity. The helpers
 * chain these screens in order: `login` types the number and taps Verify, `checkMobile` takes the
 * screen that starts, `setPassword` completes PasswordSetActivity, and `backendLogin` reduces a
 * direct login reply to 1 or 0. `inputChecksRefuseBeforeAskingTheBackend` confirms that invalid
 * input starts no screen and leaves no progress showing.
 */
package com.api.sarathi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.api.sarathi.BackendTest;
import com.api.sarathi.R;
import com.api.sarathi.connection.ApiClient;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.SharedData;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.time.Duration;

/** The start and sign-in jobs (issue 6), through the screens, against the backend stand-in. */
public class SignInJobsTest extends BackendTest {

    @Test
    public void offlineStartShowsRetryBarThenSignedInDriverGoesToMain() {
        // Signing in first makes the splash go to MainActivity once it is back online, not to
        // login.
        signIn(MOBILE, PASSWORD);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device offline for the splash's connectivity check.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(splash.getString(R.string.no_internet), snackbarText(splash));
        // Retry while still offline brings the bar back.
        click(splash, com.google.android.material.R.id.snackbar_action);
        // The retry re-runs the check; one second lets the bar show again while still offline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(splash.getString(R.string.no_internet), snackbarText(splash));

        // A connected Wi-Fi network, so the next retry passes the check.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        click(splash, com.google.android.material.R.id.snackbar_action);
        // Four seconds covers the splash delay before it opens the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        next(splash, MainActivity.class);
    }

    @Test
    public void mobileCheckLeadsToPasswordOtpOrWebPortal() {
        // Each of the three registered numbers leads to a different screen; the password screen
        // receives the typed mobile.
        assertEquals(MOBILE, checkMobile(MOBILE, PasswordActivity.class).getIntent().getStringExtra(Constant.MOBILE));
        assertEquals("login", checkMobile("9876543211", OTPActivity.class).getIntent().getStringExtra(Constant.FROM));
        WebViewActivity portal = checkMobile("9876543212", WebViewActivity.class);
        assertEquals(Constant.DOMAIN + "/portal", portal.getIntent().getStringExtra(Constant.WEB_LINK));
        // The portal's WebView must refuse mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW,
                ((WebView) portal.findViewById(R.id.web_view)).getSettings().getMixedContentMode());

        // An unregistered number stays on LoginActivity with a message and starts no screen.
        LoginActivity login = login("9999999999");
        assertEquals("This mobile number is not registered", snackbarText(login));
    }

    @Test
    public void signUpChecksOtpSetsPasswordAndSignsIn() throws IOException {
        OTPActivity otp = checkMobile("9876543211", OTPActivity.class);
        type(otp, R.id.edit_otp, "wrong");
        click(otp, R.id.btn_verify);
        waitForReply(otp);
        assertEquals("Invalid OTP", snackbarText(otp));

        // `server.lastOtp()` gives the OTP the backend most recently issued, so the second attempt
        // is the correct code.
        type(otp, R.id.edit_otp, server.lastOtp());
        click(otp, R.id.btn_verify);
        waitForReply(otp);
        // Setting the password ends on MainActivity, with the user name from the backend already
        // stored.
        MainActivity main = setPassword(next(otp, PasswordSetActivity.class), "suresh99");
        assertEquals("Suresh Patil", new SharedData(main).getString(Constant.USER_NAME));
        // A direct login with the new password proves it was saved on the backend.
        assertEquals(1, backendLogin("9876543211", "suresh99"));
    }

    @Test
    public void loginRefusesWrongPasswordThenSignsIn() {
        // Opened directly with MOBILE, as the mobile check opens it.
        PasswordActivity login = Robolectric.buildActivity(PasswordActivity.class,
                new Intent().putExtra(Constant.MOBILE, MOBILE)).setup().get();
        type(login, R.id.edit_password, "wrong");
        click(login, R.id.btn_verify);
        waitForReply(login);
        assertEquals("Invalid mobile number or password", snackbarText(login));

        // After the refused attempt, a correct sign-in must store the login flag, a non-empty
        // token and the mobile.
        MainActivity main = signIn(MOBILE, PASSWORD);
        SharedData sharedData = new SharedData(main);
        assertTrue(sharedData.getBoolean(Constant.IS_LOGIN));
        assertFalse(sharedData.getString(Constant.ACCESS_TOKEN).isEmpty());
        assertEquals(MOBILE, sharedData.getString(Constant.USER_MOBILE));
    }

    @Test
    public void forgotPasswordSendsOtpResetsPasswordAndSignsIn() throws IOException {
        PasswordActivity login = Robolectric.buildActivity(PasswordActivity.class,
                new Intent().putExtra(Constant.MOBILE, MOBILE)).setup().get();
        // The forgot-password link asks the backend for an OTP and then opens OTPActivity.
        click(login, R.id.txt_forgot_password);
        waitForReply(login);
        OTPActivity otp = next(login, OTPActivity.class);
        type(otp, R.id.edit_otp, server.lastOtp());
        click(otp, R.id.btn_verify);
        waitForReply(otp);
        setPassword(next(otp, PasswordSetActivity.class), "ravi5678");
        // After the reset the old password is refused (0) and the new one accepted (1).
        assertEquals(0, backendLogin(MOBILE, PASSWORD));
        assertEquals(1, backendLogin(MOBILE, "ravi5678"));
    }

    @Test
    public void inputChecksRefuseBeforeAskingTheBackend() {
        // An empty number fails the local check, so `login` does not wait for a reply.
        LoginActivity login = login("");
        assertEquals("please enter mobile no.", error(login, R.id.text_input_mobile));
        // Five digits is too short, so the local check refuses it with a different message.
        type(login, R.id.edit_mobile, "98765");
        click(login, R.id.btn_verify);
        assertEquals("please enter valid mobile no.", error(login, R.id.text_input_mobile));

        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, new Intent()
                .putExtra(Constant.MOBILE, MOBILE).putExtra(Constant.FROM, "login")).setup().get();
        click(otp, R.id.btn_verify);
        assertEquals("please enter otp", error(otp, R.id.text_input_otp));

        PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class,
                new Intent().putExtra(Constant.MOBILE, MOBILE)).setup().get();
        click(password, R.id.btn_verify);
        assertEquals("please enter password", error(password, R.id.text_input_pass));

        PasswordSetActivity set = Robolectric.buildActivity(PasswordSetActivity.class, new Intent()
                .putExtra(Constant.MOBILE, MOBILE).putExtra(Constant.FROM, "setPassword")).setup().get();
        click(set, R.id.btn_set_password);
        assertEquals("please enter password", error(set, R.id.text_input_pass));
        type(set, R.id.edit_password, "abc12345");
        click(set, R.id.btn_set_password);
        assertEquals("please enter confirm password", error(set, R.id.text_input_pass_confirm));
        type(set, R.id.edit_password_confirm, "abc12346");
        click(set, R.id.btn_set_password);
        assertEquals("password and confirm password doesn't match.", error(set, R.id.text_input_pass_confirm));

        // For every screen, no started activity and a hidden progress bar show that the refused
        // input never reached the backend.
        for (Activity screen : new Activity[]{login, otp, password, set}) {
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
        }
    }

    /** LoginActivity opened without a known mobile, the number typed and Verify tapped. */
    private static LoginActivity login(String mobile) {
        // An empty MOBILE extra matches the start with no linked number, leaving the field open
        // for typing.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra(Constant.MOBILE, "")).setup().get();
        type(login, R.id.edit_mobile, mobile);
        click(login, R.id.btn_verify);
        // An empty number is refused locally, so there is no reply to wait for.
        if (!mobile.isEmpty()) {
            waitForReply(login);
        }
        return login;
    }

    private static <T extends Activity> T checkMobile(String mobile, Class<T> type) {
        return next(login(mobile), type);
    }

    private static MainActivity setPassword(PasswordSetActivity set, String password) {
        type(set, R.id.edit_password, password);
        type(set, R.id.edit_password_confirm, password);
        click(set, R.id.btn_set_password);
        waitForReply(set);
        // One extra second after the reply lets the screen start MainActivity before `next` looks
        // for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return next(set, MainActivity.class);
    }

    /** The backend's "success" for a login with these credentials. */
    private static int backendLogin(String mobile, String password) throws IOException {
        String reply = ApiClient.getInstance().getApiInterface().userLogin("", mobile, password).execute().body().string();
        // Reduces the reply to 1 when it contains `"success":1`, and 0 otherwise.
        return reply.contains("\"success\":1") ? 1 : 0;
    }

    private static String error(Activity activity, int id) {
        // `String.valueOf` gives "null" when the field has no error, rather than throwing.
        return String.valueOf(((TextInputLayout) activity.findViewById(id)).getError());
    }
}

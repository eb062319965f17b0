package com.api.sarathi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.api.sarathi.BackendTest;
import com.api.sarathi.R;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.MyApp;
import com.api.sarathi.util.SharedData;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The start: SplashActivity, after its 4 s, asks the backend for the mobile number linked to this
 * install's push token and opens LoginActivity with it (empty when none is linked).
 */
public class StartJobTest extends BackendTest {

    @Test
    public void startEndsOnLoginWithTheMobileLinkedToThisInstall() {
        assertEquals("", start().getText().toString());

        signIn(MOBILE, PASSWORD);
        new SharedData(MyApp.getAppContext()).setBoolean(Constant.IS_LOGIN, false);
        TextView mobile = start();
        assertEquals(MOBILE, mobile.getText().toString());
        assertFalse(mobile.isEnabled());
    }

    /** Starts the app from SplashActivity and gives the mobile field of the LoginActivity it ends on. */
    private static TextView start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return next(splash, LoginActivity.class).findViewById(R.id.edit_mobile);
    }
}

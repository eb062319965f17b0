/*
 * Collects a password for the mobile number passed in the launching intent, then either logs in or
 * asks the server to send a forgot-password OTP. Both buttons check connectivity and require a
 * stored FCM token before sending it with the mobile number through ApiConnection.callService,
 * which reports back to onSuccess on this activity as the CallBack. A Login reply with success 1
 * saves the session and profile fields in SharedData and opens MainActivity on a fresh task after
 * one second. Any other reply is read as the OTP response and, on success, opens OTPActivity. The
 * two boolean fields pick the slide animations on entry and on back.
 */
package com.api.sarathi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.api.sarathi.R;
import com.api.sarathi.connection.ApiClient;
import com.api.sarathi.connection.ApiConnection;
import com.api.sarathi.connection.CallBack;
import com.api.sarathi.databinding.ActivityPasswordBinding;
import com.api.sarathi.model.Common;
import com.api.sarathi.model.Login;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.SharedData;
import com.api.sarathi.util.Utils;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;

public class PasswordActivity extends AppCompatActivity implements CallBack {

    ActivityPasswordBinding binding;
    /**
     * Taken from the Constant.MOBILE extra; when the extra is missing it stays null and goes into
     * both requests as a null map value.
     */
    String mobile;
    SharedData sharedData;
    /**
     * isTransaction is set only by onBackPressed, so onPause finishes with the reverse slide only
     * on back; isFirstTime lets onResume play the entry slide once per instance.
     */
    boolean isTransaction = false, isFirstTime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_password);
        init();
    }

    private void init() {
        Utils.setFullscreen(this);
        // Called here and again whenever a button finds no stored FCM token, because both requests
        // send that token.
        Utils.getToken(this);

        sharedData = new SharedData(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(Constant.MOBILE)) {
                mobile = bundle.getString(Constant.MOBILE);
            }
        }

        binding.btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pass = binding.editPassword.getText().toString();
                if (Utils.isConnected(PasswordActivity.this)) {
                    if (TextUtils.isEmpty(pass)) {
                        // An empty password only marks the field; no request is sent.
                        binding.textInputPass.setError("please enter password");
                    } else {
                        Utils.closeKeyboard(PasswordActivity.this);
                        // Sending requires a non-empty FCM token stored under Constant.FCM_TOKEN;
                        // otherwise the user sees the refreshing message and another token fetch
                        // starts, so the user has to tap again.
                        if (!sharedData.getString(Constant.FCM_TOKEN).equals("") && !TextUtils.isEmpty(sharedData.getString(Constant.FCM_TOKEN)) && sharedData.getString(Constant.FCM_TOKEN) != null) {

                            HashMap<String, String> params = new HashMap<>();
                            params.put(Constant.TOKEN, sharedData.getString(Constant.FCM_TOKEN));
                            params.put(Constant.MOBILE, mobile);
                            params.put(Constant.PASSWORD, pass);

                            // The reply comes back through onSuccess below; binding.progress is
                            // handed to the call along with the parameters.
                            ApiConnection.callService(Constant.API_LOGIN, params, binding.progress, PasswordActivity.this);

                        } else {
                            Snackbar.make(binding.getRoot(), getResources().getString(R.string.error_token_refreshing), BaseTransientBottomBar.LENGTH_SHORT).show();
                            Utils.getToken(PasswordActivity.this);
                        }
                    }
                } else {
                    Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), BaseTransientBottomBar.LENGTH_SHORT).show();
                }
            }
        });

        binding.txtForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isConnected(PasswordActivity.this)) {
                    if (!sharedData.getString(Constant.FCM_TOKEN).equals("") && !TextUtils.isEmpty(sharedData.getString(Constant.FCM_TOKEN)) && sharedData.getString(Constant.FCM_TOKEN) != null) {
                        Utils.closeKeyboard(PasswordActivity.this);
                        HashMap<String, String> params = new HashMap<>();
                        params.put(Constant.TOKEN, sharedData.getString(Constant.FCM_TOKEN));
                        params.put(Constant.MOBILE, mobile);

                        // Sends token and mobile only, with no password; its reply takes the
                        // non-Login branch of onSuccess.
                        ApiConnection.callService(Constant.API_SEND_FORGOTPASS_OTP, params, binding.progress, PasswordActivity.this);
                    } else {
                        Utils.closeKeyboard(PasswordActivity.this);
                        Snackbar.make(binding.getRoot(), getResources().getString(R.string.error_token_refreshing), BaseTransientBottomBar.LENGTH_SHORT).show();
                        Utils.getToken(PasswordActivity.this);
                    }
                } else {
                    Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), BaseTransientBottomBar.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onSuccess(Object call) {
        if (call instanceof Login) {
            Login login = (Login) call;
            if (login.getSuccess() == 1) {
                // The ApiClient instance is cleared before the session values are written.
                ApiClient.clearInstance();
                sharedData.setBoolean(Constant.IS_LOGIN, true);
                sharedData.setString(Constant.ACCESS_TOKEN, login.getAccessToken());
                sharedData.setInt(Constant.ROLE_ID, login.getResult().getRoleId());
                sharedData.setInt(Constant.USER_ID, login.getResult().getId());
                sharedData.setString(Constant.USER_NAME, login.getResult().getName());
                sharedData.setString(Constant.USER_EMAIL, login.getResult().getEmail());
                sharedData.setString(Constant.USER_MOBILE, login.getResult().getMobile());
                sharedData.setString(Constant.USER_ADDRESS, login.getResult().getAddress());
                sharedData.setString(Constant.USER_PHOTO, login.getResult().getProfilePhoto());

                Snackbar.make(binding.getRoot(), login.getMessage(), BaseTransientBottomBar.LENGTH_SHORT).show();
                // The one-second delay leaves the success Snackbar on screen; CLEAR_TASK with
                // NEW_TASK removes this and earlier activities, so Back from MainActivity cannot
                // return here.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent i = new Intent(PasswordActivity.this, MainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();
                    }
                }, 1000);
            }else {
                // A failed login shows the server message and leaves the user on this screen to
                // try again.
                Snackbar.make(binding.getRoot(), login.getMessage(), BaseTransientBottomBar.LENGTH_SHORT).show();
            }
        } else {
            // Response of the forgot-password OTP request
            Common res = (Common) call;
            // A non-success OTP reply leaves the screen as it is and shows no message.
            if (res.getSuccess() == 1) {
                // Carries the mobile number forward and sets FROM to forgotPassword for the next
                // screen.
                startActivity(new Intent(PasswordActivity.this, OTPActivity.class).putExtra(Constant.MOBILE, mobile).putExtra(Constant.FROM, "forgotPassword"));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the flag is set and onPause is called directly so the
        // slide-out animation and finish run; the system's own onPause later sees the same flag.
        super.onBackPressed();
        isTransaction = true;
        onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The entry slide runs on the first resume only; later resumes, such as returning from
        // OTPActivity, play no custom animation.
        if (isFirstTime) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            isFirstTime = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isTransaction) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            finish();
        }
    }
}

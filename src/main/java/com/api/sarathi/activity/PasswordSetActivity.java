/*
 * Lets the user type a new password twice for the mobile number from the launching intent, in a
 * set-password or a reset-password flow chosen by the FROM extra. After the connectivity,
 * empty-field and match checks, and only while an FCM token is stored, it posts token, mobile and
 * password to the set or reset endpoint through ApiConnection.callService, with this activity as
 * the CallBack. onSuccess treats a Login reply and a ResetPassword reply alike: on success it
 * clears ApiClient, writes the session and profile fields to SharedData and opens MainActivity on
 * a new task after one second. The two boolean fields drive the entry and back slide animations.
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
import com.api.sarathi.databinding.ActivityPasswordSetBinding;
import com.api.sarathi.model.Login;
import com.api.sarathi.model.ResetPassword;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.SharedData;
import com.api.sarathi.util.Utils;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;

public class PasswordSetActivity extends AppCompatActivity implements CallBack {

    ActivityPasswordSetBinding binding;
    /**
     * from must be present for the submit handler, which calls equalsIgnoreCase on it; any value
     * other than setPassword, compared without case, is treated as the reset flow.
     */
    String mobile, from;
    SharedData sharedData;
    /**
     * isTransaction is set only in onBackPressed so onPause finishes with the reverse slide;
     * isFirstTime limits the entry slide to the first onResume.
     */
    boolean isTransaction = false, isFirstTime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_password_set);
        init();
    }

    private void init() {
        Utils.setFullscreen(this);
        // Started here and again whenever submit finds no stored FCM token, since every request
        // carries that token.
        Utils.getToken(this);

        sharedData = new SharedData(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(Constant.MOBILE)) {
                mobile = bundle.getString(Constant.MOBILE);
            }
            if (bundle.containsKey(Constant.FROM)) {
                from = bundle.getString(Constant.FROM);
                // Only the button label changes here; the endpoint is chosen again from the same
                // value on each click.
                if (from.equalsIgnoreCase("setPassword")) {
                    binding.btnSetPassword.setText(getResources().getString(R.string.set_password));
                } else {
                    binding.btnSetPassword.setText(getResources().getString(R.string.reset_password));
                }
            }
        }

        binding.btnSetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = binding.editPassword.getText().toString();
                String confirmPassword = binding.editPasswordConfirm.getText().toString();

                if (Utils.isConnected(PasswordSetActivity.this)) {
                    // Checks run in order and stop at the first failure, so one error shows per
                    // click; for example "abc" and "abd" pass both empty checks and put the
                    // mismatch error on the confirm field.
                    if (TextUtils.isEmpty(password)) {
                        binding.textInputPass.setError("please enter password");
                    } else if (TextUtils.isEmpty(confirmPassword)) {
                        binding.textInputPassConfirm.setError("please enter confirm password");
                    } else if (!password.equals(confirmPassword)) {
                        binding.textInputPassConfirm.setError("password and confirm password doesn't match.");
                    } else {
                        // A request is sent only with a non-empty stored FCM token; otherwise the
                        // user sees the refreshing message, a new fetch starts and the user must
                        // tap again.
                        if (!sharedData.getString(Constant.FCM_TOKEN).equals("") && !TextUtils.isEmpty(sharedData.getString(Constant.FCM_TOKEN)) && sharedData.getString(Constant.FCM_TOKEN) != null) {
                            Utils.closeKeyboard(PasswordSetActivity.this);
                            // Both branches build the same three parameters; only the endpoint
                            // differs, API_SET_PASSWORD for setPassword and API_RESET_PASSWORD for
                            // every other FROM value.
                            if (from.equalsIgnoreCase("setPassword")) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put(Constant.TOKEN, sharedData.getString(Constant.FCM_TOKEN));
                                params.put(Constant.MOBILE, mobile);
                                params.put(Constant.PASSWORD, password);
                                // The reply arrives in onSuccess below; binding.progress is passed
                                // along with the request.
                                ApiConnection.callService(Constant.API_SET_PASSWORD, params, binding.progress, PasswordSetActivity.this);
                            } else {
                                HashMap<String, String> params = new HashMap<>();
                                params.put(Constant.TOKEN, sharedData.getString(Constant.FCM_TOKEN));
                                params.put(Constant.MOBILE, mobile);
                                params.put(Constant.PASSWORD, password);
                                ApiConnection.callService(Constant.API_RESET_PASSWORD, params, binding.progress, PasswordSetActivity.this);
                            }
                        } else {
                            // The keyboard is closed before the Snackbar so the message is not
                            // hidden behind it.
                            Utils.closeKeyboard(PasswordSetActivity.this);
                            Snackbar.make(binding.getRoot(), getResources().getString(R.string.error_token_refreshing), BaseTransientBottomBar.LENGTH_SHORT).show();
                            Utils.getToken(PasswordSetActivity.this);
                        }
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
            Login res = (Login) call;
            if (res.getSuccess() == 1) {
                // The ApiClient instance is cleared before the new access token and profile fields
                // are stored.
                ApiClient.clearInstance();
                sharedData.setBoolean(Constant.IS_LOGIN, true);
                sharedData.setString(Constant.ACCESS_TOKEN, res.getAccessToken());
                sharedData.setInt(Constant.ROLE_ID, res.getResult().getRoleId());
                sharedData.setInt(Constant.USER_ID, res.getResult().getId());
                sharedData.setString(Constant.USER_NAME, res.getResult().getName());
                sharedData.setString(Constant.USER_EMAIL, res.getResult().getEmail());
                sharedData.setString(Constant.USER_MOBILE, res.getResult().getMobile());
                sharedData.setString(Constant.USER_ADDRESS, res.getResult().getAddress());
                sharedData.setString(Constant.USER_PHOTO, res.getResult().getProfilePhoto());

                Snackbar.make(binding.getRoot(), res.getMessage(), BaseTransientBottomBar.LENGTH_SHORT).show();
                // The one-second delay keeps the success Snackbar visible; CLEAR_TASK with
                // NEW_TASK removes this and earlier screens, so Back from MainActivity does not
                // return to the password flow.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent i = new Intent(PasswordSetActivity.this, MainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();
                    }
                }, 1000);
            } else {
                // A non-success reply shows the server message and keeps the user here with the
                // typed passwords.
                Snackbar.make(binding.getRoot(), res.getMessage(), BaseTransientBottomBar.LENGTH_SHORT).show();
            }
        } else {
            // This branch writes the same keys as the Login branch except ROLE_ID, which it leaves
            // untouched, so any role stored earlier stays as it was.
            ResetPassword res = (ResetPassword) call;
            if (res.getSuccess() == 1) {
                ApiClient.clearInstance();
                sharedData.setBoolean(Constant.IS_LOGIN, true);
                sharedData.setString(Constant.ACCESS_TOKEN, res.getAccessToken());
                sharedData.setInt(Constant.USER_ID, res.getResult().getId());
                sharedData.setString(Constant.USER_NAME, res.getResult().getName());
                sharedData.setString(Constant.USER_EMAIL, res.getResult().getEmail());
                sharedData.setString(Constant.USER_MOBILE, res.getResult().getMobile());
                sharedData.setString(Constant.USER_ADDRESS, res.getResult().getAddress());
                sharedData.setString(Constant.USER_PHOTO, res.getResult().getProfilePhoto());

                Snackbar.make(binding.getRoot(), res.getMessage(), BaseTransientBottomBar.LENGTH_SHORT).show();
                // Same delay and task flags as the Login branch, so both flows end on MainActivity
                // in the same way.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent i = new Intent(PasswordSetActivity.this, MainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();
                    }
                }, 1000);
            } else {
                // The server message is shown and the screen stays open for another attempt.
                Snackbar.make(binding.getRoot(), res.getMessage(), BaseTransientBottomBar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the flag is set and onPause is called directly so the
        // reverse slide and finish run; the system's later onPause sees the same flag.
        super.onBackPressed();
        isTransaction = true;
        onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The entry slide runs on the first resume only.
        if (isFirstTime) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            isFirstTime = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only back navigation sets isTransaction, so leaving for another app pauses without
        // finishing.
        if (isTransaction) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            finish();
        }
    }
}

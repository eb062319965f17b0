/*
 * Checks an OTP for the mobile number passed in the extras, either to verify a new login or to
 * confirm a password reset. When FROM is "login" the code goes to the verify-user call; any other
 * value goes to the forgot-password OTP check. A CheckOTP reply leads to PasswordSetActivity with
 * "setPassword", and any other reply is cast to Common and leads there with "resetPassword". The
 * enter transition plays on the first onResume, and the exit transition runs in onPause only after
 * back was pressed.
 */
package com.api.sarathi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.api.sarathi.R;
import com.api.sarathi.connection.ApiConnection;
import com.api.sarathi.connection.CallBack;
import com.api.sarathi.databinding.ActivityOtpBinding;
import com.api.sarathi.model.CheckOTP;
import com.api.sarathi.model.Common;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.Utils;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;

public class OTPActivity extends AppCompatActivity implements CallBack {

    ActivityOtpBinding binding;
    String mobile, from;
    /**
     * Set only by onBackPressed; while it is false, pauses such as opening the next screen leave
     * this activity on the back stack.
     */
    boolean isTransaction = false;
    /**
     * Keeps the slide-left enter transition to the first onResume.
     */
    boolean isFirstTime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_otp);

        init();
    }

    private void init() {
        Utils.setFullscreen(OTPActivity.this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(Constant.MOBILE)) {
                mobile = bundle.getString(Constant.MOBILE);
            }
            if (bundle.containsKey(Constant.FROM)) {
                from = bundle.getString(Constant.FROM);
            }
        }

        binding.btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String otp = binding.editOtp.getText().toString();
                if (Utils.isConnected(OTPActivity.this)) {
                    // Only emptiness is checked; the OTP length is left to the server.
                    if (TextUtils.isEmpty(otp)) {
                        binding.textInputOtp.setError("please enter otp");
                    } else {

                        Utils.closeKeyboard(OTPActivity.this);

                        // "login" is the FROM value that LoginActivity sends for an unverified
                        // user.
                        if (from.equals("login")) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put(Constant.MOBILE, mobile);
                            params.put(Constant.OTP, otp);
                            ApiConnection.callService(Constant.API_VERIFY_USER, params, binding.progress, OTPActivity.this);
                        } else {
                            HashMap<String, String> params = new HashMap<>();
                            params.put(Constant.MOBILE, mobile);
                            params.put(Constant.OTP, otp);
                            ApiConnection.callService(Constant.API_CHECK_FORGOTPASS_OTP, params, binding.progress, OTPActivity.this);
                        }
                    }
                } else {
                    Snackbar.make(binding.getRoot(), OTPActivity.this.getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public void onSuccess(Object response) {
        if (response instanceof CheckOTP) {
            CheckOTP user = (CheckOTP) response;
            if (user.getSuccess() == 1) {
                // The message is shown before the next screen starts, on this activity's root
                // view.
                Snackbar.make(binding.getRoot(), user.getMessage(), Snackbar.LENGTH_SHORT).show();
                startActivity(new Intent(OTPActivity.this, PasswordSetActivity.class).putExtra(Constant.MOBILE, mobile).putExtra(Constant.FROM, "setPassword"));
            } else {
                Snackbar.make(binding.getRoot(), user.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        } else {
            Common common = (Common) response;
            if (common.getSuccess() == 1) {
                startActivity(new Intent(OTPActivity.this, PasswordSetActivity.class).putExtra(Constant.MOBILE, mobile).putExtra(Constant.FROM, "resetPassword"));
            } else {
                Snackbar.make(binding.getRoot(), common.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sets the flag and then calls onPause directly, so the slide-right transition and finish
        // run from this press.
        isTransaction = true;
        onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstTime){
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            isFirstTime = false;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // After a back press this plays the slide-right transition and finishes; any other pause
        // leaves the activity as it is.
        if (isTransaction) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            finish();
        }
    }
}

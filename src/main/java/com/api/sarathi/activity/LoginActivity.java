/*
 * Takes a mobile number, asks the server whether that user is verified, and routes by the reply.
 * For access type 1, a verified user goes to the password screen and an unverified one goes to the
 * OTP screen with FROM set to "login". Any other access type opens the returned web URL in a
 * cleared task. A number passed in the extras is prefilled and locked.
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
import com.api.sarathi.databinding.ActivityLoginBinding;
import com.api.sarathi.model.CheckUserVerify;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.Utils;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;

public class LoginActivity extends AppCompatActivity implements CallBack {

    ActivityLoginBinding binding;

    String mobile;
    /**
     * Limits the slide-up enter transition to the first onResume, so returning from a later screen
     * does not replay it.
     */
    boolean isFirstTime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        init();
    }

    private void init() {
        Utils.setFullscreen(LoginActivity.this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(Constant.MOBILE)) {
                mobile = bundle.getString(Constant.MOBILE);
                // Only a non-empty number is prefilled and locked; an empty extra leaves the field
                // editable.
                if (!mobile.isEmpty()) {
                    binding.editMobile.setText(mobile);
                    binding.editMobile.setEnabled(false);
                }
            }
        }

        binding.btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String mobileno = binding.editMobile.getText().toString();

                if (Utils.isConnected(LoginActivity.this)) {

                    if (TextUtils.isEmpty(mobileno)) {
                        binding.textInputMobile.setError("please enter mobile no.");
                    } else if (mobileno.length() != 10) {
                        binding.textInputMobile.setError("please enter valid mobile no.");
                    } else {
                        Utils.closeKeyboard(LoginActivity.this);

                        HashMap<String, String> params = new HashMap<>();
                        params.put(Constant.MOBILE, mobileno);

                        ApiConnection.callService(Constant.API_CHECK_USER_VERIFICATION, params, binding.progress, LoginActivity.this);
                    }
                } else {
                    Snackbar.make(binding.getRoot(), LoginActivity.this.getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onSuccess(Object response) {
        // The cast relies on the check-verification call being the only request this activity
        // makes.
        CheckUserVerify user = (CheckUserVerify) response;
        if (user.getSuccess() == 1) {
            if (user.getAccessType() == 1) {
                if (user.getVerify() == 1) {
                    // The number is read again from the field, which matches the extra when the
                    // field was locked.
                    startActivity(new Intent(LoginActivity.this, PasswordActivity.class).putExtra(Constant.MOBILE, binding.editMobile.getText().toString()));
                } else {
                    startActivity(new Intent(LoginActivity.this, OTPActivity.class)
                            .putExtra(Constant.MOBILE, binding.editMobile.getText().toString())
                            .putExtra(Constant.FROM, "login"));
                }
            } else {
                Intent i = new Intent(LoginActivity.this, WebViewActivity.class);
                i.putExtra(Constant.WEB_LINK, user.getWebUrl());
                // The flags clear the task and finish removes this screen, so back cannot return
                // to login.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            }
        } else {
            Snackbar.make(binding.getRoot(), user.getMessage(), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so the slide-down exit replaces the default transition.
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isFirstTime){
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
            isFirstTime =false;
        }
    }
}

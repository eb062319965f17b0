/*
 * Lets a user change their password. The button handler checks connectivity, validates the three
 * fields in order, and only then sends the old and new passwords to the change-password endpoint
 * through ApiConnection, which reports back through onSuccess. Closing works by setting
 * isTransaction and then calling onPause, which plays the slide-out animation and finishes the
 * activity. onResume plays the slide-in animation only once, guarded by isFirstTime.
 */
package com.api.sarathi.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.api.sarathi.R;
import com.api.sarathi.connection.ApiConnection;
import com.api.sarathi.connection.CallBack;
import com.api.sarathi.databinding.ActivityChangePasswordBinding;
import com.api.sarathi.model.Common;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.Utils;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;

public class ChangePasswordActivity extends AppCompatActivity implements CallBack {

    ActivityChangePasswordBinding binding;
    /**
     * Set to true just before the screen should close, so that the next onPause plays the exit
     * animation and calls finish instead of only pausing.
     */
    boolean isTransaction = false;
    /**
     * Keeps the entry animation in onResume to the first resume, so coming back from another
     * screen does not replay it.
     */
    boolean isFirstTime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(ChangePasswordActivity.this, R.layout.activity_change_password);
        init();
    }

    private void init() {
        Utils.setFullscreen(ChangePasswordActivity.this);

        binding.btnChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPassword = binding.editOldPassword.getText().toString();
                String newPassword = binding.editPassword.getText().toString();
                String confirmPassword = binding.editPasswordConfirm.getText().toString();

                // Connectivity is checked before any field, so with no network only the snackbar
                // shows, even if every field is empty.
                if (Utils.isConnected(ChangePasswordActivity.this)) {
                    // Only the first failing check sets an error. For example, if the old and new
                    // fields are both empty, only the old field is marked.
                    if (TextUtils.isEmpty(oldPassword)) {
                        binding.textInputPassOld.setError("please enter old password");
                    } else if (TextUtils.isEmpty(newPassword)) {
                        binding.textInputPass.setError("please enter new password");
                    } else if (TextUtils.isEmpty(confirmPassword)) {
                        binding.textInputPassConfirm.setError("please enter confirm password");
                    } else if (!newPassword.equals(confirmPassword)) {
                        binding.textInputPassConfirm.setError("new password and confirm password doesn't match.");
                    }  else {
                        Utils.closeKeyboard(ChangePasswordActivity.this);
                        HashMap<String, String> params = new HashMap<>();
                        params.put(Constant.OLD_PASSWORD, oldPassword);
                        params.put(Constant.PASSWORD, newPassword);
                        // The response comes back through onSuccess, which casts it to Common.
                        ApiConnection.callAuthService(Constant.API_CHANGE_PASSWORD, params, binding.progress, true, ChangePasswordActivity.this);
                    }
                } else {
                    Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onSuccess(Object data) {
        Common common = (Common) data;
        // A success value of 1 shows the message and closes the screen after one second. Any other
        // value only shows the message, so the user can edit the fields and try again.
        if (common.getSuccess() == 1) {
            Snackbar.make(binding.getRoot(), common.getMessage(),Snackbar.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTransaction = true;
                    // Calling onPause directly with isTransaction set plays the exit animation and
                    // finishes the activity.
                    onPause();
                }
            },1000);
        } else {
            Snackbar.make(binding.getRoot(), common.getMessage(),Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Marks the exit so the pause that follows back navigation plays the slide-out animation
        // and finishes.
        isTransaction = true;
        onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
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

/*
 * Startup screen that checks Google Play for an immediate in-app update and then routes the user.
 * With a connection, appUpdator looks up update info; when it does not start an update it calls
 * next, which after four seconds opens MainActivity for a user SharedData marks as logged in, or
 * otherwise asks the server for a mobile number tied to the stored FCM token. That reply, handled
 * in onSuccess, opens LoginActivity with the number or an empty string. onActivityResult and
 * onResume manage a running update: cancelling it finishes this screen, and an update already in
 * progress is started again when the screen resumes.
 */
package com.api.sarathi.activity;

import static com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.api.sarathi.R;
import com.api.sarathi.connection.ApiConnection;
import com.api.sarathi.connection.CallBack;
import com.api.sarathi.databinding.ActivitySplashBinding;
import com.api.sarathi.model.GetMobile;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.SharedData;
import com.api.sarathi.util.Utils;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;

import java.util.HashMap;

public class SplashActivity extends AppCompatActivity implements CallBack {

    ActivitySplashBinding binding;
    String mobile;
    SharedData sharedData;
    /**
     * Assigned only in appUpdator, so onResume skips the in-progress check until an update lookup
     * has begun.
     */
    AppUpdateManager appUpdateManager;
    /**
     * Passed to startUpdateFlowForResult and matched in onActivityResult to recognise the update
     * flow's result.
     */
    private int REQUEST_UPDATE_CODE = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        init();
    }

    private void init() {
        Utils.setFullscreen(this);
        sharedData = new SharedData(this);
        // Started before the update check; getMobileNumberIfRegister later sends whatever FCM
        // token SharedData holds by then.
        Utils.getToken(this);

        if (Utils.isConnected(this)) {
            appUpdator();
        } else {
            // Offline start: Retry runs the update check if a connection exists at that moment,
            // and otherwise shows this bar again; nothing else moves the screen on.
            Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), BaseTransientBottomBar.LENGTH_INDEFINITE).setAction("Retry", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isConnected(SplashActivity.this)) {
                        appUpdator();
                    } else {
                        // Running init again also repeats setFullscreen, getToken and the
                        // SharedData setup before the offline bar is shown again.
                        init();
                    }
                }
            }).setActionTextColor(getResources().getColor(R.color.white)).show();
        }
    }

    public void next() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A logged-in user goes straight to MainActivity with no network request; the
                // four-second wait applies either way.
                if (sharedData.getBoolean(Constant.IS_LOGIN)) {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                } else {
                    getMobileNumberIfRegister();
                }
            }
        }, 4000);
    }

    public void getMobileNumberIfRegister() {
        HashMap<String, String> params = new HashMap<>();
        // Sends only the stored FCM token, with none of the non-empty token check the password
        // screens make before their requests.
        params.put(Constant.TOKEN, sharedData.getString(Constant.FCM_TOKEN));

        ApiConnection.callService(Constant.API_GET_MOBILE, params, binding.progress, this);
    }

    @Override
    public void onSuccess(Object call) {
        // This activity makes only the one callService request, so every reply here is cast to
        // GetMobile.
        GetMobile getMobile = (GetMobile) call;
        if (getMobile.getSuccess() == 1) {
            mobile = getMobile.getMobileNo();
        } else {
            // An empty string rather than null is passed on when the server reports no registered
            // number.
            mobile = "";
        }
        startActivity(new Intent(SplashActivity.this, LoginActivity.class).putExtra(Constant.MOBILE, mobile));
        finish();
    }

    private void appUpdator() {
        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());

        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {

                // Only an available update that allows the immediate type starts the flow, and
                // then next() is not called from here. Any other result, a flow that cannot
                // start, or a failed lookup, continues to next().
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(IMMEDIATE)) {

                    try {
                        // The Play update screen covers the app; its outcome returns to
                        // onActivityResult under REQUEST_UPDATE_CODE.
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, IMMEDIATE, SplashActivity.this, REQUEST_UPDATE_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                        next();
                    }

                } else {
                    next();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // A failed lookup is only printed to standard output; startup carries on without
                // the update.
                System.out.println("Update-failure-" + e);
                next();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK takes neither branch, so next() is not called after the update flow reports
        // success.
        if (requestCode == REQUEST_UPDATE_CODE) {
            // Cancelling the immediate update finishes this screen rather than continuing; a
            // failed update continues to next().
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else if (resultCode != RESULT_OK) {
                next();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Looks up update info on every resume once appUpdateManager exists, to find an immediate
        // update this app had already started.
        if (appUpdateManager != null) {
            appUpdateManager
                    .getAppUpdateInfo()
                    .addOnSuccessListener(
                            new OnSuccessListener<AppUpdateInfo>() {
                                @Override
                                public void onSuccess(AppUpdateInfo appUpdateInfo) {
                                    // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS marks an update
                                    // started through this API that is still running, so the flow
                                    // is shown again under the same request code.
                                    if (appUpdateInfo.updateAvailability()
                                            == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                                        try {
                                            appUpdateManager.startUpdateFlowForResult(
                                                    appUpdateInfo,
                                                    // Or 'AppUpdateType.FLEXIBLE' for flexible updates.
                                                    IMMEDIATE,
                                                    // The current activity making the update request.
                                                    SplashActivity.this,
                                                    REQUEST_UPDATE_CODE);

                                        } catch (IntentSender.SendIntentException e) {
                                            // Here the exception is only printed and next() is not
                                            // called, unlike the same failure in appUpdator.
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
        }
    }

}

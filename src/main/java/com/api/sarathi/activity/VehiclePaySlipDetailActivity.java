/*
 * Shows one pay slip as a document in a WebView and lets the user approve it, or reject it with a
 * written reason and an optional recorded voice note. init reads the slip id and month, builds the
 * viewer URL from the id and loads it, clears any earlier recording, and wires the buttons.
 * Approve calls callAPI directly. Reject opens a dialog whose record and play buttons toggle a
 * MediaRecorder and a MediaPlayer over the shared fileName, and whose OK button sends the reason
 * and the recording. The flags mStartRecording and mStartPlaying decide what the next tap does,
 * and onStop resets them when it frees the recorder and player.
 */
package com.api.sarathi.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.api.sarathi.R;
import com.api.sarathi.connection.ApiConnection;
import com.api.sarathi.connection.CallBack;
import com.api.sarathi.databinding.ActivityVehiclePaySlipDetailBinding;
import com.api.sarathi.databinding.DialogEdittextBinding;
import com.api.sarathi.model.PaySlipAcceptReject;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.Utils;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class VehiclePaySlipDetailActivity extends AppCompatActivity implements CallBack {

    ActivityVehiclePaySlipDetailBinding binding;
    String pay_slip_id;
    String url;
    /**
     * Kept in a field so the dialog's own listeners can dismiss it, and a new dialog is built on
     * every Reject tap.
     */
    Dialog dialog;

    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;
    private MediaRecorder recorder = null;
    private MediaPlayer player = null;
    /**
     * This is a single shared path, so every new recording overwrites the same file; each screen
     * deletes what an earlier one left there.
     */
    private static String fileName;
    /**
     * True means the next record tap starts recording; the button listener flips it after each tap
     * that acts.
     */
    boolean mStartRecording = true;
    /**
     * True means the next play tap starts playback; it is flipped by the play button and by the
     * completion listener.
     */
    boolean mStartPlaying = true;
    static Uri currentUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_pay_slip_detail);
        init();
    }

    private void init() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey(Constant.PAY_SLIP_ID)) {
                pay_slip_id = b.getString(Constant.PAY_SLIP_ID);
            }
            if (b.containsKey(Constant.MONTH)) {
                binding.txtHeading.setText(b.getString(Constant.MONTH));
            }
            if (b.containsKey(Constant.PAY_SLIP_STATUS)) {

            }
        }
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The slip's print page on Constant.DOMAIN is wrapped in an embedded online document
        // viewer, so the WebView loads the viewer rather than the print page itself.
        url = "https://docs.google.com/gview?embedded=true&url=" + Constant.DOMAIN + "/vehiclePaySlip/printData/" + pay_slip_id;
        System.out.println("urlGenerated= " + url);
        setUpWebView(url);

        // The recording lives in the app's external cache directory, for example
        // <cache>/audioFile.mp3. One left by an earlier pay slip's screen is not this one's.
        fileName = getExternalCacheDir().getAbsolutePath();
        fileName += "/audioFile.mp3";
        // Because the file is deleted here, a reject sent without a new recording cannot open it
        // in callAPI, and body[0] stays null.
        new File(fileName).delete();

        binding.btnApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Approve sends an empty reason, which also makes callAPI skip the audio
                // attachment.
                callAPI(Constant.PAY_SLIP_APPROVE, "");
            }
        });

        binding.btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogRejectPayslip();
            }
        });
    }

    public void setUpWebView(String url) {
        binding.webView.getSettings().setLoadsImagesAutomatically(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        binding.webView.setWebViewClient(new WebViewClient());
        // Wide viewport together with overview mode starts the page zoomed out to fit the screen
        // width; pinch zoom stays on while the on-screen zoom buttons are hidden.
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setDisplayZoomControls(false);

        // This replaces the plain WebViewClient set above, and its constructor shows the progress
        // bar at once.
        binding.webView.setWebViewClient(new AppWebViewClients());
        binding.webView.setWebChromeClient(new WebChromeClient() {

            // The bar follows load progress and is hidden at 100, while
            // AppWebViewClients.onPageFinished also hides it.
            public void onProgressChanged(WebView view, int progress) {
                binding.progress.setProgress(progress);
                if (progress == 100) {
                    binding.progress.setVisibility(View.GONE);
                } else {
                    binding.progress.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.webView.loadUrl(url);
    }

    @Override
    public void onSuccess(Object body) {
        // Only approve and reject replies are handled here.
        if (body instanceof PaySlipAcceptReject) {
            PaySlipAcceptReject paySlipAcceptReject = (PaySlipAcceptReject) body;
            if (paySlipAcceptReject.getSuccess() == 1) {
                Snackbar snackbar = Snackbar.make(binding.getRoot(), paySlipAcceptReject.getMessage(), Snackbar.LENGTH_SHORT);
                // finish runs only after the message is dismissed, so the user reads it first; the
                // list screen then reloads in its onResume.
                snackbar.setCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        finish();
                    }
                });
                snackbar.show();
            } else {
                // On failure the screen stays open so the user can try again.
                Snackbar.make(binding.getRoot(), paySlipAcceptReject.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // This matches the code 119 passed to requestPermissions from the record button. A
            // denial only shows a toast, and a grant does not start recording, which needs another
            // tap.
            case 119:
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(getApplicationContext(), "Audio record permission required", Toast.LENGTH_SHORT).show();
                }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Builds a multipart request with the id, type and reason as plain-text parts under the
     * Constant keys, plus one file slot in body.
     */
    private void callAPI(String type, String reject_reason) {
        if (Utils.isConnected(this)) {
            // There is one slot, and it stays null for approve or when the recording cannot be
            // read.
            MultipartBody.Part body[] = new MultipartBody.Part[1];
            RequestBody payslip_id = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(pay_slip_id));
            RequestBody typ = RequestBody.create(MediaType.parse("text/plain"), type);
            RequestBody msg = RequestBody.create(MediaType.parse("text/plain"), reject_reason);

            // A recorded audio note is attached only when rejecting with a reason
            if (!reject_reason.equalsIgnoreCase("")) {
                try {
                    File myFile = new File(fileName);
                    // Reads the whole recording into memory before the part is built.
                    byte[] fileBytes = Utils.getBytes(new FileInputStream(myFile));
                    // The recorder writes MPEG-4 audio, whatever the file's extension says.
                    RequestBody fileBody = RequestBody.create(MediaType.parse("audio/mp4"), fileBytes);
                    // Sent under the form field "file[]" with the file's own name, audioFile.mp3.
                    body[0] = MultipartBody.Part.createFormData("file[]", myFile.getName(), fileBody);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            HashMap<String, RequestBody> map = new HashMap<>();
            map.put(Constant.PAY_SLIP_ID, payslip_id);
            map.put(Constant.TYPE, typ);
            map.put(Constant.MESSAGE, msg);
            // The reply comes back to onSuccess on this activity.
            ApiConnection.callAuthFileService(Constant.API_VEHICLE_PAY_SLIP_APPROVE_REJECT, binding.progress, true, map, body, this);

        } else {
            Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
        }
    }

    private void dialogRejectPayslip() {
        dialog = new Dialog(this);
        DialogEdittextBinding alertBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_edittext, null, false);
        dialog.setContentView(alertBinding.getRoot());
        // A transparent window background means only the inflated layout's own background is
        // drawn, not the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertBinding.txtTitle.setText(getResources().getString(R.string.enter_reason));

        alertBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = alertBinding.editText.getText().toString();
                // An empty reason keeps the dialog open with an inline error, so every reject
                // carries text.
                if (TextUtils.isEmpty(reason)) {
                    alertBinding.editText.setError("please enter reason for reject");
                } else {
                    // callAPI sends whatever the record button last left at fileName, and the
                    // dialog closes only after the request has been made.
                    callAPI(Constant.PAY_SLIP_REJECT, reason);
                    dialog.dismiss();
                }
            }
        });

        alertBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        alertBinding.btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording needs both the microphone and the storage-write permission. Without
                // them, on API 23 and up the user is asked and this tap does nothing more; below
                // 23 the tap does nothing.
                if (ContextCompat.checkSelfPermission(VehiclePaySlipDetailActivity.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(VehiclePaySlipDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    onRecord(mStartRecording, alertBinding.btnRecord);
                    // Flipped only after a tap that really started or stopped recording, so a
                    // permission prompt does not put the toggle out of step.
                    mStartRecording = !mStartRecording;
                } else if (Build.VERSION.SDK_INT >= 23) {
                    final String permissions[] = {Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    requestPermissions(permissions, 119);
                }
            }
        });

        alertBinding.btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while no recording exists fails in prepare, but the flag still flips, so
                // the next tap releases that player and resets the icon.
                onPlay(mStartPlaying, alertBinding.btnPlay);
                mStartPlaying = !mStartPlaying;
            }
        });

        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back has to close the dialog here because setCancelable(false) stops it closing
                // by itself; returning false leaves the key event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                return false;
            }
        });

        // Not cancelable, so a tap outside does not close the dialog; only Cancel, OK with a
        // reason, or Back do.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Swaps the icon and then starts or stops recording; the caller flips mStartRecording
     * afterwards.
     */
    private void onRecord(boolean start, ImageView view) {
        if (start) {
            view.setImageResource(R.drawable.ic_record_pause);
            startRecording();
        } else {
            view.setImageResource(R.drawable.ic_record);
            stopRecording();
        }
    }

    private void onPlay(boolean start, ImageView view) {
        if (start) {
            view.setImageResource(R.drawable.ic_pause);
            startPlaying(view);
        } else {
            view.setImageResource(R.drawable.ic_play);
            stopPlaying();
        }
    }

    private void startPlaying(ImageView btnPlay) {
        // A fresh player is made for each play, and prepare is synchronous, so it blocks until the
        // file is ready.
        player = new MediaPlayer();
        try {
            player.setDataSource(fileName);
            player.prepare();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    btnPlay.setImageResource(R.drawable.ic_play);
                    // When playback finishes, the player is released and the icon and flag are
                    // reset so the next tap plays again.
                    stopPlaying();
                    mStartPlaying = !mStartPlaying;
                }
            });
            player.start();
        } catch (IOException e) {
            Log.e("AUDIO", "prepare() failed");
        }
    }

    /**
     * Called on the toggle's second tap or on completion. It relies on player being set, which
     * startPlaying does even when prepare fails.
     */
    private void stopPlaying() {
        player.release();
        player = null;
    }

    private void startRecording() {
        recorder = new MediaRecorder();
        // Source, format, output file and encoder are set in the order MediaRecorder requires
        // before prepare.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        // Each new take writes to the same path and overwrites the earlier one.
        recorder.setOutputFile(fileName);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        try {
            recorder.prepare();
        } catch (IOException e) {
            // Not started; the next tap stops and releases the recorder.
            Log.e("AUDIO", "prepare() failed");
            return;
        }

        recorder.start();
    }

    private void stopRecording() {
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any audio came in, or never started: the file holds no recording.
            new File(fileName).delete();
        }
        // Release runs even when stop threw, so the microphone is freed either way.
        recorder.release();
        recorder = null;
    }

    /**
     * Releases the recorder and player whenever the screen leaves view, so the microphone and
     * audio output are not held in the background; the next tap on either button starts again.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (recorder != null) {
            recorder.release();
            recorder = null;
            mStartRecording = true;
        }

        if (player != null) {
            player.release();
            player = null;
            mStartPlaying = true;
        }
    }

    /**
     * Keeps every link the page follows inside this WebView instead of handing it to another app,
     * and hides the progress bar when a page finishes.
     */
    public class AppWebViewClients extends WebViewClient {
        public AppWebViewClients() {
            binding.progress.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.progress.setVisibility(View.GONE);
        }
    }
}

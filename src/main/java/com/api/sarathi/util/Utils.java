package com.api.sarathi.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.api.sarathi.R;
import com.api.sarathi.activity.InspectionActivity;
import com.api.sarathi.databinding.DialogMediaPickerBinding;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by the screens, adapters, services and DataBaseHelper.
 */
public class Utils {

    /**
     * Format of the dates the server sends (trip_date_time) and of the local sample times, which
     * SQLite's strftime reads.
     */
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * True when the device has an active, connected network.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The same test as isConnected, on the application context, for callers without a context. It
     * runs on the main thread, so it reads the device's network state and opens no connection.
     */
    public static boolean checkInternetAvailable() {
        return isConnected(MyApp.getAppContext());
    }

    /**
     * True only when both the GPS and the network provider are on, as in
     * ForegroundService.isLocationEnable.
     */
    public static boolean isLocationEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static void closeKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void setFullscreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Asks for this install's push token and stores it under Constant.FCM_TOKEN when it arrives.
     */
    public static void getToken(Context context) {
        SharedData sharedData = new SharedData(context);
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> sharedData.setString(Constant.FCM_TOKEN, token));
    }

    /**
     * The straight-line distance in km between two fixes; 0 when the first is 0,0, the position
     * held before any fix.
     */
    public static double distanceKm(double fromLatitude, double fromLongitude, double toLatitude, double toLongitude) {
        if (fromLatitude == 0 && fromLongitude == 0) {
            return 0;
        }
        float[] results = new float[1];
        Location.distanceBetween(fromLatitude, fromLongitude, toLatitude, toLongitude, results);
        return results[0] / 1000.0;
    }

    public static String getCurrentDateTime() {
        return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.ENGLISH).format(new Date());
    }

    /**
     * "2024-05-03 14:30:00" gives "03-05-2024"; a text in another form is returned as it is.
     */
    public static String getDate(String tripDateTime) {
        return reformat(tripDateTime, "dd-MM-yyyy");
    }

    /**
     * "2024-05-03 14:30:00" gives "02:30 PM"; a text in another form is returned as it is.
     */
    public static String getTime(String tripDateTime) {
        return reformat(tripDateTime, "hh:mm a");
    }

    private static String reformat(String dateTime, String pattern) {
        try {
            Date date = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.ENGLISH).parse(dateTime);
            return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
        } catch (ParseException | NullPointerException e) {
            return dateTime;
        }
    }

    public static byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, read);
        }
        inputStream.close();
        return outputStream.toByteArray();
    }

    /**
     * MIME type from the file extension; "application/octet-stream" when the extension is unknown.
     */
    public static String getMimeType(String path) {
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ENGLISH);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : "application/octet-stream";
    }

    /**
     * File path of a media Uri, read from MediaStore's DATA column; other Uris go through
     * getRealPathFromURI_API19.
     */
    public static String getRealPathFromURI(Activity activity, Uri uri, int requestCode) {
        String path = null;
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // The provider has no DATA column.
        }
        return path != null && new File(path).canRead() ? path : getRealPathFromURI_API19(activity, uri, requestCode);
    }

    /**
     * Copies the content of the picked Uri into the app's cache under its display name and gives
     * that file's path, so every kind of picked document can be sent as a file.
     */
    public static String getRealPathFromURI_API19(Activity activity, Uri uri, int requestCode) {
        String name = uri.getLastPathSegment();
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // No display name; the last path segment is used.
        }
        if (!name.contains(".")) {
            name = name + "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(uri));
        }
        File file = new File(activity.getCacheDir(), new File(name).getName());
        try (InputStream inputStream = activity.getContentResolver().openInputStream(uri);
             OutputStream outputStream = new FileOutputStream(file)) {
            outputStream.write(getBytes(inputStream));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    /**
     * Shows the media picker. Gallery and document picks come back to the activity with request
     * codes 112 and 113 (several items in ClipData); a camera capture comes back with 116 (117 when
     * type is not 1) and is written to the Uri handed to InspectionActivity.setCurrentUri. Without
     * the camera permission it is asked for with code 119 instead. progress stays visible until
     * the activity handles the result; cancelling the dialog hides it.
     */
    public static void showPicker(Activity activity, int type, SpinKitView progress) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 119);
            return;
        }
        DialogMediaPickerBinding pickerBinding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.dialog_media_picker, null, false);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(pickerBinding.getRoot());
        dialog.setOnCancelListener(d -> progress.setVisibility(View.GONE));
        pickerBinding.txtCancel.setOnClickListener(v -> dialog.cancel());
        pickerBinding.txtGallery.setOnClickListener(v -> {
            dialog.dismiss();
            startPick(activity, new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), 112, progress);
        });
        pickerBinding.txtDocument.setOnClickListener(v -> {
            dialog.dismiss();
            startPick(activity, new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), 113, progress);
        });
        pickerBinding.txtCamera.setOnClickListener(v -> {
            dialog.dismiss();
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri uri = FileProvider.getUriForFile(activity, "com.api.sarathi.provider", file);
            InspectionActivity.setCurrentUri(uri);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startPick(activity, intent, type == 1 ? 116 : 117, progress);
        });
        dialog.show();
    }

    private static void startPick(Activity activity, Intent intent, int requestCode, SpinKitView progress) {
        progress.setVisibility(View.VISIBLE);
        activity.startActivityForResult(intent, requestCode);
    }
}

/*
 * For each push message that carries both keys, onMessageReceived parses them and builds an
 * EmployeeActivity intent. When DataBaseHelper finds the trip, it adds the trip's stored settings.
 * It then posts a notification through the channel that createNotificationChannel makes. The trip
 * id serves as both the PendingIntent request code and the notification id, so messages about
 * different trips give separate notifications.
 */
package com.api.sarathi.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.api.sarathi.R;
import com.api.sarathi.activity.EmployeeActivity;
import com.api.sarathi.model.LocalTrip;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.DataBaseHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Receives the backend's push messages. A trip-change message carries trip_id and type (2 or 3,
 * as acceptRuntimeTripData takes it) in its data; its notification opens EmployeeActivity with
 * FROM 1, which shows the pending-changes dialog. Other messages are ignored.
 */
public class MessagingService extends FirebaseMessagingService {

    public static final String CHANNEL_ID = "MessagingServiceChannel";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // Both keys must be present; a message missing either one is dropped and nothing is shown.
        if (!data.containsKey(Constant.TRIP_ID) || !data.containsKey(Constant.TYPE)) {
            return;
        }
        // parseInt throws NumberFormatException if either value is not a whole number, which ends
        // the handler without a notification.
        int tripId = Integer.parseInt(data.get(Constant.TRIP_ID));
        int flag = Integer.parseInt(data.get(Constant.TYPE));
        Intent notificationIntent = new Intent(this, EmployeeActivity.class)
                .putExtra(Constant.FROM, 1)
                .putExtra(Constant.TRIP_ID, tripId)
                .putExtra(Constant.FLAG, flag);
        // The settings "Next" on the trip's row passes, from the trip stored when it was accepted
        LocalTrip localTrip = new DataBaseHelper(this).getTripData(flag, tripId);
        // The settings are added only when the stored row is this trip; otherwise EmployeeActivity
        // gets the intent without them.
        if (localTrip.getId() == tripId) {
            notificationIntent.putExtra(Constant.IS_TRIP_OTP_VERIFY, localTrip.getTripOtpVerify())
                    .putExtra(Constant.IS_TRIP_END_AUTO, localTrip.getTripEndAuto())
                    .putExtra(Constant.TRIP_MAX_HOURS, localTrip.getMaxTripHr())
                    .putExtra(Constant.SEND_OTP_ALL_WHEN_START_TRIP, localTrip.getSendOtpAllWhenStartTripTypeThree())
                    .putExtra(Constant.OTP_VERIFY_SECONDS, localTrip.getVerifyOtpSecondTripTypeThree());
        }
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // Must run before build and notify: from Android 8 on, a notification posted to a channel
        // that does not exist is not shown.
        createNotificationChannel();
        // The trip id is the request code, so each trip's notification keeps its own extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                tripId, notificationIntent, 0);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getApplicationContext().getResources().getString(R.string.app_name))
                .setContentText(getResources().getString(R.string.dialog_changes_message))
                .setLargeIcon(icon)
                .setSmallIcon(R.drawable.ic_car)
                .setColor(getResources().getColor(R.color.colorPrimary))
                .setTicker("Sarathi")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Reusing tripId as the id means a second message for the same trip replaces its earlier
        // notification instead of adding another.
        manager.notify(tripId, notification);
    }

    private void createNotificationChannel() {
        // Channels exist only from Android 8; older versions show the notification without one and
        // ignore CHANNEL_ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(CHANNEL_ID, "Trip Changes Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }
}

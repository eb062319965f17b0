/*
 * Wraps platform calls for time, ids, device facts and battery state as instance methods of one
 * shared object. Callers go through sInstance, so a replacement instance changes all of them. The
 * time methods build on getSystemTimeMillis, so overriding it moves getCurrentTime and getUnixTime
 * together. Both battery methods read the sticky ACTION_BATTERY_CHANGED broadcast and answer 0
 * when it or its extras are missing.
 */
package com.dranetec.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Time, id, device and battery helpers, replaceable through sInstance.
 */
public class StaticUtilsAdapter {
  public static StaticUtilsAdapter sInstance = new StaticUtilsAdapter();

  /** Battery level in percent at or below which the battery counts as low */
  private static final int LOW_BATTERY_PERCENT = 15;

  /**
   * Guesses from build strings alone. A fingerprint starting with generic or containing emulator
   * counts, and so does a model naming an emulator or the SDK build.
   */
  public boolean isEmulator() {
    return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
        || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for");
  }

  public String getNetworkOperatorName(Context context) {
    TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    // Returns null when the device offers no telephony service.
    return manager == null ? null : manager.getNetworkOperatorName();
  }

  public String getCurrentTime() {
    return asIso8601Timestamp(getSystemTimeMillis());
  }

  public String getTimezone() {
    return TimeZone.getDefault().getID();
  }

  public UUID getUuid() {
    return UUID.randomUUID();
  }

  /** UTC, to the millisecond: 2024-05-01T10:15:30.123Z */
  public String asIso8601Timestamp(long timeMillis) {
    // A fresh formatter on each call means no SimpleDateFormat is shared between threads.
    // Locale.US keeps ASCII digits, and the UTC zone makes the trailing Z true.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format.format(new Date(timeMillis));
  }

  /** Wall-clock milliseconds of a time given as elapsed realtime in nanoseconds */
  public long getUnixTime(long elapsedRealtimeNanos) {
    // Shifts the current wall time back by the event's age. Now 1,000,000 ms, elapsed-now
    // 5,000,000,000 ns and an event at 3,000,000,000 ns give an age of 2,000 ms and a result of
    // 998,000.
    return getSystemTimeMillis() - (SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos) / 1_000_000L;
  }

  public long getSystemTimeMillis() {
    return System.currentTimeMillis();
  }

  /** 0 unknown, 1 low, 2 normal */
  public int getBatteryStatus(Context context) {
    Intent battery = getBatteryIntent(context);
    int level = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
    int scale = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
    // A missing intent or extra reads as -1, and a zero scale would divide by zero, so both give 0
    // (unknown).
    if (level < 0 || scale <= 0) return 0;
    // Uses integer percent: level 30 of scale 200 is 15, so low; level 16 of 100 is normal.
    return level * 100 / scale <= LOW_BATTERY_PERCENT ? 1 : 2;
  }

  public boolean isBatterySaverEnabled(Context context) {
    PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    // Returns false also when the power service is absent.
    return manager != null && manager.isPowerSaveMode();
  }

  public boolean isLocationProvidersEnabled(Context context) {
    LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    // Either GPS or network location being on is enough.
    return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
  }

  /** 0 unknown, 1 charging, 2 not charging */
  public int isCharging(Context context) {
    Intent battery = getBatteryIntent(context);
    // Without the plugged extra the state is unknown (0). A plugged value of 0 means on battery;
    // any other source counts as charging.
    if (battery == null || !battery.hasExtra(BatteryManager.EXTRA_PLUGGED)) return 0;
    return battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0 ? 1 : 2;
  }

  private Intent getBatteryIntent(Context context) {
    // A null receiver registers nothing and returns the current sticky ACTION_BATTERY_CHANGED
    // intent, or null.
    return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
  }
}

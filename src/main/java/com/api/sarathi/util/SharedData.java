package com.api.sarathi.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, one file for all keys (Constant). getString gives "" for a missing key.
 */
public class SharedData {

    private static final String PREF_NAME = "SARATHI_PREF";
    private final SharedPreferences preferences;

    public SharedData(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * SharedPreferences has no double, so the value is kept as its long bits.
     */
    public void setDouble(String key, double value) {
        preferences.edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }
}

package com.dranetec.sdk.models;

import android.content.Intent;
import android.location.LocationManager;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Health event payload: a value such as "outage.denied" and a hint such as
 * "location.permission_denied".
 */
public class HealthData implements EventData {
  /**
   * Hints for the system actions posted as GenericHealthEvent; other actions send nothing.
   */
  public static final Map<String, String> HINT_FOR_ACTIONS = new HashMap<>();

  static {
    HINT_FOR_ACTIONS.put(Intent.ACTION_AIRPLANE_MODE_CHANGED, "airplane_mode.changed");
    HINT_FOR_ACTIONS.put(LocationManager.MODE_CHANGED_ACTION, "location.mode_changed");
  }

  @SerializedName("value")
  private final String value;

  @SerializedName("hint")
  private final String hint;

  public HealthData(String value, String hint) {
    this.value = value;
    this.hint = hint;
  }

  @Override
  public String toString() {
    return "HealthData{value='" + value + "', hint='" + hint + "'}";
  }
}

/*
 * Gson payload of an activity event, pairing the kind of activity with its step data under the
 * activity and steps keys.
 */
package com.dranetec.sdk.models;

import com.google.gson.annotations.SerializedName;

/**
 * Activity event payload.
 */
public class ActivityData implements EventData {
  @SerializedName("activity")
  private final ActivityType activity;

  @SerializedName("steps")
  private final StepsData steps;

  public ActivityData(ActivityType activity, StepsData steps) {
    this.activity = activity;
    this.steps = steps;
  }

  /**
   * Only the activity appears here; steps are left out.
   */
  @Override
  public String toString() {
    return "ActivityData{activity=" + activity + '}';
  }
}

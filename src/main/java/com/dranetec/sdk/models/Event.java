/*
 * One record of the event stream: an id, the recording time as text, a type string and a payload
 * whose kind depends on the event.
 */
package com.dranetec.sdk.models;

import com.google.gson.annotations.SerializedName;

/**
 * One tracking event. Written by Gson under the keys that EventAdapter reads back.
 */
public class Event {
  @SerializedName("id")
  private final String id;

  @SerializedName("recorded_at")
  private final String recordedAt;

  @SerializedName("type")
  private final String type;

  /**
   * Any EventData implementation fits here, such as ActivityData or HealthData.
   */
  @SerializedName("data")
  private final EventData data;

  public Event(String id, String recordedAt, String type, EventData data) {
    this.id = id;
    this.recordedAt = recordedAt;
    this.type = type;
    this.data = data;
  }

  @Override
  public String toString() {
    return "Event{id='" + id + "', recordedAt='" + recordedAt + "', type='" + type + "', data=" + data + '}';
  }
}

/*
 * Builds Event objects from Android locations, activity transitions and health codes. Each builder
 * takes a fresh UUID and an ISO-8601 timestamp from the shared StaticUtilsAdapter and tags the
 * event "location", "activity" or "health", the same strings EventAdapter switches on when reading
 * events back. Timestamps come from the location fix time, an elapsed-realtime value converted to
 * wall-clock time, a caller-supplied time, or the current time.
 */
package com.dranetec.sdk.models;

import android.location.Location;

import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.DetectedActivity;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import java.util.HashMap;
import java.util.Map;

public class EventFactory {
  /**
   * Maps the six DetectedActivity codes handled here to ActivityType; any other code is absent, so
   * the transition overload of getActivityEvent returns null for it.
   */
  final public static Map<Integer, ActivityType> ACTIVITY_MAPPING;
  /**
   * Initial HashMap capacity, equal to the number of entries put in the static block.
   */
  private final static int TRACKED_ACTIVITIES_NUMBER = 6;
  private static final String TAG = "EventFactory";

  static {
    ACTIVITY_MAPPING = new HashMap<>(TRACKED_ACTIVITIES_NUMBER);
    ACTIVITY_MAPPING.put(DetectedActivity.WALKING, ActivityType.walk);
    ACTIVITY_MAPPING.put(DetectedActivity.STILL, ActivityType.stop);
    ACTIVITY_MAPPING.put(DetectedActivity.RUNNING, ActivityType.run);
    ACTIVITY_MAPPING.put(DetectedActivity.ON_BICYCLE, ActivityType.cycle);
    ACTIVITY_MAPPING.put(DetectedActivity.IN_VEHICLE, ActivityType.drive);
    ACTIVITY_MAPPING.put(DetectedActivity.UNKNOWN, ActivityType.unknown);
  }

  public Event getLocationEventFromLocation(Location androidLocation, Boolean isFromMockProvider) {
    LocationData data;
    // The try exists for GeoJSONLocation's range check: out-of-bounds coordinates throw
    // NumberFormatException, which is logged and turned into a null return that callers must
    // handle.
    try {
      data = new LocationData(
              androidLocation.getSpeed(),
              androidLocation.getBearing(),
              androidLocation.getAccuracy(),
              isFromMockProvider,
              new GeoJSONLocation(
                      androidLocation.getLongitude(),
                      androidLocation.getLatitude(),
                      androidLocation.getAltitude())
      );
    } catch (NumberFormatException e) {
      HTLogger.d(TAG, "Can't create Location event because of error " + e.getLocalizedMessage());
      return null;
    }
    // The event timestamp is the fix's own time from getTime(), not the time the event object is
    // created.
    return getLocationEventWithData(data, androidLocation.getTime());
  }

  private Event getLocationEventWithData(EventData data, long locationEventTimeStamp) {
    StaticUtilsAdapter utils = StaticUtilsAdapter.sInstance;
    String id = utils.getUuid().toString();
    String timestamp = utils.asIso8601Timestamp(locationEventTimeStamp);
    return new Event(id, timestamp, "location", data);
  }

  /**
   * Always tags the event "activity", and converts the elapsed time to wall-clock time through
   * getUnixTime before formatting it.
   */
  private Event getEventWithData(EventData data, long elapsedTime) {
    StaticUtilsAdapter utils = StaticUtilsAdapter.sInstance;
    String id = utils.getUuid().toString();
    long activityEventTimestamp = StaticUtilsAdapter.sInstance.getUnixTime(elapsedTime);
    return new Event(id, utils.asIso8601Timestamp(activityEventTimestamp), "activity", data);
  }

  public Event getActivityEvent(ActivityTransitionEvent event, StepsData steps) {
    ActivityType type = ACTIVITY_MAPPING.get(event.getActivityType());
    if (type == null) return null;
    ActivityData data = new ActivityData(type, steps);
    // The transition carries elapsed-realtime nanoseconds since boot, not wall-clock time, which
    // is why it goes through getEventWithData's conversion.
    return getEventWithData(data, event.getElapsedRealTimeNanos());
  }

  /**
   * For callers that already know the type and wall-clock time, this overload skips both the
   * mapping lookup and the elapsed-time conversion, and formats timeStamp directly.
   */
  public Event getActivityEvent(ActivityType type, StepsData data, long timeStamp) {
    ActivityData activityData = new ActivityData(type, data);
    StaticUtilsAdapter utils = StaticUtilsAdapter.sInstance;
    String id = utils.getUuid().toString();
    return new Event(id, utils.asIso8601Timestamp(timeStamp), "activity", activityData);
  }

  public Event getHealthEvent(String domain, String code) {
    // getCurrentTime already returns a formatted string, so the private String overload is used
    // and no second formatting happens.
    return getHealthEventForTime(domain, code, StaticUtilsAdapter.sInstance.getCurrentTime());
  }

  /**
   * The private overload is shared by both public health builders; the long overload formats its
   * time first and then delegates here.
   */
  private Event getHealthEventForTime(String domain, String code, String asIso8601Timestamp) {
    String id = StaticUtilsAdapter.sInstance.getUuid().toString();
    HealthData healthData = new HealthData(domain, code);
    return new Event(id, asIso8601Timestamp, "health", healthData);
  }

  public Event getHealthEventForTime(String domain, String code, long time) {
    return getHealthEventForTime(
            domain,
            code,
            StaticUtilsAdapter.sInstance.asIso8601Timestamp(time));
  }
}

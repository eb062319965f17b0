/*
 * Payload of "location" events, holding speed, bearing, accuracy, the GeoJSON point and the
 * mock-provider flag. The constructor turns a zero speed or bearing into null, so under default
 * Gson settings those keys are left out of the JSON.
 */
package com.dranetec.sdk.models;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class LocationData implements EventData {
  /**
   * Speed and bearing are boxed Doubles so that a zero reading can be held as null.
   */
  private final Double speed;
  private final Double bearing;
  @SerializedName("location_accuracy")
  private final float locationAccuracy;
  private final GeoJSONLocation location;
  @SerializedName("is_from_mock_provider")
  private final Boolean isFromMockProvider;

  public LocationData(float speed, float bearing, float locationAccuracy, Boolean isFromMockProvider,
      GeoJSONLocation location) {
    // Android's getSpeed and getBearing return 0 when no value is available, so 0 is stored as
    // null; a real zero reading is stored as null too.
    this.speed = speed == 0 ? null : (double) speed;
    this.bearing = bearing == 0 ? null : (double) bearing;
    this.locationAccuracy = locationAccuracy;
    this.location = location;
    this.isFromMockProvider = isFromMockProvider;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    LocationData that = (LocationData) o;
    // Accuracy must match exactly under Float.compare, speed and bearing must both be null or
    // differ by less than 0.01, and the points must match under GeoJSONLocation.equals.
    return Float.compare(that.locationAccuracy, locationAccuracy) == 0
            && (speed == null ? that.speed == null : that.speed != null && Math.abs(speed - that.speed) < 0.01)
            && (bearing == null ? that.bearing == null : that.bearing != null && Math.abs(bearing - that.bearing) < 0.01)
            && Objects.equals(location, that.location);
  }

  @Override
  public int hashCode() {
    // Speed and bearing are compared with a tolerance, so they are left out of the hash; hashing
    // their exact values could give equal objects different hashes.
    return Objects.hash(locationAccuracy, location);
  }

  @Override
  public String toString() {
    // The mock flag appears in the output only when it is non-null.
    return "LocationData{" +
            "speed=" + speed +
            ", bearing=" + bearing +
            ", locationAccuracy=" + locationAccuracy +
            ", location=" + location +
            (isFromMockProvider == null ? "" : ", fromMockProvider=" + isFromMockProvider) +
            '}';
  }
}

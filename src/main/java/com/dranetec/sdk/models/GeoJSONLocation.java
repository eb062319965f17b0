/*
 * Represents a GeoJSON Point whose coordinates are stored in longitude, latitude and optional
 * altitude order. The constructor rounds and range-checks the values, equals tolerates small
 * altitude differences, and the asAndroidLocation methods convert the point back to a Location.
 */
package com.dranetec.sdk.models;

import android.location.Location;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Locale;

public class GeoJSONLocation implements Serializable {
  @SerializedName("type")
  private final String type = "Point";

  @SerializedName("coordinates")
  private final double[] coordinates;

  public GeoJSONLocation(double longitude, double latitude, double altitude) throws NumberFormatException {
    // Rounding goes through a Locale.US string so the decimal separator is always '.', which
    // parseDouble accepts; for example 13.4049537 becomes 13.404954.
    double newLong = Double.parseDouble(String.format(Locale.US, "%.6f", longitude));
    double newLat = Double.parseDouble(String.format(Locale.US, "%.6f", latitude));
    // The bounds are checked on the rounded values, and a failure surfaces as
    // NumberFormatException, which EventFactory catches.
    if (newLong > 180 || newLong < -180 || newLat > 90 || newLat < -90)
      throw new NumberFormatException("lat-long should be within [-90..-90] [-180..180] bounds");

    // An altitude of exactly 0 is treated as absent and gives a two-element array; any other
    // altitude is rounded to two places, for example 35.678 becomes 35.68.
    if (altitude == 0) this.coordinates = new double[]{newLong, newLat};
    else {
      double newAlt = Double.parseDouble(String.format(Locale.US, "%.2f", altitude));
      this.coordinates = new double[]{newLong, newLat, newAlt};
    }
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    else if (!(other instanceof GeoJSONLocation)) return false;
    else {
      GeoJSONLocation o = ((GeoJSONLocation) other);
      // Returns true only when longitude and latitude match exactly and either both points have an
      // altitude within 0.01 of each other or neither has one; a two-element point never equals a
      // three-element one.
      return coordinates[0] != o.coordinates[0] || coordinates[1] != o.coordinates[1] ||
              !((coordinates.length > 2 && o.coordinates.length > 2 &&
                      Math.abs(coordinates[2] - o.coordinates[2]) < 0.01 ||
                      coordinates.length == 2 && o.coordinates.length == 2)) ? false : true;
    }
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(coordinates);
  }

  @Override
  public String toString() {
    return "GeoJSONLocation{type='Point', coordinates=" + Arrays.toString(coordinates) + "}";
  }

  /**
   * Only latitude and longitude are copied onto the Location; altitude is dropped.
   */
  public Location asAndroidLocation() {
    Location location = new Location("dranetec-sdk");
    location.setLatitude(coordinates[1]);
    location.setLongitude(coordinates[0]);
    return location;
  }

  /**
   * The Long argument is unboxed by setTime, so passing null throws NullPointerException.
   */
  public Location asAndroidLocation(Long timestamp) {
    Location location = new Location("dranetec-sdk");
    location.setLatitude(coordinates[1]);
    location.setLongitude(coordinates[0]);
    location.setTime(timestamp);
    return location;
  }
}

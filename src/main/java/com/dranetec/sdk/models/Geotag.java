/*
 * Holds one geotag record: customer data, id, recorded time, sequence number, expected and device
 * locations, deviation and outage reason, all serialized by Gson under snake_case keys. Every
 * field is public and final. Of the two constructors, one takes every value from the caller, and
 * the other generates the id and recorded time itself.
 */
package com.dranetec.sdk.models;

import com.google.gson.annotations.SerializedName;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import java.util.Map;
import java.util.Objects;

public class Geotag {
  @SerializedName("device_location")
  public final GeoJSONLocation mDeviceLocation;

  @SerializedName("expected_location")
  public final GeoJSONLocation mExpectedLocation;

  @SerializedName("deviation")
  public final Integer mDeviation;

  @SerializedName("outage_reason")
  public final String mOutageReason;

  @SerializedName("id")
  public final String mId;

  @SerializedName("sequence_no")
  public final Integer sequenceNo;

  @SerializedName("recorded_at")
  public final String mRecordedAt;

  @SerializedName("data")
  public final Map<String, ?> mData;

  /**
   * Stores each argument as given; the map is kept by reference, so changes the caller later makes
   * to it are visible through mData.
   */
  public Geotag(Map<String, ?> customerData, String recordedAt, String id, Integer sequenceNo, GeoJSONLocation expectedLocation,GeoJSONLocation deviceLocation, Integer deviation, String outageReason) {
    this.mId = id;
    this.mRecordedAt = recordedAt;
    this.mData = customerData;
    this.sequenceNo = sequenceNo;
    this.mExpectedLocation = expectedLocation;
    this.mDeviceLocation = deviceLocation;
    this.mDeviation = deviation;
    this.mOutageReason = outageReason;

  }

  /**
   * Draws a fresh UUID for the id and the current time for recordedAt from the shared
   * StaticUtilsAdapter, so two geotags built from identical arguments are still unequal.
   */
  public Geotag(Map<String, ?> eventData, Integer sequence, GeoJSONLocation expectedLocation, GeoJSONLocation deviceLocation, Integer deviation, String outageReason) {
    this.mId = StaticUtilsAdapter.sInstance.getUuid().toString();
    this.mRecordedAt = StaticUtilsAdapter.sInstance.getCurrentTime();
    this.mData = eventData;
    this.sequenceNo = sequence;
    this.mExpectedLocation = expectedLocation;
    this.mDeviceLocation = deviceLocation;
    this.mDeviation = deviation;
    this.mOutageReason = outageReason;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    Geotag geotag = (Geotag) o;
    // mRecordedAt, mData and mId are dereferenced directly and so must be non-null here, while the
    // locations, deviation and outage reason go through Objects.equals and may be null; location
    // equality uses GeoJSONLocation's altitude tolerance.
    return mRecordedAt.equals(geotag.mRecordedAt) &&
            mData.equals(geotag.mData) &&
            Objects.equals(mExpectedLocation, geotag.mExpectedLocation) &&
            Objects.equals(mDeviceLocation, geotag.mDeviceLocation) &&
            Objects.equals(mDeviation, geotag.mDeviation) &&
            Objects.equals(mOutageReason, geotag.mOutageReason) &&
            mId.equals(geotag.mId);
  }

  @Override
  public int hashCode() {
    // Only four fields are hashed, and equals compares all of them.
    return Objects.hash(mRecordedAt, mData, mExpectedLocation, mId);
  }

  @Override
  public String toString() {
    return "CustomEvent{" +
            "mRecordedAt='" + mRecordedAt + '\'' +
            ", mData='" + mData + '\'' +
            ", mId='" + mId + '\'' +
            ", mExpectedLocation='" + mExpectedLocation + '\'' +
            ", mDeviceLocation='" + mDeviceLocation + '\'' +
            ", mDeviation='" + mDeviation + '\'' +
            ", mOutageReason='" + mOutageReason + '\'' +
            ", sequenceNo=" + sequenceNo +
            '\'' + '}';
  }
}

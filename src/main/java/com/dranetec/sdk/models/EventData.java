package com.dranetec.sdk.models;

/**
 * Marker for the payload of an Event.
 */
public interface EventData {
}

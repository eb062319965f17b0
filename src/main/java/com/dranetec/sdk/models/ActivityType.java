package com.dranetec.sdk.models;

/**
 * Written by name, so the constants are the values sent.
 */
public enum ActivityType {
  walk, stop, run, cycle, drive, unknown
}

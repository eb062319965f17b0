package com.dranetec.sdk.models;

/**
 * Step data carried with an activity event.
 */
public class StepsData {
}

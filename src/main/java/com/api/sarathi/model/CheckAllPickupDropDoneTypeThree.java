package com.api.sarathi.model;

/**
 * Reply to the check that every employee of a type three trip is done: only the envelope.
 */
public class CheckAllPickupDropDoneTypeThree extends Common {
}

package com.api.sarathi.model;

/**
 * Reply to the check that every employee of a type two trip is done: only the envelope.
 */
public class CheckAllPickupDropDoneTypeTwo extends Common {
}

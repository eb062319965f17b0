package com.api.sarathi.model;

/**
 * Reply to accepting or rejecting a trip of type one: only the envelope.
 */
public class AcceptTrip extends Common {
}

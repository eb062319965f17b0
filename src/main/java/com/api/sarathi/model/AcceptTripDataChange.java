package com.api.sarathi.model;

/**
 * Reply to accepting a runtime change of a trip's data: only the envelope.
 */
public class AcceptTripDataChange extends Common {
}

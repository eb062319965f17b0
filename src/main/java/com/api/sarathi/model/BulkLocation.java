package com.api.sarathi.model;

/**
 * Reply to a bulk upload of a trip's location points: only the envelope.
 */
public class BulkLocation extends Common {
}

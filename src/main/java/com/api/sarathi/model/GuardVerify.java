package com.api.sarathi.model;

/**
 * Reply to the guard verification of a type two or three trip: only the envelope.
 */
public class GuardVerify extends Common {
}

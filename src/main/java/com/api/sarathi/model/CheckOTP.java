package com.api.sarathi.model;

/**
 * Reply to the sign-up OTP check: only the envelope.
 */
public class CheckOTP extends Common {
}

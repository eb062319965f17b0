package com.api.sarathi.model;

/**
 * Reply to the check of an employee's OTP: only the envelope.
 */
public class VerifyEmployeeOTP extends Common {
}

package com.api.sarathi.model;

/**
 * Reply to an employee's pickup or drop: only the envelope.
 */
public class EmployeePickupDrop extends Common {
}

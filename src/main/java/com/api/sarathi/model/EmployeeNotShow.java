package com.api.sarathi.model;

/**
 * Reply to marking an employee as not come: only the envelope.
 */
public class EmployeeNotShow extends Common {
}

package com.api.sarathi.model;

/**
 * Reply to the CSP settings request (nothing of it is read): only the envelope.
 */
public class CSPSetting extends Common {
}

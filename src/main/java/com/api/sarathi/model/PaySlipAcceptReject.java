package com.api.sarathi.model;

/**
 * Reply to approving or rejecting a pay slip: only the envelope.
 */
public class PaySlipAcceptReject extends Common {
}

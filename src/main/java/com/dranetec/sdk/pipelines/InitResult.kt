/*
 * Three outcome constants, internal so only code in the same module sees them.
 */
package com.dranetec.sdk.pipelines

internal enum class InitResult {
    SUCCESS, INVALID_ACCOUNT, MISSING_PERMISSIONS
}

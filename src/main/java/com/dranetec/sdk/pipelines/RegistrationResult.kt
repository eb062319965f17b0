/*
 * Sealed outcome: a success singleton, or an error carrying its Exception.
 */
package com.dranetec.sdk.pipelines

internal sealed class RegistrationResult

internal object RegistredSuccessfully : RegistrationResult()

internal data class RegistrationError(val error: Exception) : RegistrationResult()

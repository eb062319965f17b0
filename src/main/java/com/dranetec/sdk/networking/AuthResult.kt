package com.dranetec.sdk.networking

/**
 * Result of GetAuthDataStep.
 */
sealed class AuthResult

/** The server refused the account's key */
object AuthFailure : AuthResult()

object AuthSuccess : AuthResult()

/** No answer from the server; the token stored before, if any, stays in use */
data class AuthError(val error: Exception) : AuthResult()

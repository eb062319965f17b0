/*
 * Forwards each call unchanged to the android.util.Log method of the same level, under the
 * caller's tag.
 */
package com.dranetec.sdk.logger

import android.util.Log

/**
 * The SDK's logger, on android.util.Log.
 */
object HTLogger {
    /**
     * Java callers can call these as static methods on HTLogger.
     */
    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun v(tag: String, msg: String) {
        Log.v(tag, msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    @JvmStatic
    @JvmOverloads
    fun w(tag: String, msg: String, throwable: Throwable? = null) {
        Log.w(tag, msg, throwable)
    }
}

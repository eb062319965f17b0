/*
 * Suspends the caller until a whitelisting prompt activity reports back, or returns at once when
 * the shared state says it already ran or the device maker is not listed. The continuation is
 * parked in a field, this object registers on the default EventBus, and the event handler
 * unregisters, saves the outcome and resumes the caller.
 */
package com.dranetec.sdk.permissions

import android.content.Context
import android.content.Intent
import android.os.Build
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.service.SdkServiceState
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class WhitelistingStep(private val mContext: Context, private val state: SdkServiceState) {

    companion object {
        const val TAG = "WhitelistingStep"
        /**
         * Matched against Build.MANUFACTURER after lowercasing, so entries must be exact lowercase
         * names.
         */
        val NEED_WHITELISTING =
            setOf(
                "samsung",
                "huawei",
                "honor",
                "xiaomi",
                "poco",
                "redmi",
                "oneplus"
            )
    }

    private var pendingContinuation: Continuation<Boolean>? = null;

    /**
     * Both skip paths resume false; otherwise the coroutine stays suspended until
     * onWhitelistingFinished runs.
     */
    suspend fun runStep() = suspendCoroutine<Boolean> { continuation ->
        HTLogger.d(TAG, "Request whitelisting")
        if (state.whitelisted) {
            HTLogger.v(TAG, "Whitelisting prompt was already shown. Skipping...")
            continuation.resume(false)
            return@suspendCoroutine
        }
        val manufacturer = Build.MANUFACTURER.lowercase()
        if (!NEED_WHITELISTING.contains(manufacturer)) {
            HTLogger.v(TAG, "No whitelisting required for the device")
            continuation.resume(false)
            return@suspendCoroutine
        }
        // Parked and registered before the activity starts, so the finish event cannot arrive with
        // no listener.
        pendingContinuation = continuation
        EventBus.getDefault().register(this)
        val intent = Intent(mContext, WhitelistingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION)
        mContext.startActivity(intent)
    }

    @Subscribe
    fun onWhitelistingFinished(event: WhitelistingFinishedEvent) {
        HTLogger.d(TAG, "onWhitelistingFinished ${event.getPromptShown()}")
        EventBus.getDefault().unregister(this)
        // whitelisted becomes true only when the prompt was shown, so a false result lets a later
        // runStep try again.
        state.whitelisted = event.getPromptShown()
        val continuation = pendingContinuation
        pendingContinuation = null
        continuation?.resume(event.getPromptShown())
    }

}

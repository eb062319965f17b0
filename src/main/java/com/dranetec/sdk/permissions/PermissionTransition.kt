/*
 * Compares the permission and foreground state stored in SdkServiceState with what the system
 * reports now, and decides whether tracking has switched between possible and impossible. It also
 * picks an event value and a hint string that explain the switch. Every input, old and new, is
 * read once at construction, so all queries on one instance see the same snapshot. persistState
 * writes the new snapshot back, so an instance built after it sees no transition.
 */
package com.dranetec.sdk.permissions

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.dranetec.sdk.service.SdkServiceState

/**
 * context is used only by the initializers below and is not kept as a field.
 */
internal class PermissionTransition(private val sdkState: SdkServiceState, context: Context) {

    /**
     * Previous state, read from sdkState before persistState can overwrite it.
     */
    private val locationPermissionWasAvailable = sdkState.isLocationPermissionsGranted
    private val activityPermissionWasAvailable = sdkState.isActivityEnabled
    val locationPermissionNowAvailable: Boolean = hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
    private val activityPermissionNowAvailable: Boolean = hasPermission(context, Manifest.permission.ACTIVITY_RECOGNITION)
    private val canStartTrackingFromBackground = hasPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    private val couldStartFromBackground = sdkState.canStartFromBackground()
    private val wasInForeground = sdkState.isInForeground
    /**
     * True below API level R. On those levels, background-location permission and foreground state
     * play no part in the tracking checks and are not persisted.
     */
    private val isQueensCakeOrBefore = Build.VERSION.SDK_INT < Build.VERSION_CODES.R
    /**
     * Counts the process as foreground when its lifecycle is STARTED or RESUMED.
     */
    private val isInForeground = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    /**
     * An exclusive or of old and new possibility. For example, location granted now while activity
     * recognition is still missing gives false then false, which is no transition.
     */
    fun isTransitionHappened(): Boolean =
        isTrackingPossible() && !trackingWasPossible() || !isTrackingPossible() && trackingWasPossible()

    fun getTransitionEventValue(): String =
        if (isTrackingPossible()) "resumption.granted" else "outage.denied"

    /**
     * Checks run in priority order, and a freshly lost location permission beats a lost activity
     * permission. For example, from R on, with both permissions held, no background location and
     * the app in background, tracking is not possible and the result is
     * location.permission_when_in_use_background.
     */
    fun getTransitionHint(): String =
        if (!locationPermissionNowAvailable && locationPermissionWasAvailable) "location.permission_denied"
        else if (!activityPermissionNowAvailable && activityPermissionWasAvailable) "activity.permission_denied"
        else if (isQueensCakeOrBefore) getPreElevenResumptionHint()
        else if (!canStartTrackingFromBackground && !isTrackingPossible() && locationPermissionNowAvailable && activityPermissionNowAvailable) "location.permission_when_in_use_background"
        else if (!canStartTrackingFromBackground && isTrackingPossible()) "location.permission_granted_when_in_use"
        else getPreElevenResumptionHint()

    /**
     * Also reached from R on when no earlier case matches. It yields an empty string when nothing
     * specific applies, such as tracking possible with both permissions already held before.
     */
    private fun getPreElevenResumptionHint(): String =
        if (isTrackingPossible() && !locationPermissionWasAvailable) "location.permission_granted"
        else if (isTrackingPossible() && !activityPermissionWasAvailable) "activity.permission_granted"
        else if (!isTrackingPossible()) {
            if (!locationPermissionNowAvailable) "location.permission_denied"
            else if (!activityPermissionNowAvailable) "activity.permission_denied"
            else ""
        } else ""

    /**
     * Only changed permission flags are written, but from R on foreground state and
     * background-start ability are written every time.
     */
    fun persistState() {
        if (locationPermissionWasAvailable != locationPermissionNowAvailable) {
            sdkState.setIsLocationPermissionGiven(locationPermissionNowAvailable)
        }
        if (activityPermissionWasAvailable != activityPermissionNowAvailable) {
            sdkState.isActivityEnabled = activityPermissionNowAvailable
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            sdkState.isInForeground = isInForeground
            sdkState.setCanStartFromBackground(canStartTrackingFromBackground)
        }
    }

    /**
     * From R on, holding both permissions is not enough: the app must also hold background
     * location or be in the foreground.
     */
    private fun isTrackingPossible(): Boolean =
        if (isQueensCakeOrBefore) locationPermissionNowAvailable && activityPermissionNowAvailable
        else locationPermissionNowAvailable && activityPermissionNowAvailable && (canStartTrackingFromBackground || isInForeground)

    private fun trackingWasPossible(): Boolean =
        if (isQueensCakeOrBefore) locationPermissionWasAvailable && activityPermissionWasAvailable
        else locationPermissionWasAvailable && activityPermissionWasAvailable && (couldStartFromBackground || wasInForeground)

    companion object {
        private val TAG = PermissionTransition::class.java.simpleName
    }

    /**
     * Returns the snapshot taken at construction, not a live lifecycle query.
     */
    fun isInForeground() = isInForeground
}

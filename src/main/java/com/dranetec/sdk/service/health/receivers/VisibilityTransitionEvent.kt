/*
 * Says whether the app's process just became visible or hidden.
 */
package com.dranetec.sdk.service.health.receivers

data class VisibilityTransitionEvent(val visible: Boolean)

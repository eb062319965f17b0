/*
 * Value event holding one action string; as a data class it is equal to another event with the
 * same action.
 */
package com.dranetec.sdk.service.health

data class LocationSettingsChangedEvent(val action: String)

/*
 * Event type with no fields; an instance carries nothing beyond its class.
 */
package com.dranetec.sdk.eventbus

class RestartRequiredEvent

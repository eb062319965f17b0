/*
 * Four constants naming what can start a tracking session, carried by StartEvent.
 */
package com.dranetec.sdk.service.health

enum class StartTrigger {
    BOOT, SDK_API, PUSH, SYNC
}

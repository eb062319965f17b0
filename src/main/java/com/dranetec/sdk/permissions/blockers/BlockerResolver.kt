package com.dranetec.sdk.permissions.blockers

/**
 * Resolves what blocks tracking on the device.
 */
interface BlockerResolver

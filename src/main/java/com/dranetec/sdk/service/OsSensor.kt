package com.dranetec.sdk.service

/**
 * A source of OS data that the tracking service reads.
 */
interface OsSensor

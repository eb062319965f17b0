/*
 * BlockerResolver implementation that holds only the Context it receives.
 */
package com.dranetec.sdk.permissions.blockers

import android.content.Context

class SimpleBlockerResolver(private val context: Context) : BlockerResolver

package com.dranetec.sdk.persistence

/**
 * Persistent key-value store of the SDK. Values are kept as text.
 */
interface DataStore {
    fun getString(key: String): String?

    /** A null value removes the key */
    fun putString(key: String, value: String?)

    /** Removes every key that starts with the prefix */
    fun removeAll(keyPrefix: String)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = getString(key)?.toBoolean() ?: defaultValue

    fun putBoolean(key: String, value: Boolean) = putString(key, value.toString())

    fun getLong(key: String, defaultValue: Long): Long = getString(key)?.toLongOrNull() ?: defaultValue

    fun putLong(key: String, value: Long) = putString(key, value.toString())
}

package com.dranetec.sdk.persistence.database

import com.dranetec.sdk.persistence.DataStore

/**
 * The account's view of the data store: its keys are kept under the "account." prefix.
 */
class AccountDataStore(private val dataStore: DataStore) : DataStore {

    override fun getString(key: String): String? = dataStore.getString(PREFIX + key)

    override fun putString(key: String, value: String?) = dataStore.putString(PREFIX + key, value)

    override fun removeAll(keyPrefix: String) = dataStore.removeAll(PREFIX + keyPrefix)

    companion object {
        private const val PREFIX = "account."
    }
}

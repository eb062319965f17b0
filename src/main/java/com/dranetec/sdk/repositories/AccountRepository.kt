package com.dranetec.sdk.repositories

import com.dranetec.sdk.persistence.database.AccountDataStore
import com.dranetec.sdk.utils.StaticUtilsAdapter

/**
 * The account and device identity, persisted in the account data store. The host app sets the
 * publishable key (and, when it has them, the device name, meta data and push token).
 */
class AccountRepository private constructor(private val dataStore: AccountDataStore) {

    var publishableKey: String?
        get() = dataStore.getString(KEY_PUBLISHABLE_KEY)
        set(value) = dataStore.putString(KEY_PUBLISHABLE_KEY, value)

    /** Generated on first use and kept afterwards */
    val deviceId: String
        get() = dataStore.getString(KEY_DEVICE_ID)
            ?: StaticUtilsAdapter.sInstance.getUuid().toString().also { dataStore.putString(KEY_DEVICE_ID, it) }

    /** Hash of the device data last registered */
    var deviceDataVersion: Int?
        get() = dataStore.getString(KEY_DEVICE_DATA_VERSION)?.toIntOrNull()
        set(value) = dataStore.putString(KEY_DEVICE_DATA_VERSION, value?.toString())

    var authToken: String?
        get() = dataStore.getString(KEY_AUTH_TOKEN)
        set(value) = dataStore.putString(KEY_AUTH_TOKEN, value)

    var deviceName: String?
        get() = dataStore.getString(KEY_DEVICE_NAME)
        set(value) = dataStore.putString(KEY_DEVICE_NAME, value)

    var deviceMetaData: String?
        get() = dataStore.getString(KEY_DEVICE_META_DATA)
        set(value) = dataStore.putString(KEY_DEVICE_META_DATA, value)

    var pushToken: String?
        get() = dataStore.getString(KEY_PUSH_TOKEN)
        set(value) = dataStore.putString(KEY_PUSH_TOKEN, value)

    fun isAccountValid(): Boolean = !publishableKey.isNullOrEmpty()

    companion object {
        private const val KEY_PUBLISHABLE_KEY = "publishable_key"
        private const val KEY_DEVICE_ID = "device_id"
        private const val KEY_DEVICE_DATA_VERSION = "device_data_version"
        private const val KEY_AUTH_TOKEN = "auth_token"
        private const val KEY_DEVICE_NAME = "device_name"
        private const val KEY_DEVICE_META_DATA = "device_meta_data"
        private const val KEY_PUSH_TOKEN = "push_token"

        @JvmStatic
        fun getRepository(dataStore: AccountDataStore): AccountRepository = AccountRepository(dataStore)
    }
}

package com.dranetec.sdk.repositories

import com.dranetec.sdk.persistence.database.AccountDataStore
import com.dranetec.sdk.utils.StaticUtilsAdapter
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The account and device identity, persisted in the account data store. The host app sets the
 * publishable key (and, when it has them, the device name, meta data and push token).
 */
class AccountRepository private constructor(private val dataStore: AccountDataStore) {

    var publishableKey: String? by stored(KEY_PUBLISHABLE_KEY)

    /** Generated on first use and kept afterwards */
    val deviceId: String
        get() = dataStore.getString(KEY_DEVICE_ID)
            ?: StaticUtilsAdapter.sInstance.getUuid().toString().also { dataStore.putString(KEY_DEVICE_ID, it) }

    /** Hash of the device data last registered */
    var deviceDataVersion: Int?
        get() = dataStore.getString(KEY_DEVICE_DATA_VERSION)?.toIntOrNull()
        set(value) = dataStore.putString(KEY_DEVICE_DATA_VERSION, value?.toString())

    var authToken: String? by stored(KEY_AUTH_TOKEN)

    var deviceName: String? by stored(KEY_DEVICE_NAME)

    var deviceMetaData: String? by stored(KEY_DEVICE_META_DATA)

    var pushToken: String? by stored(KEY_PUSH_TOKEN)

    fun isAccountValid(): Boolean = !publishableKey.isNullOrEmpty()

    /** A text value kept in the data store under the key */
    private fun stored(key: String) = object : ReadWriteProperty<Any?, String?> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): String? = dataStore.getString(key)

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) = dataStore.putString(key, value)
    }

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

/*
 * Supplies the SDK's DataStore backed by SQLite: each key is a row of one two-column table, and
 * every call runs synchronously against a single writable database opened when the object is
 * built.
 */
package com.dranetec.sdk.persistence

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

object DataStoreAdapter {
    /**
     * Opens the database, so it blocks; ApplicationScopeEntities calls it through asyncInit.
     */
    @JvmStatic
    fun getSqliteBasedDataStore(context: Context): DataStore = SqliteDataStore(context)
}

/**
 * DataStore on one SQLite table of key and value.
 */
private class SqliteDataStore(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, 1), DataStore {

    /**
     * Getting writableDatabase creates the file and runs onCreate on first use, which is why
     * construction blocks.
     */
    private val database: SQLiteDatabase = writableDatabase

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS $TABLE_NAME ($COLUMN_KEY TEXT PRIMARY KEY, $COLUMN_VALUE TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * The key is the primary key, so at most one row matches; no row gives null.
     */
    override fun getString(key: String): String? =
        database.query(TABLE_NAME, arrayOf(COLUMN_VALUE), "$COLUMN_KEY = ?", arrayOf(key), null, null, null)
            .use { if (it.moveToFirst()) it.getString(0) else null }

    override fun putString(key: String, value: String?) {
        if (value == null) {
            database.delete(TABLE_NAME, "$COLUMN_KEY = ?", arrayOf(key))
            return
        }
        val values = ContentValues()
        values.put(COLUMN_KEY, key)
        values.put(COLUMN_VALUE, value)
        // CONFLICT_REPLACE overwrites a row with the same key, so a put works as either an insert
        // or an update.
        database.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    override fun removeAll(keyPrefix: String) {
        // Compares the leading characters instead of using LIKE, so _ and % match literally; the
        // prefix "state." removes "state.charging" but not "statex".
        database.delete(TABLE_NAME, "substr($COLUMN_KEY, 1, length(?)) = ?", arrayOf(keyPrefix, keyPrefix))
    }

    companion object {
        private const val DATABASE_NAME = "com.dranetec.core_android_sdk.datastore.db"
        private const val TABLE_NAME = "data_store"
        private const val COLUMN_KEY = "key"
        private const val COLUMN_VALUE = "value"
    }
}

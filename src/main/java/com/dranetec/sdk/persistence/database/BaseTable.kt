/*
 * Shared creation helper for table classes: it runs their CREATE statement, then logs the table
 * name; a failing statement throws before the log line.
 */
package com.dranetec.sdk.persistence.database

import android.database.sqlite.SQLiteDatabase
import com.dranetec.sdk.logger.HTLogger

open class BaseTable {

    companion object {
        private const val TAG = "BaseTable"

        fun onCreate(tableName: String, db: SQLiteDatabase, createQuery: String) {
            db.execSQL(createQuery)
            HTLogger.d(TAG, "Table $tableName created")
        }
    }
}

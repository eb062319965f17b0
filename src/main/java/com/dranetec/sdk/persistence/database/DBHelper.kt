/*
 * Keeps one process-wide SQLite helper that owns the events table and the custom_events geotag
 * table, and hands their row operations a single writable database opened at construction. Schema
 * changes go through onCreate, onUpgrade and onDowngrade, which call each table's static create
 * and drop helpers; the instance methods forward to EventsTable and GeotagTable with that shared
 * database. Event insert failures are logged and posted as a TrackingErrorEvent on the default
 * EventBus, while read failures come back as empty pairs.
 */
package com.dranetec.sdk.persistence.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Pair
import com.dranetec.sdk.TrackingError
import com.dranetec.sdk.eventbus.TrackingErrorEvent
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.models.Event
import com.dranetec.sdk.models.Geotag
import org.greenrobot.eventbus.EventBus

class DBHelper private constructor(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    private val eventsTable = EventsTable()
    private val geotagTable = GeotagTable()
    /**
     * Reading writableDatabase here runs onCreate or onUpgrade during construction, so the schema
     * is ready before any table method is called.
     */
    private val database: SQLiteDatabase = writableDatabase

    companion object {

        private const val DATABASE_VERSION = 6
        private const val DATABASE_NAME = "com.dranetec.core_android_sdk.db"
        private const val TAG = "DBHelper"

        private var sInstance: DBHelper? = null

        /**
         * Synchronized so concurrent first calls build only one helper and open only one database.
         */
        @Synchronized
        @JvmStatic
        fun getInstance(context: Context): DBHelper {
            if (sInstance == null) {
                sInstance = DBHelper(context)
            }
            return sInstance!!
        }
    }

    override fun onCreate(db: SQLiteDatabase) {
        EventsTable.onCreate(db)
        GeotagTable.onCreate(db)
        HTLogger.d(TAG, "SDKDatabaseHelper onCreate called.")
    }

    // Method is called during an upgrade of the database.
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        HTLogger.i(TAG, "Upgrading database from $oldVersion to $newVersion")
        // Versions 2 to 4 have their event rows deleted; any version below 6 then has its geotag
        // table dropped and rebuilt, so an upgrade from 3 does both.
        when (oldVersion) {
            2, 3, 4 -> {
                try {
                    // Clear local db
                    db.delete("events", null, null)
                } catch (e: Exception) {
                    HTLogger.e(TAG, "onUpgrade to v5:${e.message}")
                }
            }
        }

        if (oldVersion < 6) {
            try {
                db.execSQL(GeotagTable.TABLE_DELETE_QUERY)
                GeotagTable.onCreate(db)
            } catch (e: Exception) {
                HTLogger.e(TAG, "onUpgradeDatabase to v6: ${e.message}")
            }
        }
    }

    /**
     * Drops both tables and all their stored data, then creates them again empty.
     */
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        try {
            db.execSQL(GeotagTable.TABLE_DELETE_QUERY)
            db.execSQL("DROP TABLE IF EXISTS events")
            onCreate(db)
        } catch (e: Exception) {
            HTLogger.w(TAG, "Got exception on downgrading the database", e)
        }
    }

    fun add(event: Event) {
        try {
            eventsTable.addEvent(database, event)
        } catch (e: Exception) {
            HTLogger.e(TAG, "events.addEvent: " + e.message)
            EventBus.getDefault().post(TrackingErrorEvent(TrackingError(6)))
        }
    }

    /**
     * One transaction for the whole batch: if any insert throws, setTransactionSuccessful is
     * skipped and nothing from the batch is kept, and endTransaction in finally always closes it.
     */
    fun addAll(events: Collection<Event>) {
        database.beginTransaction()
        try {
            for (event in events) {
                eventsTable.addEvent(database, event)
            }
            database.setTransactionSuccessful()
        } catch (e: Exception) {
            HTLogger.e(TAG, "events.addEvent: " + e.message)
            EventBus.getDefault().post(TrackingErrorEvent(TrackingError(6)))
        } finally {
            database.endTransaction()
        }
    }

    fun getObjects(limit: Int, filterIds: Collection<Int>): Pair<List<Event>, List<Int>> {
        return try {
            eventsTable.getEvents(database, limit, filterIds)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            Pair.create(listOf(), listOf())
        } catch (e: Exception) {
            HTLogger.e(TAG, "getLastEvent: " + e.message)
            e.printStackTrace()
            Pair.create(listOf(), listOf())
        }
    }

    fun deleteObjects(eventIds: List<Int>) {
        eventsTable.deleteEvents(database, eventIds)
    }

    fun numOfEvents(): Long {
        return eventsTable.getTotalCount(database)
    }

    //custom events
    fun add(geotag: Geotag) {
        // Unlike add(Event), a failure here is only logged inside GeotagTable and posts no error
        // event.
        geotagTable.addEvent(database, geotag)
    }

    fun getGeotagsData(limit: Int) = geotagTable.getEvents(database, limit)

    fun deleteGeotags(ids: List<Int>) {
        geotagTable.deleteEvents(database, ids)
    }

    /**
     * Clears rows only; both tables and their schema stay.
     */
    fun deleteAll() {
        geotagTable.clearEvents(database)
        eventsTable.clearEvents(database)
    }
}

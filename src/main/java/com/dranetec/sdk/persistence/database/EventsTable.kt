package com.dranetec.sdk.persistence.database

import android.content.ContentValues
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.util.Pair
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.models.Event
import com.dranetec.sdk.utils.Injector

/**
 * SQLite table `events`: the queue of events not yet sent, each stored as its Gson JSON and read
 * back through EventAdapter.
 */
class EventsTable : BaseTable() {

    companion object {
        private const val TAG = "EventsTable"
        private const val TABLE_NAME = "events"

        // Column Names
        private const val COLUMN_ID = "id"
        private const val COLUMN_EVENT = "event"

        private const val TABLE_CREATE_QUERY = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
                " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COLUMN_EVENT + " TEXT NOT NULL" +
                " );"

        fun onCreate(sqLiteDatabase: SQLiteDatabase) {
            BaseTable.onCreate(TABLE_NAME, sqLiteDatabase, TABLE_CREATE_QUERY)
        }

        /** "(?,?,?)" for three ids */
        private fun placeholders(ids: Collection<Int>) = ids.joinToString(",", "(", ")") { "?" }
    }

    /**
     * Throws on failure; DBHelper reports it.
     */
    fun addEvent(db: SQLiteDatabase, event: Event) {
        val values = ContentValues()
        values.put(COLUMN_EVENT, Injector.getGson().toJson(event))
        db.insertOrThrow(TABLE_NAME, null, values)
    }

    /**
     * The oldest events first, at most limit of them, leaving out the rows whose ids are in
     * filterIds; with a parallel list of their row ids. A row that can't be read is skipped.
     */
    fun getEvents(db: SQLiteDatabase, limit: Int, filterIds: Collection<Int>): Pair<List<Event>, List<Int>> {
        val selection = if (filterIds.isEmpty()) null else "$COLUMN_ID NOT IN " + placeholders(filterIds)
        val events: MutableList<Event> = mutableListOf()
        val eventIds: MutableList<Int> = mutableListOf()
        db.query(TABLE_NAME, arrayOf(COLUMN_ID, COLUMN_EVENT), selection,
            filterIds.map { it.toString() }.toTypedArray(), null, null, COLUMN_ID, limit.toString()
        ).use { cursor ->
            while (cursor.moveToNext()) {
                try {
                    events.add(Injector.getGson().fromJson(cursor.getString(1), Event::class.java))
                    eventIds.add(cursor.getInt(0))
                } catch (e: Exception) {
                    HTLogger.w(TAG, "Can't deserialize event due to error", e)
                }
            }
        }
        return Pair.create(events, eventIds)
    }

    fun deleteEvents(db: SQLiteDatabase, eventIds: List<Int>) {
        if (eventIds.isEmpty()) return
        db.delete(TABLE_NAME, "$COLUMN_ID IN " + placeholders(eventIds), eventIds.map { it.toString() }.toTypedArray())
    }

    fun getTotalCount(db: SQLiteDatabase): Long = DatabaseUtils.queryNumEntries(db, TABLE_NAME)

    fun clearEvents(db: SQLiteDatabase) {
        db.delete(TABLE_NAME, null, null)
    }
}

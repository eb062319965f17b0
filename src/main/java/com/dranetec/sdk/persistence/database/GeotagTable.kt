/*
 * Stores Geotag records as rows of custom_events, turning the map payload and the two optional
 * locations into Gson JSON text on insert and back into objects on read. getEvents returns the
 * rebuilt records together with their row ids in the same order, so a caller can pass those ids to
 * deleteEvents once the records are handled. Reads are forgiving: a payload that fails to parse
 * becomes an empty map, a bad or empty location becomes null, and a deviation that is zero,
 * negative or an integer extreme becomes null.
 */
package com.dranetec.sdk.persistence.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import android.util.Pair
import com.google.gson.reflect.TypeToken
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.models.GeoJSONLocation
import com.dranetec.sdk.models.Geotag
import com.dranetec.sdk.utils.Injector

class GeotagTable : BaseTable() {

    companion object {
        private const val TAG = "GeotagTable"

        /**
         * Row cap used when getEvents receives a null limit.
         */
        private const val REQUEST_QUERY_LIMIT: String = "5000"
        const val TABLE_NAME = "custom_events"

        // Column Names
        private const val COLUMN_RECORDED_AT = "recorded_at"
        private const val COLUMN_DATA = "data"
        private const val COLUMN_EXPECTED_LOCATION = "expected_location"
        private const val COLUMN_DEVICE_LOCATION = "device_location"
        private const val COLUMN_ID = "id"
        private const val COLUMN_EVENT_ID = "event_id"
        private const val COLUMN_DEVIATION = "deviation"
        private const val COLUMN_OUTAGE_REASON = "outage_reason"

        private const val TEXT: String = " TEXT, "
        /**
         * Gson type for an arbitrary JSON object, so the data column reads back as a Map with
         * Gson's own value types.
         */
        private val OBJECT_TYPE = object : TypeToken<Map<String, *>>() {}.type

        /**
         * event_id is NOT NULL, so a Geotag without an id makes insert return without storing a
         * row; the location, deviation and reason columns accept null.
         */
        private const val TABLE_CREATE_QUERY = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
                " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COLUMN_RECORDED_AT + TEXT +
                COLUMN_DATA + " TEXT NOT NULL," +
                COLUMN_EVENT_ID + " TEXT NOT NULL, " +
                COLUMN_EXPECTED_LOCATION + TEXT +
                COLUMN_DEVICE_LOCATION + TEXT +
                COLUMN_DEVIATION + " INTEGER, " +
                COLUMN_OUTAGE_REASON + " TEXT" +
                " );"

        const val TABLE_DELETE_QUERY = "DROP TABLE IF EXISTS $TABLE_NAME"

        fun onCreate(sqLiteDatabase: SQLiteDatabase) {
            BaseTable.onCreate(TABLE_NAME, sqLiteDatabase, TABLE_CREATE_QUERY)
        }
    }

    fun addEvent(db: SQLiteDatabase, event: Geotag) {
        val values = ContentValues()
        values.put(COLUMN_RECORDED_AT, event.mRecordedAt)
        values.put(COLUMN_DATA, Injector.getGson().toJson(event.mData))
        values.put(COLUMN_EVENT_ID, event.mId)
        // Null locations stay SQL NULL rather than the JSON text null, and getLocation reads them
        // back as null.
        values.put(COLUMN_EXPECTED_LOCATION, event.mExpectedLocation?.let { Injector.getGson().toJson(it) })
        values.put(COLUMN_DEVICE_LOCATION, event.mDeviceLocation?.let { Injector.getGson().toJson(it) })
        values.put(COLUMN_DEVIATION, event.mDeviation)
        values.put(COLUMN_OUTAGE_REASON, event.mOutageReason)
        HTLogger.d(TAG, "Adding geotag data to table $values")

        try {
            db.insert(TABLE_NAME, null, values)
        } catch (e: Exception) {
            HTLogger.e(TAG, "custom_events.addEvent: " + e.message)
        }
    }

    /**
     * Rows are ordered by recorded_at as text, so the order is chronological only if the stored
     * timestamps sort that way as strings.
     */
    fun getEvents(db: SQLiteDatabase, limit: Int?): Pair<List<Geotag>, List<Int>> {
        val limitStr = limit?.let{ it.toString() } ?: REQUEST_QUERY_LIMIT
        val qb = SQLiteQueryBuilder()
        qb.tables = TABLE_NAME
        val cursor: Cursor? = qb.query(
            db,
            arrayOf(
                "$TABLE_NAME.$COLUMN_ID",
                COLUMN_DATA,
                COLUMN_RECORDED_AT,
                COLUMN_EXPECTED_LOCATION,
                COLUMN_EVENT_ID,
                COLUMN_DEVICE_LOCATION,
                COLUMN_DEVIATION,
                COLUMN_OUTAGE_REASON
            ),
            null, null, null, null, "$TABLE_NAME.$COLUMN_RECORDED_AT", limitStr
        )

        // A missing or already closed cursor gives an empty pair.
        if (cursor == null || cursor.isClosed) {
            return Pair(listOf(), listOf())
        }
        val eventList: MutableList<Geotag> = mutableListOf()
        val eventIds: MutableList<Int> = mutableListOf()
        try {
            // The column indexes below follow the projection order above, so both must change
            // together.
            if (cursor.moveToFirst()) {
                do {
                    if (cursor.isClosed) break
                    // The id is read as text and parsed; a parse failure ends the loop through the
                    // outer catch, keeping the rows already collected.
                    val id: Int = cursor.getString(0).toInt()
                    val data: Map<String, Any?> =
                        try {
                            // Gson returns null for JSON text null or empty input, hence the
                            // fallback to an empty map.
                            Injector.getGson().fromJson(cursor.getString(1), OBJECT_TYPE) ?: emptyMap()
                        } catch (e: Throwable) {
                            HTLogger.w(TAG, "Can't deserialize data string due to error", e)
                            emptyMap()
                        }

                    val recordedAt = cursor.getString(2)
                    val expectedLocation: GeoJSONLocation? = getLocation(cursor, 3)
                    val eventId = cursor.getString(4)
                    val deviceLocation: GeoJSONLocation? = getLocation(cursor, 5)
                    val deviation: Int? = getDeviation(cursor)
                    val outageString: String? = cursor.getString(7)

                    eventList.add(
                        Geotag(
                            data,
                            recordedAt,
                            eventId,
                            id,
                            expectedLocation,
                            deviceLocation,
                            deviation,
                            outageString
                        )
                    )
                    // Added right after its record, so eventIds at each index is the id of
                    // eventList at the same index.
                    eventIds.add(id)
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            HTLogger.e(TAG, "custom_events.getLastEvent: " + e.message)
        } finally {
            cursor.close()
        }
        return Pair.create(eventList, eventIds)
    }

    /**
     * Example: a stored 15 returns 15; 0, -3, Int.MAX_VALUE and Int.MIN_VALUE all return null, and
     * a SQL NULL column reads as 0 through getInt and so also returns null.
     */
    private fun getDeviation(cursor: Cursor): Int? {
        // Magic numbers and non-positive values are replaced with null
        val deviation = cursor.getInt(6)
        val isPossibleMagicNumber = listOf(Int.MAX_VALUE, 0, Int.MIN_VALUE).contains(deviation)
        return when {
            isPossibleMagicNumber -> null
            deviation > 0 -> deviation
            else -> null
        };
    }


    /**
     * Null and empty text both mean no location.
     */
    private fun getLocation(cursor: Cursor, columnIndex: Int): GeoJSONLocation? {
        val locationString = cursor.getString(columnIndex)
        return if (locationString.isNullOrEmpty()) {
            null
        } else {
            try {
                Injector.getGson().fromJson(locationString, GeoJSONLocation::class.java)
            } catch (e: Exception) {
                HTLogger.w(TAG, "Can't deserialize location string due to error", e)
                null
            }
        }
    }

    /**
     * Builds a literal list such as id IN (4,7,9) from the ids; failures are logged, not thrown.
     */
    fun deleteEvents(db: SQLiteDatabase, eventIds: List<Int>) {
        try {
            db.delete(
                TABLE_NAME,
                "$COLUMN_ID IN " + eventIds.joinToString(",", "(", ")"),
                null
            )
        } catch (e: Exception) {
            HTLogger.e(TAG, "custom_events.deleteEvents: " + e.message)
        }
    }

    /**
     * Unlike deleteEvents, exceptions here reach the caller.
     */
    fun clearEvents(db: SQLiteDatabase) {
        db.delete(TABLE_NAME, null, null)
    }

}

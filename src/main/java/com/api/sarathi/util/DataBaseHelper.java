/*
 * Keeps a local SQLite store for trips. GPS samples go into a location table, and trip, employee
 * and guard rows are copied from server responses into three more tables. addTripDataTwo or
 * addTripDataThree write one trip with its people in a single transaction. updateTripStart then
 * sets that trip's status to 1 and updateTripStatus sets it to 2. Meanwhile addLocation appends
 * samples keyed by trip id and type, and the readers return them as lists, arrays, JSON arrays or
 * a BulkLocalLocationData for a time window, most of them oldest first by LOCATION_ID. Each delete
 * method clears one table, so removing a whole trip takes separate calls for the trip, its
 * employees, its guards and its samples.
 */
package com.api.sarathi.util;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.api.sarathi.model.AcceptTripThree;
import com.api.sarathi.model.AcceptTripTwo;
import com.api.sarathi.model.BulkLocalLocationData;
import com.api.sarathi.model.LocalEmployees;
import com.api.sarathi.model.LocalLocationData;
import com.api.sarathi.model.LocalTrip;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Holds no database handle in a field: every public method gets one from getReadableDatabase or
 * getWritableDatabase when it runs, and most close it again before returning.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes onUpgrade run on an existing install, which drops all four tables
     * and every row in them before recreating them.
     */
    private static final int DATABASE_VERSION = 2;
    /**
     * File name handed to SQLiteOpenHelper; the file is created on the first database access, not
     * in the constructor.
     */
    private static final String DATABASE_NAME = "SARATHI";

    //Table Name
    private static final String TABLE_LOCATION_DATA = "TABLE_LOCATION_DATA";
    private static final String TABLE_EMPLOYEE = "TABLE_EMPLOYEE";
    private static final String TABLE_TRIP = "TABLE_TRIP";
    private static final String TABLE_GUARD = "TABLE_GUARD";

    //Trip

    private static final String TRIP_ID = "TRIP_ID";
    private static final String TRIP_TYPE = "TRIP_TYPE";
    private static final String TRIP_DATE_TIME = "TRIP_DATE_TIME";
    private static final String TRIP_NUMBER = "TRIP_NUMBER";
    private static final String TRIP_STATUS = "TRIP_STATUS";
    private static final String TRIP_SERVICE_TYPE = "TRIP_SERVICE_TYPE";
    private static final String TRIP_VEHICLE_NO = "TRIP_VEHICLE_NO";
    /**
     * When this is 1 and TRIP_SEND_OTP_WHEN_START is also 1, the add methods store each employee's
     * OTP; otherwise EMP_OTP is left NULL.
     */
    private static final String TRIP_OTP_VERIFY = "TRIP_OTP_VERIFY";
    private static final String TRIP_OTP_VERIFY_SECONDS = "TRIP_OTP_VERIFY_SECONDS";
    private static final String TRIP_AUTO_END = "TRIP_AUTO_END";
    private static final String TRIP_MAX_HOUR = "TRIP_MAX_HOUR";
    private static final String TRIP_SEND_OTP_WHEN_START = "TRIP_SEND_OTP_WHEN_START";
    private static final String TRIP_START_LATITUDE = "TRIP_START_LATITUDE";
    private static final String TRIP_START_LONGITUDE = "TRIP_START_LONGITUDE";
    private static final String TRIP_START_ADDRESS = "TRIP_START_ADDRESS";
    private static final String TRIP_START_DATE_TIME = "TRIP_START_DATE_TIME";
    /**
     * Together with TRIP_ID this picks a trip in every query, update and delete of the trip,
     * employee and guard tables. No unique constraint covers the pair, so inserting the same trip
     * twice stores two rows.
     */
    private static final String TRIP_TYPE_MAIN = "TRIP_TYPE_MAIN";
    private static final String TRIP_WITHOUT_GUARD_AUTHENTICATION = "TRIP_WITHOUT_GUARD_AUTHENTICATION";
    /**
     * Written only by updateTripStart, from its verifyEmpCode argument.
     */
    private static final String TRIP_VERIFYED_EMP_CODE = "TRIP_VERIFYED_EMP_CODE";

    /**
     * Autoincrement row key of the employee, trip and guard tables; the employee readers order by
     * it, so employees come back in the order they were inserted.
     */
    private static final String ID = "ID";

    //Location Table Column
    private static final String LOCATION_ID = "LOCATION_ID";
    /**
     * Same column text as TRIP_ID, so location queries and trip queries name the trip with an
     * identical column.
     */
    private static final String TRIP_ID_LOCATION = "TRIP_ID";
    private static final String TRIP_TYPE_LOCATION = "TRIP_TYPE";
    /**
     * The caller of addLocation supplies the previous point here along with the current one, so
     * each row carries both ends of a step; only getLastLocationRecord reads it back.
     */
    private static final String LAST_LATITUDE = "LAST_LATITUDE";
    private static final String LAST_LONGITUDE = "LAST_LONGITUDE";
    private static final String LATITUDE = "LATITUDE";
    private static final String LONGITUDE = "LONGITUDE";
    /**
     * Has a column default of 0 and addLocation never writes it, so stored samples keep 0.
     */
    private static final String DISTANCE = "DISTANCE";
    /**
     * Stored as text. getTripLocationData compares it through strftime('%s', ...), so only values
     * SQLite's date functions can parse pass that time-range filter.
     */
    private static final String DATA_TIME = "DATA_TIME";
    private static final String ADDRESS = "ADDRESS";


    //Employee
    private static final String EMP_ID = "EMP_ID";
    /**
     * Defaults to 0. getTripEmployeeWithoutGuard keeps only rows with 0, and
     * checkIsGuardAvailableInTrip counts rows with 1.
     */
    private static final String EMP_PERSON_TYPE = "EMP_PERSON_TYPE";
    private static final String EMP_NAME = "EMP_NAME";
    private static final String EMP_MOBILE = "EMP_MOBILE";
    private static final String EMP_GENDER = "EMP_GENDER";
    private static final String EMP_ADDRESS = "EMP_ADDRESS";
    private static final String EMP_PINCODE = "EMP_PINCODE";
    private static final String EMP_LATITUDE = "EMP_LATITUDE";
    private static final String EMP_LONGITUDE = "EMP_LONGITUDE";
    private static final String EMP_OTP = "EMP_OTP";
    /**
     * Defaults to 0 and is read into LocalEmployees by both employee readers; neither add method
     * writes it.
     */
    private static final String EMP_STATUS = "EMP_STATUS";
    private static final String EMP_SERVICE_TYPE = "EMP_SERVICE_TYPE";
    private static final String EMP_ACTION = "EMP_ACTION";
    private static final String EMP_ACTION_LATITUDE = "EMP_ACTION_LATITUDE";
    private static final String EMP_ACTION_LONGITUDE = "EMP_ACTION_LONGITUDE";
    private static final String EMP_ACTION_ADDRESS = "EMP_ACTION_ADDRESS";

    //Guard
    private static final String GUARD_CODE = "GUARD_CODE";
    private static final String GUARD_NAME = "GUARD_NAME";
    private static final String GUARD_MOBILE = "GUARD_MOBILE";


    private Context context;

    /**
     * Opens nothing yet. SQLiteOpenHelper creates the file, calling onCreate, or upgrades it,
     * calling onUpgrade, on the first getReadableDatabase or getWritableDatabase call.
     */
    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    // Quoted and escaped SQL text literal; null becomes 'null' as with plain concatenation
    private static String sqlText(Object value) {
        // sqlEscapeString wraps the text in single quotes and doubles any quote inside it, so
        // O'Neil becomes 'O''Neil' and cannot end the literal early.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Runs only when the database file does not exist yet. Declared types such as DOUBLE and
     * VARCHAR get SQLite's REAL and TEXT affinity, so values keep those storage classes when they
     * can be converted.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each sample row stands alone: it holds the previous point (LAST_*) and the current
        // point, plus trip id, trip type, time and address.
        String CREATE_LOCATION_TABLE = "CREATE TABLE " + TABLE_LOCATION_DATA +
                "(" +
                LOCATION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                TRIP_TYPE_LOCATION + " INTEGER, " +
                TRIP_ID_LOCATION + " INTEGER, " +
                LAST_LATITUDE + " DOUBLE, " +
                LAST_LONGITUDE + " DOUBLE, " +
                LATITUDE + " DOUBLE, " +
                LONGITUDE + " DOUBLE, " +
                DISTANCE + " DOUBLE DEFAULT 0, " +
                ADDRESS + " VARCHAR, " +
                DATA_TIME + " VARCHAR" +
                ")";
        db.execSQL(CREATE_LOCATION_TABLE);
        // Employees link to a trip only by matching TRIP_ID and TRIP_TYPE_MAIN values. There is no
        // foreign key, so deleting the trip row leaves these rows until deleteTripEmployees runs
        // for the same pair.
        String CREATE_EMPLOYEE_TABLE = "CREATE TABLE " + TABLE_EMPLOYEE +
                "(" +
                ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                EMP_ID + " INTEGER, " +
                TRIP_ID + " INTEGER, " +
                TRIP_TYPE_MAIN + " INTEGER, " +
                EMP_PERSON_TYPE + " INTEGER DEFAULT 0, " +
                EMP_NAME + " VARCHAR, " +
                EMP_MOBILE + " VARCHAR, " +
                EMP_GENDER + " VARCHAR, " +
                EMP_ADDRESS + " VARCHAR, " +
                EMP_PINCODE + " VARCHAR, " +
                EMP_LATITUDE + " DOUBLE, " +
                EMP_LONGITUDE + " DOUBLE, " +
                EMP_SERVICE_TYPE + " VARCHAR, " +
                EMP_STATUS + " INTEGER DEFAULT 0, " +
                EMP_OTP + " VARCHAR, " +
                EMP_ACTION + " INTEGER, " +
                EMP_ACTION_LATITUDE + " DOUBLE, " +
                EMP_ACTION_LONGITUDE + " DOUBLE, " +
                EMP_ACTION_ADDRESS + " VARCHAR" +
                ")";

        db.execSQL(CREATE_EMPLOYEE_TABLE);

        // TRIP_STATUS starts at its default 0 on insert; the update methods move it to 1 and then
        // 2. The TRIP_START_* and verified-code columns stay NULL until updateTripStart fills
        // them.
        String CREATE_TRIP_TABLE = "CREATE TABLE " + TABLE_TRIP +
                "(" +
                ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                TRIP_ID + " INTEGER, " +
                TRIP_TYPE_MAIN + " INTEGER, " +
                TRIP_STATUS + " INTEGER DEFAULT 0, " +
                TRIP_DATE_TIME + " VARCHAR, " +
                TRIP_NUMBER + " VARCHAR, " +
                TRIP_SERVICE_TYPE + " VARCHAR, " +
                TRIP_VEHICLE_NO + " VARCHAR, " +
                TRIP_OTP_VERIFY + " INTEGER, " +
                TRIP_OTP_VERIFY_SECONDS + " INTEGER, " +
                TRIP_AUTO_END + " INTEGER, " +
                TRIP_MAX_HOUR + " INTEGER, " +
                TRIP_SEND_OTP_WHEN_START + " INTEGER, " +
                TRIP_WITHOUT_GUARD_AUTHENTICATION + " INTEGER, " +
                TRIP_START_DATE_TIME + " VARCHAR, " +
                TRIP_START_LATITUDE + " VARCHAR, " +
                TRIP_START_LONGITUDE + " VARCHAR, " +
                TRIP_START_ADDRESS + " VARCHAR, " +
                TRIP_VERIFYED_EMP_CODE + " VARCHAR" +
                ")";
        db.execSQL(CREATE_TRIP_TABLE);

        // Guard rows are written by the add methods and looked up by code in checkIsGuardVerify.
        String CREATE_GUARD_TABLE = "CREATE TABLE " + TABLE_GUARD +
                "(" +
                ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                TRIP_ID + " INTEGER, " +
                TRIP_TYPE_MAIN + " INTEGER, " +
                GUARD_CODE + " VARCHAR, " +
                GUARD_NAME + " VARCHAR, " +
                GUARD_MOBILE + " VARCHAR" +
                ")";
        db.execSQL(CREATE_GUARD_TABLE);
    }

    /**
     * Ignores oldVersion and newVersion. Any version change drops all four tables and rebuilds
     * them empty through onCreate, so stored trips and samples are lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOCATION_DATA);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_EMPLOYEE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TRIP);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_GUARD);
        onCreate(db);
    }

    /**
     * Counts the samples of all trips together. queryNumEntries returns a long, which is narrowed
     * to int here.
     */
    public int getDataCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        long cnt = DatabaseUtils.queryNumEntries(db, TABLE_LOCATION_DATA);
        db.close();
        return (int) cnt;
    }

    /**
     * Bound ? arguments carry the id and type as text, and SQLite's integer affinity on the
     * columns makes them compare as numbers. A trip with no samples gives 0.
     */
    public int getTripDataCount(int trip_id, int trip_type) {
        String[] selectionArgs = {String.valueOf(trip_id), String.valueOf(trip_type)};
        SQLiteDatabase db = this.getReadableDatabase();
        long cnt = DatabaseUtils.queryNumEntries(db, TABLE_LOCATION_DATA, TRIP_ID_LOCATION + " = ? AND " +
                TRIP_TYPE_LOCATION + " = ?", selectionArgs);
        db.close();
        return (int) cnt;
    }

    /**
     * Inserts one sample in its own transaction and returns false when an exception is thrown.
     * insert itself reports failure by returning -1 rather than throwing, and its return value is
     * not consulted, so true means only that no exception escaped.
     */
    public boolean addLocation(int trip_id, int trip_type, double last_lat, double last_lon,
                               double current_lat, double current_lon, String dateTime, String address) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(TRIP_ID_LOCATION, trip_id);
            values.put(TRIP_TYPE_LOCATION, trip_type);
            values.put(LAST_LATITUDE, last_lat);
            values.put(LAST_LONGITUDE, last_lon);
            values.put(LATITUDE, current_lat);
            values.put(LONGITUDE, current_lon);
            values.put(DATA_TIME, dateTime);
            values.put(ADDRESS, address);
            db.insert(TABLE_LOCATION_DATA, null, values);
            // Must run before endTransaction in finally; without it endTransaction rolls the
            // insert back even though no error occurred.
            db.setTransactionSuccessful();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Returns every sample of every trip, newest first, each as "lat,lon,time": latitude 12.5,
     * longitude 77.25 and time t give "12.5,77.25,t". If an exception stops the loop, the entries
     * collected so far are still returned. Range is suppressed because lint treats getColumnIndex
     * as possibly -1; every name used here is a column of the table.
     */
    @SuppressLint("Range")
    public ArrayList<String> getLocations() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ArrayList<String> locationList = new ArrayList<>();
        String query = null;
        Cursor cursor = null;
        try {
            query = "SELECT * FROM " + TABLE_LOCATION_DATA + " ORDER BY " + LOCATION_ID + " DESC";
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    String allLocation = String.valueOf(cursor.getDouble(cursor.getColumnIndex(LATITUDE))) + ","
                            + String.valueOf(cursor.getDouble(cursor.getColumnIndex(LONGITUDE))) + ","
                            + cursor.getString(cursor.getColumnIndex(DATA_TIME));
                    locationList.add(allLocation);
                } while (cursor.moveToNext());
            }
            db.setTransactionSuccessful();
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();
            db.close();
        }

        return locationList;
    }

    /**
     * Selects by trip id only, not trip type, oldest first. String.valueOf(double) formats each
     * latitude, so 12.0 comes back as "12.0", and a sample stored at 12.5 comes back as "12.5".
     */
    @SuppressLint("Range")
    public ArrayList<String> getTripLatitudes(int trip_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ArrayList<String> latitudeList = new ArrayList<>();
        String query = null;
        Cursor cursor = null;
        try {
            query = "SELECT " + LATITUDE + " FROM " + TABLE_LOCATION_DATA + " WHERE " + TRIP_ID_LOCATION + "=" + trip_id + " ORDER BY " + LOCATION_ID;
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    String latitude = String.valueOf(cursor.getDouble(cursor.getColumnIndex(LATITUDE)));
                    latitudeList.add(latitude);
                } while (cursor.moveToNext());
            }
            db.setTransactionSuccessful();
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();
            db.close();
        }

        return latitudeList;
    }

    /**
     * Same query shape as getTripLatitudes but for LONGITUDE. Entry i here and entry i there come
     * from the same row only if no sample of that trip id is added or deleted between the two
     * calls.
     */
    @SuppressLint("Range")
    public ArrayList<String> getTripLongitudes(int trip_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ArrayList<String> longitudeList = new ArrayList<>();
        String query = null;
        Cursor cursor = null;
        try {
            query = "SELECT " + LONGITUDE + " FROM " + TABLE_LOCATION_DATA + " WHERE " + TRIP_ID_LOCATION + "=" + trip_id + " ORDER BY " + LOCATION_ID;
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    String longitude = String.valueOf(cursor.getDouble(cursor.getColumnIndex(LONGITUDE)));
                    longitudeList.add(longitude);
                } while (cursor.moveToNext());
            }
            db.setTransactionSuccessful();
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();
            db.close();
        }

        return longitudeList;
    }

    /**
     * Addresses of one trip id, oldest first. A sample stored with a null address gives a null
     * entry, because getString returns null for SQL NULL.
     */
    @SuppressLint("Range")
    public ArrayList<String> getTripAddresses(int trip_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ArrayList<String> addressList = new ArrayList<>();
        String query = null;
        Cursor cursor = null;
        try {
            query = "SELECT " + ADDRESS + " FROM " + TABLE_LOCATION_DATA + " WHERE " + TRIP_ID_LOCATION + "=" + trip_id + " ORDER BY " + LOCATION_ID;
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    String address = cursor.getString(cursor.getColumnIndex(ADDRESS));
                    addressList.add(address);
                } while (cursor.moveToNext());
            }
            db.setTransactionSuccessful();
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();
            db.close();
        }

        return addressList;
    }

    /**
     * Builds three parallel arrays for one trip id and type, covering samples whose DATA_TIME lies
     * between start and end. The times are compared as Unix seconds; BETWEEN includes both ends,
     * so a sample at exactly end is kept. If either bound or a stored time cannot be parsed,
     * strftime gives NULL and that row is left out. If an exception is thrown, the returned object
     * keeps whatever it held before the setters that were not reached.
     */
    @SuppressLint("Range")
    public BulkLocalLocationData getTripLocationData(int trip_id, int trip_type, String start, String end) {
        SQLiteDatabase db = this.getWritableDatabase();
        BulkLocalLocationData bulkLocalLocationData = new BulkLocalLocationData();
        db.beginTransaction();
        String query = null;
        Cursor cursor = null;
        try {
            // start and end go through sqlText, so a quote in either stays inside its literal;
            // trip_id and trip_type are ints and are written in as digits.
            query = "SELECT "
                    + LATITUDE + "," + LONGITUDE + "," + ADDRESS + " FROM " + TABLE_LOCATION_DATA + " WHERE " + TRIP_ID_LOCATION + "=" + trip_id + " AND "
                    + TRIP_TYPE_LOCATION + "=" + trip_type + " AND strftime('%s', " + DATA_TIME + ") BETWEEN strftime('%s', " + sqlText(start) + ") AND strftime('%s', " + sqlText(end) + ")"
                    + " ORDER BY " + LOCATION_ID;
            // Prints the full query, bounds included, to standard output, which Android sends to
            // logcat.
            System.out.println("query-" + query);
            cursor = db.rawQuery(query, null);
            // All three arrays are sized from getCount before the loop, so index cannot pass their
            // length. With no matching rows each array has length 0, not null.
            String[] lat = new String[cursor.getCount()];
            String[] lon = new String[cursor.getCount()];
            String[] address = new String[cursor.getCount()];

            int index = 0;
            // A fresh cursor sits before the first row, so the first moveToNext lands on row 0 and
            // no moveToFirst is needed.
            while (cursor.moveToNext()) {
                lat[index] = String.valueOf(cursor.getDouble(cursor.getColumnIndex(LATITUDE)));
                lon[index] = String.valueOf(cursor.getDouble(cursor.getColumnIndex(LONGITUDE)));
                address[index] = cursor.getString(cursor.getColumnIndex(ADDRESS));
                index++;
            }
            bulkLocalLocationData.setLatitude(lat);
            bulkLocalLocationData.setLongitude(lon);
            bulkLocalLocationData.setAddress(address);
            db.setTransactionSuccessful();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return bulkLocalLocationData;
    }

    /**
     * Array form of getTripAddresses, read without a transaction; also selects by trip id only.
     * Sizing the array from getCount keeps index within bounds.
     */
    @SuppressLint("Range")
    public String[] getAddressArray(int trip_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + ADDRESS + " FROM " + TABLE_LOCATION_DATA + " WHERE " + TRIP_ID_LOCATION + "=" + trip_id + " ORDER BY " + LOCATION_ID, null);
        String[] address = new String[cursor.getCount()];

        int index = 0;
        while (cursor.moveToNext()) {
            address[index] = cursor.getString(cursor.getColumnIndex(ADDRESS));
            index++;
        }
        cursor.close();
        db.close();
        return address;
    }

    /**
     * Latitudes of one trip id as strings in insertion order; the array index lines up with
     * getLonArray and getAddressArray for the same id while the table is unchanged.
     */
    @SuppressLint("Range")
    public String[] getLatArray(int trip_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + LATITUDE + " FROM " + TABLE_LOCATION_DATA + " WHERE " + TRIP_ID_LOCATION + "=" + trip_id + " ORDER BY " + LOCATION_ID, null);
        String[] lat = new String[cursor.getCount()];

        int index = 0;
        while (cursor.moveToNext()) {
            lat[index] = String.valueOf(cursor.getDouble(cursor.getColumnIndex(LATITUDE)));
            index++;
        }
        cursor.close();
        db.close();
        return lat;
    }

    /**
     * Longitudes of one trip id as strings in insertion order, built the same way as getLatArray.
     */
    @SuppressLint("Range")
    public String[] getLonArray(int trip_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + LONGITUDE + " FROM " + TABLE_LOCATION_DATA + " WHERE " + TRIP_ID_LOCATION + "=" + trip_id + " ORDER BY " + LOCATION_ID, null);
        String[] lon = new String[cursor.getCount()];

        int index = 0;
        while (cursor.moveToNext()) {
            lon[index] = String.valueOf(cursor.getDouble(cursor.getColumnIndex(LONGITUDE)));
            index++;
        }
        cursor.close();
        db.close();
        return lon;
    }

    /**
     * Puts each latitude into the JSON array as a string, not a number, so 12.5 serialises as
     * "12.5" with quotes. An unknown trip id gives an empty array.
     */
    @SuppressLint("Range")
    public JSONArray getLatJSONArray(int trip_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + LATITUDE + " FROM " + TABLE_LOCATION_DATA + " WHERE " + TRIP_ID_LOCATION + "=" + trip_id + " ORDER BY " + LOCATION_ID, null);
        JSONArray array = new JSONArray();

        while (cursor.moveToNext()) {
            array.put(String.valueOf(cursor.getDouble(cursor.getColumnIndex(LATITUDE))));
        }
        cursor.close();
        db.close();
        return array;
    }

    /**
     * Longitude counterpart of getLatJSONArray, with values likewise stored as strings.
     */
    @SuppressLint("Range")
    public JSONArray getLonJSONArray(int trip_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + LONGITUDE + " FROM " + TABLE_LOCATION_DATA + " WHERE " + TRIP_ID_LOCATION + "=" + trip_id + " ORDER BY " + LOCATION_ID, null);
        JSONArray array = new JSONArray();

        while (cursor.moveToNext()) {
            array.put(String.valueOf(cursor.getDouble(cursor.getColumnIndex(LONGITUDE))));
        }
        cursor.close();
        db.close();
        return array;
    }

    /**
     * Addresses of one trip id in insertion order, for sending alongside the latitude and
     * longitude JSON arrays built by the same kind of query.
     */
    @SuppressLint("Range")
    public JSONArray getAddJSONArray(int trip_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + ADDRESS + " FROM " + TABLE_LOCATION_DATA + " WHERE " + TRIP_ID_LOCATION + "=" + trip_id + " ORDER BY " + LOCATION_ID, null);
        JSONArray array = new JSONArray();

        while (cursor.moveToNext()) {
            array.put(cursor.getString(cursor.getColumnIndex(ADDRESS)));
        }
        cursor.close();
        db.close();
        return array;
    }

    /**
     * Time of the sample with the lowest LOCATION_ID for this trip id and type, which is not
     * necessarily the earliest DATA_TIME. Returns the empty string when the trip has no samples or
     * the query throws.
     */
    @SuppressLint("Range")
    public String getFirstRecordTime(int trip_id, int trip_type) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        String dateTime = "";
        String query = null;
        Cursor cursor = null;
        try {
            query = "SELECT * FROM " + TABLE_LOCATION_DATA + " WHERE "
                    + TRIP_ID_LOCATION + "=" + trip_id + " AND "
                    + TRIP_TYPE_LOCATION + "=" + trip_type + " ORDER BY " + LOCATION_ID + " ASC LIMIT 1 ";
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                dateTime = cursor.getString(cursor.getColumnIndex(DATA_TIME));
            }
            db.setTransactionSuccessful();
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();
            db.close();
        }
        return dateTime;
    }

    /**
     * Newest sample across all trips. When the table is empty, the LocalLocationData comes back
     * with its defaults untouched. DISTANCE is not copied.
     */
    @SuppressLint("Range")
    public LocalLocationData getLastLocationRecord() {
        SQLiteDatabase db = this.getWritableDatabase();
        LocalLocationData localLocationData = new LocalLocationData();
        String query = null;
        Cursor cursor = null;
        // DESC with LIMIT 1 takes the highest LOCATION_ID, the sample inserted last, from any trip
        // and regardless of its DATA_TIME.
        query = "SELECT * FROM " + TABLE_LOCATION_DATA + " ORDER BY " + LOCATION_ID + " DESC LIMIT 1 ";
        cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            localLocationData.setId(cursor.getInt(cursor.getColumnIndex(LOCATION_ID)));
            localLocationData.setTrip_type(cursor.getInt(cursor.getColumnIndex(TRIP_TYPE_LOCATION)));
            localLocationData.setTrip_id(cursor.getInt(cursor.getColumnIndex(TRIP_ID_LOCATION)));
            localLocationData.setLast_latitude(cursor.getDouble(cursor.getColumnIndex(LAST_LATITUDE)));
            localLocationData.setLast_longitude(cursor.getDouble(cursor.getColumnIndex(LAST_LONGITUDE)));
            localLocationData.setLatitude(cursor.getDouble(cursor.getColumnIndex(LATITUDE)));
            localLocationData.setLongitude(cursor.getDouble(cursor.getColumnIndex(LONGITUDE)));
            localLocationData.setDate_time(cursor.getString(cursor.getColumnIndex(DATA_TIME)));
            localLocationData.setAddress(cursor.getString(cursor.getColumnIndex(ADDRESS)));
        }
        cursor.close();
        db.close();
        return localLocationData;
    }

    /**
     * Removes the single sample with this LOCATION_ID. An id that matches no row still returns
     * true, since the count returned by delete is not used.
     */
    public boolean deleteLocationData(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE_LOCATION_DATA, LOCATION_ID + " =?", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Removes every sample of one trip id and type; the trip, employee and guard rows are left in
     * place.
     */
    public boolean deleteTripData(int trip_id, int trip_type) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE_LOCATION_DATA, TRIP_ID_LOCATION + " =? AND " + TRIP_TYPE_LOCATION + " =?", new String[]{String.valueOf(trip_id), String.valueOf(trip_type)});
            db.setTransactionSuccessful();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            db.endTransaction();
            db.close();
        }
    }


    /**
     * Empties the location table in one statement without a transaction. Because the key is
     * AUTOINCREMENT, new samples continue from the highest id already used rather than restarting
     * at 1.
     */
    public void clearData() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_LOCATION_DATA);
    }

    //Trip Data
    public int checkTripDataAvailability(int trip_type_main, int trip_id) {
        // Returns how many trip rows match the type and id, so 0 means the trip is not stored; an
        // exception also yields 0. The argument order is type then id, the reverse of the location
        // methods.
        int count = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            Cursor cursor = db.query(TABLE_TRIP, null, TRIP_TYPE_MAIN + " = ? AND " + TRIP_ID + " = ?", new String[]{String.valueOf(trip_type_main), String.valueOf(trip_id)},
                    null, null, null);
            count = cursor.getCount();
            db.setTransactionSuccessful();
            cursor.close();
            return count;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.endTransaction();
        }
        db.close();
        return count;
    }

    /**
     * Stores a type two trip, its employees and its guards in one transaction. If any statement
     * throws, endTransaction rolls back all three inserts and false is returned. The employee list
     * must be non-empty: an empty list leaves nothing after VALUES, execSQL throws, and the trip
     * row is rolled back with it. An empty guard list stores no guards.
     */
    public boolean addTripDataTwo(int trip_type_main, AcceptTripTwo acceptTripTwo) {
        String insertSql = null;
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            // getResult() and getTripSettings() are dereferenced without checks. A null from
            // either throws, and the catch returns false after nothing has been committed.
            values.put(TRIP_ID, acceptTripTwo.getResult().getId());
            values.put(TRIP_TYPE_MAIN, trip_type_main);
            values.put(TRIP_DATE_TIME, acceptTripTwo.getResult().getTripDateTime());
            values.put(TRIP_NUMBER, acceptTripTwo.getResult().getTripNumber());
            values.put(TRIP_SERVICE_TYPE, acceptTripTwo.getResult().getTripType());
            values.put(TRIP_VEHICLE_NO, acceptTripTwo.getResult().getVehicleNo());
            values.put(TRIP_OTP_VERIFY, acceptTripTwo.getResult().getTripSettings().getTripOtpVerify());
            values.put(TRIP_OTP_VERIFY_SECONDS, acceptTripTwo.getResult().getTripSettings().getVerifyOtpSecondTripTypeTwo());
            values.put(TRIP_AUTO_END, acceptTripTwo.getResult().getTripSettings().getTripEndAuto());
            values.put(TRIP_MAX_HOUR, acceptTripTwo.getResult().getTripSettings().getMaxTripHr());
            values.put(TRIP_SEND_OTP_WHEN_START, acceptTripTwo.getResult().getTripSettings().getSendOtpAllWhenStartTripTypeTwo());
            values.put(TRIP_WITHOUT_GUARD_AUTHENTICATION, acceptTripTwo.getResult().getTripSettings().getTripWithoutGuardAuthTypeTwo());

            // The trip row goes in first; it stays uncommitted until setTransactionSuccessful runs
            // and endTransaction completes.
            db.insert(TABLE_TRIP, null, values);
            final StringBuilder stringBuilder = new StringBuilder();
            //Employee
            if (acceptTripTwo.getResult().getTripSettings().getTripOtpVerify() == 1 && acceptTripTwo.getResult().getTripSettings().getSendOtpAllWhenStartTripTypeTwo() == 1) {
                for (int i = 0; i < acceptTripTwo.getResult().getEmployee().size(); i++) {
                    // The check i < size always holds inside the loop, so a separator goes before
                    // every tuple except the first: two employees give "(...), (...)".
                    if (i > 0 && i < acceptTripTwo.getResult().getEmployee().size()) {
                        stringBuilder.append(", ");
                    }
                    // A gender of null or 0 is stored as Male; any other value is stored as
                    // Female.
                    String gender = "Male";
                    if (acceptTripTwo.getResult().getEmployee().get(i).getGender() != null && acceptTripTwo.getResult().getEmployee().get(i).getGender() != 0)
                        gender = "Female";
                    // The value order of each tuple must match the column list in insertSql
                    // below. Text goes through sqlText, so a null becomes the text 'null', not SQL
                    // NULL. Numbers are appended as they are.
                    stringBuilder
                            .append("(" + acceptTripTwo.getResult().getEmployee().get(i).getId() + ","
                                    + acceptTripTwo.getResult().getId() + ","
                                    + trip_type_main + ","
                                    + acceptTripTwo.getResult().getEmployee().get(i).getPersonType() + ","
                                    + sqlText(acceptTripTwo.getResult().getEmployee().get(i).getName()) + ","
                                    + sqlText(acceptTripTwo.getResult().getEmployee().get(i).getMobileNo()) + ","
                                    + sqlText(gender) + ","
                                    + sqlText(acceptTripTwo.getResult().getEmployee().get(i).getAddress()) + ","
                                    + sqlText(acceptTripTwo.getResult().getEmployee().get(i).getAddress()) + ","
                                    + acceptTripTwo.getResult().getEmployee().get(i).getLat() + ","
                                    + acceptTripTwo.getResult().getEmployee().get(i).getLong() + ","
                                    + sqlText(acceptTripTwo.getResult().getEmployee().get(i).getType()) + ","
                                    + sqlText(acceptTripTwo.getResult().getEmployee().get(i).getOtp()) + ")");
                }
                // The thirteen column names here pair one-to-one, in order, with the thirteen
                // values in each tuple built above.
                insertSql = "INSERT INTO " + TABLE_EMPLOYEE + "("
                        + EMP_ID + ", "
                        + TRIP_ID + ", "
                        + TRIP_TYPE_MAIN + ", "
                        + EMP_PERSON_TYPE + ", "
                        + EMP_NAME + ", "
                        + EMP_MOBILE + ", "
                        + EMP_GENDER + ", "
                        + EMP_ADDRESS + ", "
                        + EMP_PINCODE + ", "
                        + EMP_LATITUDE + ", "
                        + EMP_LONGITUDE + ", "
                        + EMP_SERVICE_TYPE + ", "
                        + EMP_OTP + ") VALUES " + stringBuilder.toString();
            } else {
                // Same tuples without the OTP value, so each has twelve values for the twelve
                // columns listed below.
                for (int i = 0; i < acceptTripTwo.getResult().getEmployee().size(); i++) {
                    if (i > 0 && i < acceptTripTwo.getResult().getEmployee().size()) {
                        stringBuilder.append(", ");
                    }
                    String gender = "Male";
                    if (acceptTripTwo.getResult().getEmployee().get(i).getGender() != null && acceptTripTwo.getResult().getEmployee().get(i).getGender() != 0)
                        gender = "Female";
                    stringBuilder
                            .append("(" + acceptTripTwo.getResult().getEmployee().get(i).getId() + ","
                                    + acceptTripTwo.getResult().getId() + ","
                                    + trip_type_main + ","
                                    + acceptTripTwo.getResult().getEmployee().get(i).getPersonType() + ","
                                    + sqlText(acceptTripTwo.getResult().getEmployee().get(i).getName()) + ","
                                    + sqlText(acceptTripTwo.getResult().getEmployee().get(i).getMobileNo()) + ","
                                    + sqlText(gender) + ","
                                    + sqlText(acceptTripTwo.getResult().getEmployee().get(i).getAddress()) + ","
                                    + sqlText(acceptTripTwo.getResult().getEmployee().get(i).getAddress()) + ","
                                    + acceptTripTwo.getResult().getEmployee().get(i).getLat() + ","
                                    + acceptTripTwo.getResult().getEmployee().get(i).getLong() + ","
                                    + sqlText(acceptTripTwo.getResult().getEmployee().get(i).getType()) + ")");
                }
                insertSql = "INSERT INTO " + TABLE_EMPLOYEE + "("
                        + EMP_ID + ", "
                        + TRIP_ID + ", "
                        + TRIP_TYPE_MAIN + ", "
                        + EMP_PERSON_TYPE + ", "
                        + EMP_NAME + ", "
                        + EMP_MOBILE + ", "
                        + EMP_GENDER + ", "
                        + EMP_ADDRESS + ", "
                        + EMP_PINCODE + ", "
                        + EMP_LATITUDE + ", "
                        + EMP_LONGITUDE + ", "
                        + EMP_SERVICE_TYPE + ") VALUES " + stringBuilder.toString();
            }
            // All employees go in through one multi-row INSERT, so one malformed tuple fails the
            // whole statement and, through the catch, rolls back the trip row too.
            db.execSQL(insertSql);
            //Employee Complete

            //Guard

            final StringBuilder stringBuilderGuard = new StringBuilder();
            // Each guard tuple has five values, in the order of the column list below: quoted
            // code, trip id, trip type, quoted name, quoted mobile.
            for (int i = 0; i < acceptTripTwo.getResult().getGuard().size(); i++) {
                if (i > 0 && i < acceptTripTwo.getResult().getGuard().size()) {
                    stringBuilderGuard.append(", ");
                }
                stringBuilderGuard.append("(" + sqlText(acceptTripTwo.getResult().getGuard().get(i).getEmpCode()) + ","
                        + acceptTripTwo.getResult().getId() + ","
                        + trip_type_main + ","
                        + sqlText(acceptTripTwo.getResult().getGuard().get(i).getName()) + ","
                        + sqlText(acceptTripTwo.getResult().getGuard().get(i).getMobile()) + ")");
            }
            insertSql = "INSERT INTO " + TABLE_GUARD + "("
                    + GUARD_CODE + ", "
                    + TRIP_ID + ", "
                    + TRIP_TYPE_MAIN + ", "
                    + GUARD_NAME + ", "
                    + GUARD_MOBILE + ") VALUES " + stringBuilderGuard.toString();
            // A trip without guards, e.g. one without guard authentication, stores none.
            if (stringBuilderGuard.length() > 0)
                db.execSQL(insertSql);

            //Guard Completes


            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("DB_ERROR", e.getMessage());
            // Returning from inside catch still runs finally, so endTransaction rolls back and the
            // handle is closed.
            return false;
        } finally {
            db.endTransaction();
            db.close();
        }
        // Reached only after setTransactionSuccessful, so true means the trip, its employees and
        // its guards were committed together.
        return true;
    }

    /**
     * Same flow and rollback rules as addTripDataTwo, but using the type three settings getters
     * and employee model. The employee id comes from getEmployeeId, gender and pincode are stored
     * as given, and EMP_PERSON_TYPE is not written, so it takes its default 0. As there, an empty
     * employee list leaves nothing after VALUES, the statement fails and everything rolls back.
     */
    public boolean addTripDataThree(int trip_type_main, AcceptTripThree acceptTripThree) {
        String insertSql = null;
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(TRIP_ID, acceptTripThree.getResult().getId());
            values.put(TRIP_TYPE_MAIN, trip_type_main);
            values.put(TRIP_DATE_TIME, acceptTripThree.getResult().getTripDateTime());
            values.put(TRIP_NUMBER, acceptTripThree.getResult().getTripNumber());
            values.put(TRIP_SERVICE_TYPE, acceptTripThree.getResult().getTripType());
            values.put(TRIP_VEHICLE_NO, acceptTripThree.getResult().getVehicleNo());
            values.put(TRIP_OTP_VERIFY, acceptTripThree.getResult().getTripSettings().getTripOtpVerify());
            // The type three seconds and send-OTP getters feed the same trip columns that the type
            // two method fills.
            values.put(TRIP_OTP_VERIFY_SECONDS, acceptTripThree.getResult().getTripSettings().getVerifyOtpSecondTripTypeThree());
            values.put(TRIP_AUTO_END, acceptTripThree.getResult().getTripSettings().getTripEndAuto());
            values.put(TRIP_MAX_HOUR, acceptTripThree.getResult().getTripSettings().getMaxTripHr());
            values.put(TRIP_SEND_OTP_WHEN_START, acceptTripThree.getResult().getTripSettings().getSendOtpAllWhenStartTripTypeThree());
            values.put(TRIP_WITHOUT_GUARD_AUTHENTICATION, acceptTripThree.getResult().getTripSettings().getTripWithoutGuardAuthTypeThree());

            db.insert(TABLE_TRIP, null, values);
            final StringBuilder stringBuilder = new StringBuilder();
            //Employee
            if (acceptTripThree.getResult().getTripSettings().getTripOtpVerify() == 1 && acceptTripThree.getResult().getTripSettings().getSendOtpAllWhenStartTripTypeThree() == 1) {
                for (int i = 0; i < acceptTripThree.getResult().getEmployee().size(); i++) {
                    if (i > 0 && i < acceptTripThree.getResult().getEmployee().size()) {
                        stringBuilder.append(", ");
                    }
                    // Twelve values in column-list order: id, trip id, trip type, name, mobile,
                    // gender, address, pincode, latitude, longitude, service type and OTP; text
                    // values pass through sqlText.
                    stringBuilder
                            .append("(" + acceptTripThree.getResult().getEmployee().get(i).getEmployeeId() + ","
                                    + acceptTripThree.getResult().getId() + ","
                                    + trip_type_main + ","
                                    + sqlText(acceptTripThree.getResult().getEmployee().get(i).getName()) + ","
                                    + sqlText(acceptTripThree.getResult().getEmployee().get(i).getMobileNo()) + ","
                                    + sqlText(acceptTripThree.getResult().getEmployee().get(i).getGender()) + ","
                                    + sqlText(acceptTripThree.getResult().getEmployee().get(i).getAddress()) + ","
                                    + sqlText(acceptTripThree.getResult().getEmployee().get(i).getPincode()) + ","
                                    + acceptTripThree.getResult().getEmployee().get(i).getLat() + ","
                                    + acceptTripThree.getResult().getEmployee().get(i).getLong() + ","
                                    + sqlText(acceptTripThree.getResult().getEmployee().get(i).getType()) + ","
                                    + sqlText(acceptTripThree.getResult().getEmployee().get(i).getOtp()) + ")");
                }
                insertSql = "INSERT INTO " + TABLE_EMPLOYEE + "("
                        + EMP_ID + ", "
                        + TRIP_ID + ", "
                        + TRIP_TYPE_MAIN + ", "
                        + EMP_NAME + ", "
                        + EMP_MOBILE + ", "
                        + EMP_GENDER + ", "
                        + EMP_ADDRESS + ", "
                        + EMP_PINCODE + ", "
                        + EMP_LATITUDE + ", "
                        + EMP_LONGITUDE + ", "
                        + EMP_SERVICE_TYPE + ", "
                        + EMP_OTP + ") VALUES " + stringBuilder.toString();
            } else {
                // Eleven values per tuple, the same as the branch above but without the OTP.
                for (int i = 0; i < acceptTripThree.getResult().getEmployee().size(); i++) {
                    if (i > 0 && i < acceptTripThree.getResult().getEmployee().size()) {
                        stringBuilder.append(", ");
                    }
                    stringBuilder
                            .append("(" + acceptTripThree.getResult().getEmployee().get(i).getEmployeeId() + ","
                                    + acceptTripThree.getResult().getId() + ","
                                    + trip_type_main + ","
                                    + sqlText(acceptTripThree.getResult().getEmployee().get(i).getName()) + ","
                                    + sqlText(acceptTripThree.getResult().getEmployee().get(i).getMobileNo()) + ","
                                    + sqlText(acceptTripThree.getResult().getEmployee().get(i).getGender()) + ","
                                    + sqlText(acceptTripThree.getResult().getEmployee().get(i).getAddress()) + ","
                                    + sqlText(acceptTripThree.getResult().getEmployee().get(i).getPincode()) + ","
                                    + acceptTripThree.getResult().getEmployee().get(i).getLat() + ","
                                    + acceptTripThree.getResult().getEmployee().get(i).getLong() + ","
                                    + sqlText(acceptTripThree.getResult().getEmployee().get(i).getType()) + ")");
                }
                insertSql = "INSERT INTO " + TABLE_EMPLOYEE + "("
                        + EMP_ID + ", "
                        + TRIP_ID + ", "
                        + TRIP_TYPE_MAIN + ", "
                        + EMP_NAME + ", "
                        + EMP_MOBILE + ", "
                        + EMP_GENDER + ", "
                        + EMP_ADDRESS + ", "
                        + EMP_PINCODE + ", "
                        + EMP_LATITUDE + ", "
                        + EMP_LONGITUDE + ", "
                        + EMP_SERVICE_TYPE + ") VALUES " + stringBuilder.toString();
            }

            // One statement inserts every employee; if it throws, the catch returns false and the
            // trip row is rolled back with it.
            db.execSQL(insertSql);
            //Employee Complete

            //Guard

            final StringBuilder stringBuilderGuard = new StringBuilder();
            // Guard tuples are built exactly as in addTripDataTwo, with the same five-column
            // order.
            for (int i = 0; i < acceptTripThree.getResult().getGuard().size(); i++) {
                if (i > 0 && i < acceptTripThree.getResult().getGuard().size()) {
                    stringBuilderGuard.append(", ");
                }
                stringBuilderGuard.append("(" + sqlText(acceptTripThree.getResult().getGuard().get(i).getEmpCode()) + ","
                        + acceptTripThree.getResult().getId() + ","
                        + trip_type_main + ","
                        + sqlText(acceptTripThree.getResult().getGuard().get(i).getName()) + ","
                        + sqlText(acceptTripThree.getResult().getGuard().get(i).getMobile()) + ")");
            }
            insertSql = "INSERT INTO " + TABLE_GUARD + "("
                    + GUARD_CODE + ", "
                    + TRIP_ID + ", "
                    + TRIP_TYPE_MAIN + ", "
                    + GUARD_NAME + ", "
                    + GUARD_MOBILE + ") VALUES " + stringBuilderGuard.toString();
            // A trip without guards, e.g. one without guard authentication, stores none.
            if (stringBuilderGuard.length() > 0)
                db.execSQL(insertSql);

            //Guard Completes


            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("DB_ERROR", e.getMessage());
            return false;
        } finally {
            db.endTransaction();
            db.close();
        }
        return true;
    }

    /**
     * Reads one trip by type and id into a LocalTrip; with no match the LocalTrip keeps its
     * defaults. With duplicate rows, moveToFirst takes whichever row SQLite returns first, since
     * there is no ORDER BY. The seconds and send-OTP columns go into the TypeThree setters
     * whatever the trip's type.
     */
    @SuppressLint("Range")
    public LocalTrip getTripData(int trip_type_main, int trip_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_TRIP + " WHERE " + TRIP_ID + "=" + trip_id
                + " AND " + TRIP_TYPE_MAIN + "=" + trip_type_main, null);
        LocalTrip localTrip = new LocalTrip();
        if (cursor.moveToFirst()) {
            localTrip.setMainTripType(cursor.getInt(cursor.getColumnIndex(TRIP_TYPE_MAIN)));
            localTrip.setId(cursor.getInt(cursor.getColumnIndex(TRIP_ID)));
            localTrip.setTripDateTime(cursor.getString(cursor.getColumnIndex(TRIP_DATE_TIME)));
            localTrip.setTripNumber(cursor.getString(cursor.getColumnIndex(TRIP_NUMBER)));
            localTrip.setTripType(cursor.getString(cursor.getColumnIndex(TRIP_SERVICE_TYPE)));
            localTrip.setVehicleNo(cursor.getString(cursor.getColumnIndex(TRIP_VEHICLE_NO)));
            localTrip.setTripOtpVerify(cursor.getInt(cursor.getColumnIndex(TRIP_OTP_VERIFY)));
            localTrip.setVerifyOtpSecondTripTypeThree(cursor.getInt(cursor.getColumnIndex(TRIP_OTP_VERIFY_SECONDS)));
            localTrip.setTripEndAuto(cursor.getInt(cursor.getColumnIndex(TRIP_AUTO_END)));
            localTrip.setMaxTripHr(cursor.getInt(cursor.getColumnIndex(TRIP_MAX_HOUR)));
            localTrip.setSendOtpAllWhenStartTripTypeThree(cursor.getInt(cursor.getColumnIndex(TRIP_SEND_OTP_WHEN_START)));
            localTrip.setStartLatitude(cursor.getDouble(cursor.getColumnIndex(TRIP_START_LATITUDE)));
            localTrip.setStartLongitude(cursor.getDouble(cursor.getColumnIndex(TRIP_START_LONGITUDE)));
            localTrip.setStartAddress(cursor.getString(cursor.getColumnIndex(TRIP_START_ADDRESS)));
            localTrip.setStartDateTime(cursor.getString(cursor.getColumnIndex(TRIP_START_DATE_TIME)));
            localTrip.setVerifyedEmpCode(cursor.getString(cursor.getColumnIndex(TRIP_VERIFYED_EMP_CODE)));
            localTrip.setTripWithoutGuardAuthentication(cursor.getInt(cursor.getColumnIndex(TRIP_WITHOUT_GUARD_AUTHENTICATION)));
        }
        cursor.close();
        return localTrip;
    }

    /**
     * Every employee row of one trip, of any person type, in insertion order; an unknown trip
     * gives an empty list.
     */
    @SuppressLint("Range")
    public ArrayList<LocalEmployees> getTripEmployee(int trip_type_main, int trip_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_EMPLOYEE + " WHERE " + TRIP_ID + "=" + trip_id
                + " AND " + TRIP_TYPE_MAIN + "=" + trip_type_main + " ORDER BY " + ID + " ASC", null);
        ArrayList<LocalEmployees> arrayList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                LocalEmployees localEmployees = new LocalEmployees();
                localEmployees.setMainTripType(cursor.getInt(cursor.getColumnIndex(TRIP_TYPE_MAIN)));
                localEmployees.setTripId(cursor.getInt(cursor.getColumnIndex(TRIP_ID)));
                localEmployees.setPerson_type(cursor.getInt(cursor.getColumnIndex(EMP_PERSON_TYPE)));
                localEmployees.setEmployeeId(cursor.getInt(cursor.getColumnIndex(EMP_ID)));
                localEmployees.setName(cursor.getString(cursor.getColumnIndex(EMP_NAME)));
                localEmployees.setMobileNo(cursor.getString(cursor.getColumnIndex(EMP_MOBILE)));
                localEmployees.setGender(cursor.getString(cursor.getColumnIndex(EMP_GENDER)));
                localEmployees.setAddress(cursor.getString(cursor.getColumnIndex(EMP_ADDRESS)));
                localEmployees.setPincode(cursor.getString(cursor.getColumnIndex(EMP_PINCODE)));
                localEmployees.setLat(cursor.getDouble(cursor.getColumnIndex(EMP_LATITUDE)));
                localEmployees.set_long(cursor.getDouble(cursor.getColumnIndex(EMP_LONGITUDE)));
                localEmployees.setOtp(cursor.getString(cursor.getColumnIndex(EMP_OTP)));
                localEmployees.setStatus(cursor.getInt(cursor.getColumnIndex(EMP_STATUS)));
                localEmployees.setType(cursor.getString(cursor.getColumnIndex(EMP_SERVICE_TYPE)));
                arrayList.add(localEmployees);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Runs the same query as getTripEmployee and skips, in Java rather than in SQL, each row whose
     * EMP_PERSON_TYPE is not 0. A LocalEmployees object is still created for each skipped row and
     * then dropped.
     */
    @SuppressLint("Range")
    public ArrayList<LocalEmployees> getTripEmployeeWithoutGuard(int trip_type_main, int trip_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_EMPLOYEE + " WHERE " + TRIP_ID + "=" + trip_id
                + " AND " + TRIP_TYPE_MAIN + "=" + trip_type_main + " ORDER BY " + ID + " ASC", null);
        ArrayList<LocalEmployees> arrayList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                LocalEmployees localEmployees = new LocalEmployees();
                if (cursor.getInt(cursor.getColumnIndex(EMP_PERSON_TYPE)) == 0) {
                    localEmployees.setMainTripType(cursor.getInt(cursor.getColumnIndex(TRIP_TYPE_MAIN)));
                    localEmployees.setTripId(cursor.getInt(cursor.getColumnIndex(TRIP_ID)));
                    localEmployees.setPerson_type(cursor.getInt(cursor.getColumnIndex(EMP_PERSON_TYPE)));
                    localEmployees.setEmployeeId(cursor.getInt(cursor.getColumnIndex(EMP_ID)));
                    localEmployees.setName(cursor.getString(cursor.getColumnIndex(EMP_NAME)));
                    localEmployees.setMobileNo(cursor.getString(cursor.getColumnIndex(EMP_MOBILE)));
                    localEmployees.setGender(cursor.getString(cursor.getColumnIndex(EMP_GENDER)));
                    localEmployees.setAddress(cursor.getString(cursor.getColumnIndex(EMP_ADDRESS)));
                    localEmployees.setPincode(cursor.getString(cursor.getColumnIndex(EMP_PINCODE)));
                    localEmployees.setLat(cursor.getDouble(cursor.getColumnIndex(EMP_LATITUDE)));
                    localEmployees.set_long(cursor.getDouble(cursor.getColumnIndex(EMP_LONGITUDE)));
                    localEmployees.setOtp(cursor.getString(cursor.getColumnIndex(EMP_OTP)));
                    localEmployees.setStatus(cursor.getInt(cursor.getColumnIndex(EMP_STATUS)));
                    localEmployees.setType(cursor.getString(cursor.getColumnIndex(EMP_SERVICE_TYPE)));
                    arrayList.add(localEmployees);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Counts rows in the employee table, not the guard table, for this trip with EMP_PERSON_TYPE
     * 1. Gives 0 when none match or the query throws.
     */
    public int checkIsGuardAvailableInTrip(int trip_type_main, int trip_id) {
        int count = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_EMPLOYEE + " WHERE " + TRIP_ID + "=" + trip_id
                    + " AND " + TRIP_TYPE_MAIN + "=" + trip_type_main + " AND " + EMP_PERSON_TYPE + "=1 ORDER BY " + ID + " ASC", null);
            count = cursor.getCount();
            db.setTransactionSuccessful();
            cursor.close();
            return count;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.endTransaction();
        }
        db.close();
        return count;
    }

    /**
     * Sets the matching trip to status 1 and records the start time from Utils.getCurrentDateTime,
     * the start position and address, and the verifying employee code. Once this commits,
     * isAnySameTypeTripStart and getSpecificTypeTripData find the trip. The update count is not
     * checked, so a trip that is not stored still gives true.
     */
    public boolean updateTripStart(int trip_type_main, int trip_id, double trip_start_latitude,
                                   double trip_start_longitude, String trip_start_address, String verifyEmpCode) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(TRIP_START_DATE_TIME, Utils.getCurrentDateTime());
            values.put(TRIP_START_LATITUDE, trip_start_latitude);
            values.put(TRIP_START_LONGITUDE, trip_start_longitude);
            values.put(TRIP_START_ADDRESS, trip_start_address);
            values.put(TRIP_STATUS, 1);
            values.put(TRIP_VERIFYED_EMP_CODE, verifyEmpCode);
            db.update(TABLE_TRIP, values, TRIP_TYPE_MAIN + " =? AND " + TRIP_ID + " =?", new String[]{String.valueOf(trip_type_main), String.valueOf(trip_id)});
            db.setTransactionSuccessful();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Sets status 2 and overwrites TRIP_START_DATE_TIME with the current time. After this,
     * isAnySameTypeTripStart and getSpecificTypeTripData no longer see the trip, because they look
     * only for status 1.
     */
    public boolean updateTripStatus(int trip_type_main, int trip_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(TRIP_START_DATE_TIME, Utils.getCurrentDateTime());
            values.put(TRIP_STATUS, 2);
            db.update(TABLE_TRIP, values, TRIP_TYPE_MAIN + " =? AND " + TRIP_ID + " =?", new String[]{String.valueOf(trip_type_main), String.valueOf(trip_id)});
            db.setTransactionSuccessful();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Deletes the whole trip row, not just its start fields; the employees, guards and samples
     * each need their own delete call.
     */
    public boolean deleteTripStartData(int trip_type_main, int trip_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE_TRIP, TRIP_TYPE_MAIN + " =? AND " + TRIP_ID + " =?", new String[]{String.valueOf(trip_type_main), String.valueOf(trip_id)});
            db.setTransactionSuccessful();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Deletes every employee row of one trip, of any person type, matched by type and id.
     */
    public boolean deleteTripEmployees(int trip_type_main, int trip_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE_EMPLOYEE, TRIP_TYPE_MAIN + " =? AND " + TRIP_ID + " =?", new String[]{String.valueOf(trip_type_main), String.valueOf(trip_id)});
            db.setTransactionSuccessful();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Deletes the guard rows of one trip; after this, checkIsGuardVerify returns 0 for any code on
     * that trip.
     */
    public boolean deleteTripGuards(int trip_type_main, int trip_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE_GUARD, TRIP_TYPE_MAIN + " =? AND " + TRIP_ID + " =?", new String[]{String.valueOf(trip_type_main), String.valueOf(trip_id)});
            db.setTransactionSuccessful();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Counts guard rows of the trip whose code equals verifyEmpCode exactly, case included; a
     * result above 0 means the code matched. Because sqlText quotes it, a null code is compared as
     * the text 'null', not as SQL NULL.
     */
    public int checkIsGuardVerify(int trip_type_main, int trip_id, String verifyEmpCode) {
        int count = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        String query = null;
        Cursor cursor = null;
        try {
            query = "SELECT * FROM " + TABLE_GUARD + " WHERE "
                    + TRIP_TYPE_MAIN + "=" + trip_type_main + " AND "
                    + TRIP_ID + "=" + trip_id
                    + " AND " + GUARD_CODE + "=" + sqlText(verifyEmpCode);
            cursor = db.rawQuery(query, null);
            count = cursor.getCount();
            db.setTransactionSuccessful();
            cursor.close();
            return count;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.endTransaction();
        }
        db.close();
        return count;
    }

    /**
     * True when some trip of this type has status 1, meaning updateTripStart has run and
     * updateTripStatus has not yet set 2. LIMIT 1 caps the count at one row; an exception yields
     * false.
     */
    public boolean isAnySameTypeTripStart(int trip_type_main) {

        boolean started = false;
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        String query = null;
        Cursor cursor = null;
        try {
            query = "SELECT * FROM " + TABLE_TRIP + " WHERE "
                    + TRIP_TYPE_MAIN + "=" + trip_type_main + " AND "
                    + TRIP_STATUS + "= 1"
                    + " LIMIT 1 ";
            cursor = db.rawQuery(query, null);
            if (cursor.getCount() > 0) {
                started = true;
            }
            db.setTransactionSuccessful();
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return started;
    }

    /**
     * Returns the started (status 1) trip of one type, the same row isAnySameTypeTripStart tests
     * for. Without a match the LocalTrip keeps its defaults. If several trips of one type have
     * status 1, which one comes back is unspecified, as the query has no ORDER BY.
     */
    @SuppressLint("Range")
    public LocalTrip getSpecificTypeTripData(int trip_type_main) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_TRIP + " WHERE "
                + TRIP_TYPE_MAIN + "=" + trip_type_main + " AND "
                + TRIP_STATUS + "= 1"
                + " LIMIT 1 ", null);
        LocalTrip localTrip = new LocalTrip();
        if (cursor.moveToFirst()) {
            localTrip.setMainTripType(cursor.getInt(cursor.getColumnIndex(TRIP_TYPE_MAIN)));
            localTrip.setId(cursor.getInt(cursor.getColumnIndex(TRIP_ID)));
            localTrip.setTripDateTime(cursor.getString(cursor.getColumnIndex(TRIP_DATE_TIME)));
            localTrip.setTripNumber(cursor.getString(cursor.getColumnIndex(TRIP_NUMBER)));
            localTrip.setTripType(cursor.getString(cursor.getColumnIndex(TRIP_SERVICE_TYPE)));
            localTrip.setVehicleNo(cursor.getString(cursor.getColumnIndex(TRIP_VEHICLE_NO)));
            localTrip.setTripOtpVerify(cursor.getInt(cursor.getColumnIndex(TRIP_OTP_VERIFY)));
            localTrip.setVerifyOtpSecondTripTypeThree(cursor.getInt(cursor.getColumnIndex(TRIP_OTP_VERIFY_SECONDS)));
            localTrip.setTripEndAuto(cursor.getInt(cursor.getColumnIndex(TRIP_AUTO_END)));
            localTrip.setMaxTripHr(cursor.getInt(cursor.getColumnIndex(TRIP_MAX_HOUR)));
            localTrip.setSendOtpAllWhenStartTripTypeThree(cursor.getInt(cursor.getColumnIndex(TRIP_SEND_OTP_WHEN_START)));
            localTrip.setStartLatitude(cursor.getDouble(cursor.getColumnIndex(TRIP_START_LATITUDE)));
            localTrip.setStartLongitude(cursor.getDouble(cursor.getColumnIndex(TRIP_START_LONGITUDE)));
            localTrip.setStartAddress(cursor.getString(cursor.getColumnIndex(TRIP_START_ADDRESS)));
            localTrip.setStartDateTime(cursor.getString(cursor.getColumnIndex(TRIP_START_DATE_TIME)));
            localTrip.setVerifyedEmpCode(cursor.getString(cursor.getColumnIndex(TRIP_VERIFYED_EMP_CODE)));
            localTrip.setTripWithoutGuardAuthentication(cursor.getInt(cursor.getColumnIndex(TRIP_WITHOUT_GUARD_AUTHENTICATION)));
        }
        // Only the cursor is closed here; the database handle from getWritableDatabase stays open
        // after the method returns.
        cursor.close();
        return localTrip;
    }

}

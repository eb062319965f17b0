/*
 * Every value is a compile-time constant, so Java copies it into each class that uses it, and all
 * those classes must be rebuilt together after a change. Some strings fill more than one role.
 * TRIP_ID and TYPE are request keys and also push data keys read by MessagingService, and TRIP_ID
 * is an intent extra as well, so changing one changes it everywhere.
 */
package com.api.sarathi.util;

/**
 * App-wide string constants. Request keys carry the server's field names and the values sent to
 * the server are the server's values; API_* names only pick a call in ApiConnection and must stay
 * distinct; intent extras, preference keys and the broadcast action are plain unique strings.
 */
public class Constant {

    /**
     * Backend web root, without a trailing slash (the local backend stand-in).
     */
    public static final String DOMAIN = "http://127.0.0.1:8089";

    //API names (ApiConnection)
    public static final String API_GET_MOBILE = "getMobileNumber";
    public static final String API_CHECK_USER_VERIFICATION = "auth/checkUserVerify";
    public static final String API_VERIFY_USER = "auth/checkOTP";
    public static final String API_LOGIN = "auth/login";
    public static final String API_SET_PASSWORD = "auth/setPassword";
    public static final String API_SEND_FORGOTPASS_OTP = "auth/sendForgetPasswordOTP";
    public static final String API_CHECK_FORGOTPASS_OTP = "auth/checkResetPasswordOTP";
    public static final String API_RESET_PASSWORD = "auth/resetPassword";
    public static final String API_CHANGE_PASSWORD = "changePassword";
    public static final String API_LOGOUT = "auth/logout";
    public static final String API_DASHBOARD_DATA = "dashboard";
    public static final String API_CSP_SETTING = "cspSettings";
    public static final String API_ALLOCATED_TRIPS = "allotedTripLists";
    /**
     * Trip calls come in sets by type: a plain name for type one, and TYPE_TWO or _THREE twins for
     * the others. A screen that serves several types must pick the name that matches its FLAG.
     */
    public static final String API_ALLOCATED_TRIPS_TYPE_TWO = "allotedTripTypeTwoLists";
    public static final String API_ALLOCATED_TRIPS_TYPE_THREE = "allotedTripTypeThreeLists";
    public static final String API_ACCEPT_TRIPS = "acceptTripOne";
    public static final String API_ACCEPT_TRIPS_TYPE_TWO = "acceptTripTypeTwo";
    public static final String API_ACCEPT_TRIPS_TYPE_THREE = "acceptTripTypeThree";
    public static final String API_TRIP_START_END = "startEndTripOne";
    public static final String API_TRIP_START_END_TYPE_TWO = "startEndTripTypeTwo";
    public static final String API_TRIP_START_END_TYPE_THREE = "startEndTripTypeThree";
    public static final String API_SEND_LOCATION = "sendLocation";
    public static final String API_SEND_LOCATION_TYPE_TWO = "sendLocationTripTypeTwo";
    /**
     * The tracking services pass these three bulk names to TripLocationService, one per trip type.
     * Each upload carries the latitudes, longitudes and addresses of all the trip's stored samples
     * at once.
     */
    public static final String API_BULK_LOCATION_ONE = "sendLocationBulk";
    public static final String API_BULK_LOCATION_TWO = "sendLocationTripTypeTwoBulk";
    public static final String API_BULK_LOCATION_THREE = "sendLocationTripTypeThreeBulk";
    public static final String API_TRIP_TYPE_ONE_DETAILS = "tripTypeOneDetails";
    public static final String API_TRIP_TYPE_TWO_DETAILS = "tripTypeTwoDetails";
    public static final String API_TRIP_DETAILS_TYPE_THREE = "tripTypeThreeDetails";
    public static final String API_TRIP_TYPE_ONE_MONTHLY_LIST = "tripTypeOneList";
    public static final String API_TRIP_TYPE_TWO_MONTHLY_LIST = "tripTypeTwoLists";
    public static final String API_TRIP_TYPE_THREE_MONTHLY_LIST = "tripTypeThreeLists";
    public static final String API_TRIP_TYPE_TWO_DATA_EMPLOYEE = "tripTypeTwoDetail";
    public static final String API_TRIP_TYPE_THREE_DATA_EMPLOYEE = "tripTypeThreeDetail";
    /**
     * From here on, the unsuffixed employee calls belong to trip type two, as most of their values
     * show, and the _THREE names belong to type three.
     */
    public static final String API_SEND_OTP_TO_EMPLOYEE = "tripTypeTwoSendOtp";
    public static final String API_SEND_OTP_TO_EMPLOYEE_THREE = "tripTypeThreeSendOtp";
    public static final String API_VERIFY_EMPLOYEE_OTP = "tripTypeTwoVerifyOtp";
    public static final String API_VERIFY_EMPLOYEE_OTP_THREE = "tripTypeThreeVerifyOtp";
    public static final String API_DROP_PICKUP_EMPLOYEE = "tripTypeTwoDropPickup";
    public static final String API_DROP_PICKUP_EMPLOYEE_THREE = "tripTypeThreeDropPickup";
    public static final String API_EMPLOYEE_NOT_COME = "employeeNotCome";
    public static final String API_EMPLOYEE_NOT_COME_THREE = "employeeNotComeTripTypeThree";
    public static final String API_CHECK_ALL_PICKUP_DROPS_DONE = "checkTripTypeTwo";
    public static final String API_CHECK_ALL_PICKUP_DROPS_DONE_THREE = "checkTripTypeThree";
    /**
     * One name serves both trip types two and three; it has no per-type twin, so the trip type
     * travels with the request.
     */
    public static final String API_ACCEPT_CHANGES_RUNTIME = "acceptRuntimeTripData";
    /**
     * Used when a trip of type two or three was started offline and is uploaded later;
     * NetworkService's broadcast is what sets that upload going.
     */
    public static final String API_NO_CONNECTION_DATA_TWO = "noConnectionStartTripDataTwo";
    public static final String API_NO_CONNECTION_DATA_THREE = "noConnectionStartTripDataThree";
    public static final String API_GUARD_VERIFY_TRIP_TYPE_TWO_THREE = "guardVerifyTripTwoThree";
    public static final String API_GET_INSPECTION_PARAMS = "getInspectionParameters";
    public static final String API_UPLOAD_INSPECTION_DATA = "uploadInspectionData";
    public static final String API_GET_VEHICLES = "vehicles";
    public static final String API_VEHICLE_INFO = "vehicleDetails";
    public static final String API_VEHICLE_TRIPS = "vehicleTrips";
    public static final String API_VEHICLE_PAY_SLIP = "vehiclePaySlip";
    public static final String API_VEHICLE_PAY_SLIP_APPROVE_REJECT = "vehiclePaySlipsApproveReject";
    public static final String API_DOCUMENT_DETAIL = "expiryDocument";

    //Request keys (the server's field names), several also used as intent extras
    public static final String TOKEN = "firebase_token";
    /**
     * MOBILE is the request key mobile_no; USER_MOBILE below is a different key, the preference
     * for the stored number.
     */
    public static final String MOBILE = "mobile_no";
    public static final String OTP = "otp";
    public static final String PASSWORD = "password";
    public static final String OLD_PASSWORD = "old_password";
    /**
     * MessagingService reads it as a push data key and puts it as an intent extra for
     * EmployeeActivity, and the tracking services get it as an extra too, so all of them must
     * agree on it.
     */
    public static final String TRIP_ID = "trip_id";
    /**
     * Also the push data key for the trip type, which MessagingService parses as an int and passes
     * on as FLAG.
     */
    public static final String TYPE = "type";
    public static final String LAT = "lat";
    public static final String LONG = "long";
    public static final String DISTANCE = "distance";
    public static final String ADDRESS = "address";
    public static final String TRIP_ENDING = "trip_ending";
    public static final String DEVICE_ID = "device_id";
    public static final String MONTH = "month";
    public static final String EMPLOYEE_ID = "employee_id";
    public static final String VEHICLE_ID = "vehicle_id";
    public static final String FROM_DATE = "from_date";
    public static final String TO_DATE = "to_date";
    public static final String PAY_SLIP_ID = "payslip_id";
    public static final String MESSAGE = "message";
    public static final String EMP_CODE = "emp_code";
    public static final String INSPECTION_ID = "inspection_id";
    public static final String FIELD_VALUE = "textbox_value";
    public static final String INSPECTION_TYPE = "inspection_type";

    //Values sent to the server
    public static final String ACCEPT = "accept";
    public static final String REJECT = "reject";
    public static final String START = "start";
    public static final String END = "end";
    public static final String PICKUP = "pickup";
    public static final String DROP = "drop";
    public static final String PAY_SLIP_APPROVE = "approve";
    /**
     * Holds the same text as REJECT, but the two are separate names, so either can change without
     * the other.
     */
    public static final String PAY_SLIP_REJECT = "reject";

    //Intent extras
    public static final String FROM = "from";
    public static final String WEB_LINK = "link";
    public static final String TRIP_TYPE = "trip_type";
    /**
     * FLAG carries the trip type into activities and services; TRIP_TYPE is a different key, so
     * the two are not interchangeable.
     */
    public static final String FLAG = "flag";
    /**
     * Same text as the vehicle_no JSON key in the models, but here only an intent extra;
     * TripsActivity passes it to the tracking service.
     */
    public static final String VEHICLE_NO = "vehicle_no";
    public static final String PATH = "path";
    public static final String PAY_SLIP_STATUS = "pay_slip_status";
    /**
     * These five extras carry a trip's settings from its stored LocalTrip into the notification
     * intent that MessagingService builds.
     */
    public static final String IS_TRIP_OTP_VERIFY = "is_trip_otp_verify";
    public static final String IS_TRIP_END_AUTO = "is_trip_end_auto";
    public static final String TRIP_MAX_HOURS = "trip_max_hours";
    public static final String SEND_OTP_ALL_WHEN_START_TRIP = "send_otp_all_when_start_trip";
    public static final String OTP_VERIFY_SECONDS = "otp_verify_seconds";
    public static final String TRIP_TYPE_PICK_DROP = "trip_type_pick_drop";
    public static final String IS_LAST_EMPLOYEE = "is_last_employee";

    //Preference keys (SharedData)
    public static final String IS_LOGIN = "is_login";
    /**
     * Shares its text with the access_token reply key, but here it names a stored preference.
     */
    public static final String ACCESS_TOKEN = "access_token";
    public static final String ROLE_ID = "role_id";
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String USER_MOBILE = "user_mobile";
    public static final String USER_EMAIL = "user_email";
    public static final String USER_ADDRESS = "user_address";
    public static final String USER_PHOTO = "user_photo";
    public static final String FCM_TOKEN = "fcm_token";
    public static final String IS_NEED_TO_REFRESH = "is_need_to_refresh";
    public static final String IS_NEED_TO_REFRESH_TYPE_THREE = "is_need_to_refresh_type_three";
    public static final String IS_TRIP_END = "is_trip_end";
    public static final String IS_EMPLOYEE_PICK_DROP = "is_employee_pick_drop";
    public static final String TRIP_STATUS = "trip_status";
    public static final String LAST_LATITUDE = "last_latitude";
    public static final String LAST_LONGITUDE = "last_longitude";

    //Broadcast action and analytics event
    public static final String REFRESH_NETWORK_AVAILABLE_NOW = "com.api.sarathi.REFRESH_NETWORK_AVAILABLE_NOW";
    /**
     * Event name passed to analytics; changing it files later clicks under a new name.
     */
    public static final String LOG_EVENT_BUTTON_CLICK = "button_click";
}

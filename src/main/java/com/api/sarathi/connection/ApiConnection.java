/*
 * Sends the app's HTTP requests through Retrofit and turns each JSON reply into a model object for
 * a caller-supplied CallBack. Each method has the same shape. An if/else chain on the API string
 * picks the ApiInterface method and fills its arguments, the call is enqueued, and a second chain
 * on the same string picks the Gson model class for the reply. callService uses the plain client
 * for the login, verification and password flows. callAuthService, callAuthSer and
 * callAuthFileService build an authorised client from the access token kept in SharedData, and
 * callWeb asks for a route between two coordinate pairs. A SpinKitView, where one is passed, is
 * hidden when the callback fires, and onSuccess is the only CallBack method these methods call.
 */
package com.api.sarathi.connection;

import android.util.Log;
import android.view.View;

import com.api.sarathi.model.AcceptTrip;
import com.api.sarathi.model.AcceptTripDataChange;
import com.api.sarathi.model.AcceptTripThree;
import com.api.sarathi.model.AcceptTripTwo;
import com.api.sarathi.model.BulkLocation;
import com.api.sarathi.model.CSPSetting;
import com.api.sarathi.model.CheckAllPickupDropDoneTypeThree;
import com.api.sarathi.model.CheckAllPickupDropDoneTypeTwo;
import com.api.sarathi.model.CheckOTP;
import com.api.sarathi.model.CheckUserVerify;
import com.api.sarathi.model.Common;
import com.api.sarathi.model.Dashboard;
import com.api.sarathi.model.DocumentList;
import com.api.sarathi.model.EmployeeNotShow;
import com.api.sarathi.model.EmployeePickupDrop;
import com.api.sarathi.model.GetMobile;
import com.api.sarathi.model.GuardVerify;
import com.api.sarathi.model.Inspections;
import com.api.sarathi.model.LocationRoute;
import com.api.sarathi.model.Login;
import com.api.sarathi.model.PaySlipAcceptReject;
import com.api.sarathi.model.ResetPassword;
import com.api.sarathi.model.TripList;
import com.api.sarathi.model.TripListTypeThree;
import com.api.sarathi.model.TripListTypeTwo;
import com.api.sarathi.model.TripStartEnd;
import com.api.sarathi.model.TripTypeOneDetail;
import com.api.sarathi.model.TripTypeTwo;
import com.api.sarathi.model.TripTypeTwoDetail;
import com.api.sarathi.model.VehicleInfo;
import com.api.sarathi.model.VehicleList;
import com.api.sarathi.model.VehiclePaySlip;
import com.api.sarathi.model.VehicleTrips;
import com.api.sarathi.model.VerifyEmployeeOTP;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.MyApp;
import com.api.sarathi.util.SharedData;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds only static methods and no fields, so the class keeps no state between requests. In each
 * method the request chain and the parse chain must name the same API strings. A string matched
 * only in the first chain is sent, but its reply is read and dropped without reaching callBack.
 */
public class ApiConnection {

    /**
     * Unauthenticated requests for the mobile-number, user verification, login, set-password and
     * forgotten-password flows. hashMap supplies form values under Constant keys; a key the chosen
     * branch reads but the map lacks is passed on as null by HashMap.get. Unlike the authorised
     * methods, no status code is compared here: any reply for which Retrofit supplies a body is
     * parsed.
     */
    public static void callService(String API, HashMap<String, String> hashMap, SpinKitView spinKitView, CallBack callBack) {

        // Plain client from ApiClient.getInstance(); the authorised methods below use
        // getInstanceAuth with the stored access token instead.
        ApiInterface apiInterface = ApiClient.getInstance().getApiInterface();
        // Remains null unless API equals one of the eight strings tested below, and it is
        // dereferenced by enqueue right after the chain, so API must be one of them.
        Call<ResponseBody> call = null;
        // Shown before the request is built, so spinKitView must be non-null for every call to
        // this method.
        spinKitView.setVisibility(View.VISIBLE);

        // Each branch reads only the keys its endpoint takes. For example, API_VERIFY_USER reads
        // MOBILE and OTP, while API_LOGIN reads TOKEN, MOBILE and PASSWORD; any other entries in
        // the map are ignored.
        if (API.equals(Constant.API_GET_MOBILE)) {
            call = apiInterface.getMobileNumber(hashMap.get(Constant.TOKEN));
        } else if (API.equals(Constant.API_CHECK_USER_VERIFICATION)) {
            call = apiInterface.checkUserVerification(hashMap.get(Constant.MOBILE));
        } else if (API.equals(Constant.API_VERIFY_USER)) {
            call = apiInterface.verifyUser(hashMap.get(Constant.MOBILE),
                    hashMap.get(Constant.OTP));
        } else if (API.equals(Constant.API_LOGIN)) {
            call = apiInterface.userLogin(hashMap.get(Constant.TOKEN),
                    hashMap.get(Constant.MOBILE), hashMap.get(Constant.PASSWORD));
        } else if (API.equals(Constant.API_SET_PASSWORD)) {
            // Reads the same three keys as login, and its reply is also parsed into the Login
            // model further down.
            call = apiInterface.setPassword(hashMap.get(Constant.TOKEN),
                    hashMap.get(Constant.MOBILE), hashMap.get(Constant.PASSWORD));
        } else if (API.equals(Constant.API_SEND_FORGOTPASS_OTP)) {
            call = apiInterface.sendForgotPassOTP(hashMap.get(Constant.MOBILE));
        } else if (API.equals(Constant.API_CHECK_FORGOTPASS_OTP)) {
            call = apiInterface.checkForgotPassOTP(hashMap.get(Constant.MOBILE), hashMap.get(Constant.OTP));
        } else if (API.equals(Constant.API_RESET_PASSWORD)) {
            // Same TOKEN, MOBILE and PASSWORD keys as login, but the reply is parsed as
            // ResetPassword rather than Login.
            call = apiInterface.resetPassword(hashMap.get(Constant.TOKEN),
                    hashMap.get(Constant.MOBILE), hashMap.get(Constant.PASSWORD));
        }

        // enqueue runs the request asynchronously and returns at once, so callService returns
        // before any reply arrives; results reach the caller only through this anonymous Callback.
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Hidden before any parsing, so the spinner goes away even when the body is null
                // or reading or parsing throws.
                spinKitView.setVisibility(View.GONE);
                try {
                    // Retrofit fills body() only for a successful status; for an error status res
                    // is null, nothing is parsed and callBack is not called.
                    ResponseBody res = response.body();
                    Log.d("res_code", String.valueOf(response.code()));

                    if (res != null) {
                        // string() reads the whole body and closes it, so the body can be consumed
                        // only once; the logged text and the parsed text both come from this
                        // single read.
                        String responseString = res.string();
                        System.out.println("res-" + responseString);

                        // A new Gson is made for each reply. The class passed to fromJson decides
                        // which JSON fields are mapped, and fields missing from the reply keep
                        // their Java defaults in the model.
                        if (API.equals(Constant.API_GET_MOBILE)) {
                            GetMobile model = new Gson().fromJson(responseString,
                                    GetMobile.class);
                            callBack.onSuccess(model);

                        } else if (API.equals(Constant.API_CHECK_USER_VERIFICATION)) {
                            CheckUserVerify model = new Gson().fromJson(responseString,
                                    CheckUserVerify.class);
                            callBack.onSuccess(model);

                        } else if (API.equals(Constant.API_VERIFY_USER)) {
                            CheckOTP model = new Gson().fromJson(responseString,
                                    CheckOTP.class);
                            callBack.onSuccess(model);

                        } else if (API.equals(Constant.API_LOGIN)) {
                            Login model = new Gson().fromJson(responseString,
                                    Login.class);
                            callBack.onSuccess(model);

                        } else if (API.equals(Constant.API_SET_PASSWORD)) {
                            // Setting a password replies in the same shape as login, so both APIs
                            // parse into Login.
                            Login model = new Gson().fromJson(responseString,
                                    Login.class);
                            callBack.onSuccess(model);

                        } else if (API.equals(Constant.API_SEND_FORGOTPASS_OTP)) {
                            // The send and check steps of the forgotten-password OTP flow both
                            // parse into the generic Common model.
                            Common model = new Gson().fromJson(responseString,
                                    Common.class);
                            callBack.onSuccess(model);

                        } else if (API.equals(Constant.API_CHECK_FORGOTPASS_OTP)) {
                            Common model = new Gson().fromJson(responseString,
                                    Common.class);
                            callBack.onSuccess(model);

                        } else if (API.equals(Constant.API_RESET_PASSWORD)) {
                            ResetPassword model = new Gson().fromJson(responseString,
                                    ResetPassword.class);
                            callBack.onSuccess(model);

                        }
                    }
                } catch (IOException | JsonParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure hides the spinner and nothing else; callBack is not
                // notified.
                spinKitView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Authorised requests for trips of type one, two and three, vehicles, pay slips, documents,
     * CSP settings, inspections, logout and password change. showProgress decides only whether the
     * spinner is shown. Both callbacks hide it in every case, so spinKitView must be non-null even
     * when showProgress is false. Several APIs share one model class; for example, the allocated
     * and monthly type-one lists both parse into TripList.
     */
    public static void callAuthService(String API, HashMap<String, String> hashMap, SpinKitView spinKitView, boolean showProgress, CallBack callBack) {

        // The access token is read from SharedData, through the application context from MyApp, on
        // every call and handed to ApiClient.getInstanceAuth.
        ApiInterface apiInterface = ApiClient.getInstanceAuth(new SharedData(MyApp.getAppContext())
                .getString(Constant.ACCESS_TOKEN)).getApiInterfaceAuth();
        if (showProgress)
            spinKitView.setVisibility(View.VISIBLE);
        // Remains null unless API matches one of the branches below, and it is enqueued right
        // after the chain; the parse chain in onResponse must list the same strings.
        Call<ResponseBody> call = null;

        if (API.equals(Constant.API_CHANGE_PASSWORD)) {
            call = apiInterface.changePassword(hashMap.get(Constant.OLD_PASSWORD), hashMap.get(Constant.PASSWORD));
        } else if (API.equals(Constant.API_LOGOUT)) {
            call = apiInterface.logout(hashMap.get(Constant.TOKEN));
        } else if (API.equals(Constant.API_ALLOCATED_TRIPS)) {
            // Takes no arguments, so hashMap is not read for this API. The same holds for the type
            // two and three allocated lists, the dashboard, vehicles, documents and CSP settings.
            call = apiInterface.getAllocatedTripList();
        } else if (API.equals(Constant.API_ACCEPT_TRIPS)) {
            call = apiInterface.acceptTrip(hashMap.get(Constant.TRIP_ID), hashMap.get(Constant.TYPE));
        } else if (API.equals(Constant.API_TRIP_START_END)) {
            // Type one start/end sends eight values with ADDRESS among them. The type two and type
            // three variants below send seven and have no ADDRESS.
            call = apiInterface.tripStartEnd(hashMap.get(Constant.TRIP_ID), hashMap.get(Constant.TYPE),
                    hashMap.get(Constant.LAT), hashMap.get(Constant.LONG),
                    hashMap.get(Constant.DISTANCE), hashMap.get(Constant.ADDRESS),
                    hashMap.get(Constant.TRIP_ENDING), hashMap.get(Constant.DEVICE_ID));
        } else if (API.equals(Constant.API_SEND_LOCATION)) {
            // The type one location update sends ADDRESS as a fifth value, while the type two
            // variant sends only trip, latitude, longitude and distance. This chain has no
            // single-location branch for type three; callAuthSer has bulk branches for all three
            // types.
            call = apiInterface.sendLocationData(hashMap.get(Constant.TRIP_ID),
                    hashMap.get(Constant.LAT), hashMap.get(Constant.LONG),
                    hashMap.get(Constant.DISTANCE), hashMap.get(Constant.ADDRESS));
        } else if (API.equals(Constant.API_TRIP_TYPE_ONE_DETAILS)) {
            call = apiInterface.tripTypeOneDetails(hashMap.get(Constant.TRIP_ID));
        } else if (API.equals(Constant.API_TRIP_TYPE_ONE_MONTHLY_LIST)) {
            call = apiInterface.tripTypeOneMonthlyList(hashMap.get(Constant.MONTH));
        } else if (API.equals(Constant.API_ALLOCATED_TRIPS_TYPE_TWO)) {
            call = apiInterface.getAllocatedTripTypeTwoList();
        } else if (API.equals(Constant.API_ACCEPT_TRIPS_TYPE_TWO)) {
            call = apiInterface.acceptTripTypeTwo(hashMap.get(Constant.TRIP_ID), hashMap.get(Constant.TYPE));
        } else if (API.equals(Constant.API_TRIP_TYPE_TWO_DATA_EMPLOYEE)) {
            call = apiInterface.getTripTypeTwoDataEmployee(hashMap.get(Constant.TRIP_ID));
        } else if (API.equals(Constant.API_TRIP_START_END_TYPE_TWO)) {
            call = apiInterface.tripStartEndTypeTwo(hashMap.get(Constant.TRIP_ID), hashMap.get(Constant.TYPE),
                    hashMap.get(Constant.LAT), hashMap.get(Constant.LONG),
                    hashMap.get(Constant.DISTANCE), hashMap.get(Constant.TRIP_ENDING),
                    hashMap.get(Constant.DEVICE_ID));
        } else if (API.equals(Constant.API_SEND_LOCATION_TYPE_TWO)) {
            call = apiInterface.sendLocationDataTypeTwo(hashMap.get(Constant.TRIP_ID),
                    hashMap.get(Constant.LAT), hashMap.get(Constant.LONG), hashMap.get(Constant.DISTANCE));
        } else if (API.equals(Constant.API_SEND_OTP_TO_EMPLOYEE)) {
            // The send-OTP and verify-OTP branches both send TRIP_ID and EMPLOYEE_ID, and
            // verification adds the OTP value. Their type three twins further down read the same
            // keys in the same order.
            call = apiInterface.sendOTPTripTwo(hashMap.get(Constant.TRIP_ID), hashMap.get(Constant.EMPLOYEE_ID));
        } else if (API.equals(Constant.API_VERIFY_EMPLOYEE_OTP)) {
            call = apiInterface.verifyOTPTripTypeTwo(hashMap.get(Constant.TRIP_ID), hashMap.get(Constant.EMPLOYEE_ID),
                    hashMap.get(Constant.OTP));
        } else if (API.equals(Constant.API_DROP_PICKUP_EMPLOYEE)) {
            // Sends TYPE, LAT, LONG and ADDRESS after the trip and employee ids. The type three
            // branch below sends the same six keys in the same order, and both replies parse into
            // EmployeePickupDrop.
            call = apiInterface.pickupDropTripTypeTwo(hashMap.get(Constant.TRIP_ID), hashMap.get(Constant.EMPLOYEE_ID),
                    hashMap.get(Constant.TYPE), hashMap.get(Constant.LAT),
                    hashMap.get(Constant.LONG), hashMap.get(Constant.ADDRESS));
        } else if (API.equals(Constant.API_TRIP_TYPE_TWO_DETAILS)) {
            call = apiInterface.tripTypeTwoDetails(hashMap.get(Constant.TRIP_ID));
        } else if (API.equals(Constant.API_TRIP_TYPE_TWO_MONTHLY_LIST)) {
            call = apiInterface.tripTypeTwoMonthlyList(hashMap.get(Constant.MONTH));
        } else if (API.equals(Constant.API_DASHBOARD_DATA)) {
            call = apiInterface.getDashboardData();
        } else if (API.equals(Constant.API_GET_VEHICLES)) {
            call = apiInterface.getVehicles();
        } else if (API.equals(Constant.API_VEHICLE_INFO)) {
            call = apiInterface.getVehicleInfo(hashMap.get(Constant.VEHICLE_ID));
        } else if (API.equals(Constant.API_VEHICLE_TRIPS)) {
            // FROM_DATE and TO_DATE are passed as the map holds them; no date format is checked in
            // this method.
            call = apiInterface.getVehicleTrips(hashMap.get(Constant.VEHICLE_ID),
                    hashMap.get(Constant.FROM_DATE), hashMap.get(Constant.TO_DATE));
        } else if (API.equals(Constant.API_VEHICLE_PAY_SLIP)) {
            call = apiInterface.getVehiclePaySlips(hashMap.get(Constant.VEHICLE_ID));
        } else if (API.equals(Constant.API_VEHICLE_PAY_SLIP_APPROVE_REJECT)) {
            // Text-only approve/reject. The same API string in callAuthFileService goes to
            // vehiclePaySlipApproveReject with file parts instead, and both paths parse the reply
            // into PaySlipAcceptReject.
            call = apiInterface.vehiclePaySlipsApproveReject(hashMap.get(Constant.PAY_SLIP_ID),
                    hashMap.get(Constant.TYPE), hashMap.get(Constant.MESSAGE));
        } else if (API.equals(Constant.API_DOCUMENT_DETAIL)) {
            call = apiInterface.getDocuments();
        } else if (API.equals(Constant.API_CSP_SETTING)) {
            call = apiInterface.getCSPSettings();
        } else if (API.equals(Constant.API_CHECK_ALL_PICKUP_DROPS_DONE)) {
            call = apiInterface.checkAllDropPickupDone(hashMap.get(Constant.TRIP_ID));
        } else if (API.equals(Constant.API_EMPLOYEE_NOT_COME)) {
            // Sends TRIP_ID, EMPLOYEE_ID, LAT, LONG and ADDRESS. The type three variant further
            // down reads the same five keys, and both replies parse into EmployeeNotShow.
            call = apiInterface.employeeNotCome(hashMap.get(Constant.TRIP_ID),
                    hashMap.get(Constant.EMPLOYEE_ID),
                    hashMap.get(Constant.LAT), hashMap.get(Constant.LONG), hashMap.get(Constant.ADDRESS));
        } else if (API.equals(Constant.API_ALLOCATED_TRIPS_TYPE_THREE)) {
            call = apiInterface.getAllocatedTripTypeThreeList();
        } else if (API.equals(Constant.API_ACCEPT_TRIPS_TYPE_THREE)) {
            call = apiInterface.acceptTripTypeThree(hashMap.get(Constant.TRIP_ID), hashMap.get(Constant.TYPE));
        } else if (API.equals(Constant.API_TRIP_START_END_TYPE_THREE)) {
            call = apiInterface.tripStartEndTypeThree(hashMap.get(Constant.TRIP_ID), hashMap.get(Constant.TYPE),
                    hashMap.get(Constant.LAT), hashMap.get(Constant.LONG),
                    hashMap.get(Constant.DISTANCE), hashMap.get(Constant.TRIP_ENDING),
                    hashMap.get(Constant.DEVICE_ID));
        } else if (API.equals(Constant.API_TRIP_TYPE_THREE_DATA_EMPLOYEE)) {
            call = apiInterface.getTripTypeThreeDataEmployee(hashMap.get(Constant.TRIP_ID));
        } else if (API.equals(Constant.API_SEND_OTP_TO_EMPLOYEE_THREE)) {
            call = apiInterface.sendOTPTripThree(hashMap.get(Constant.TRIP_ID), hashMap.get(Constant.EMPLOYEE_ID));
        } else if (API.equals(Constant.API_VERIFY_EMPLOYEE_OTP_THREE)) {
            call = apiInterface.verifyOTPTripTypeThree(hashMap.get(Constant.TRIP_ID), hashMap.get(Constant.EMPLOYEE_ID),
                    hashMap.get(Constant.OTP));
        } else if (API.equals(Constant.API_DROP_PICKUP_EMPLOYEE_THREE)) {
            call = apiInterface.pickupDropTripTypeThree(hashMap.get(Constant.TRIP_ID), hashMap.get(Constant.EMPLOYEE_ID),
                    hashMap.get(Constant.TYPE), hashMap.get(Constant.LAT),
                    hashMap.get(Constant.LONG), hashMap.get(Constant.ADDRESS));
        } else if (API.equals(Constant.API_TRIP_DETAILS_TYPE_THREE)) {
            call = apiInterface.tripTypeThreeDetails(hashMap.get(Constant.TRIP_ID));
        } else if (API.equals(Constant.API_TRIP_TYPE_THREE_MONTHLY_LIST)) {
            call = apiInterface.tripTypeThreeMonthlyList(hashMap.get(Constant.MONTH));
        } else if (API.equals(Constant.API_EMPLOYEE_NOT_COME_THREE)) {
            call = apiInterface.employeeNotComeThree(hashMap.get(Constant.TRIP_ID),
                    hashMap.get(Constant.EMPLOYEE_ID),
                    hashMap.get(Constant.LAT), hashMap.get(Constant.LONG), hashMap.get(Constant.ADDRESS));
        } else if (API.equals(Constant.API_CHECK_ALL_PICKUP_DROPS_DONE_THREE)) {
            call = apiInterface.checkAllDropPickupDoneThree(hashMap.get(Constant.TRIP_ID));
        } else if (API.equals(Constant.API_ACCEPT_CHANGES_RUNTIME)) {
            // Sends only TRIP_ID and TYPE, and the reply has its own AcceptTripDataChange model.
            call = apiInterface.acceptRuntimeTripDataChange(hashMap.get(Constant.TRIP_ID), hashMap.get(Constant.TYPE));
        } else if (API.equals(Constant.API_NO_CONNECTION_DATA_TWO)) {
            // The two no-connection variants each send seven values, EMP_CODE and DEVICE_ID among
            // them but no TRIP_ENDING or ADDRESS, and both replies parse into Common.
            call = apiInterface.noConnectionStartTripDataTwo(hashMap.get(Constant.TRIP_ID), hashMap.get(Constant.TYPE),
                    hashMap.get(Constant.LAT), hashMap.get(Constant.LONG),
                    hashMap.get(Constant.DISTANCE), hashMap.get(Constant.DEVICE_ID),
                    hashMap.get(Constant.EMP_CODE));
        } else if (API.equals(Constant.API_NO_CONNECTION_DATA_THREE)) {
            call = apiInterface.noConnectionStartTripDataThree(hashMap.get(Constant.TRIP_ID), hashMap.get(Constant.TYPE),
                    hashMap.get(Constant.LAT), hashMap.get(Constant.LONG),
                    hashMap.get(Constant.DISTANCE), hashMap.get(Constant.DEVICE_ID),
                    hashMap.get(Constant.EMP_CODE));
        } else if (API.equals(Constant.API_GUARD_VERIFY_TRIP_TYPE_TWO_THREE)) {
            // One guard-verify API serves trip types two and three; TYPE and EMP_CODE are passed
            // through as given with TRIP_ID.
            call = apiInterface.guardVerify(hashMap.get(Constant.TRIP_ID), hashMap.get(Constant.TYPE), hashMap.get(Constant.EMP_CODE));
        } else if (API.equals(Constant.API_GET_INSPECTION_PARAMS)) {
            call = apiInterface.getInspectionParameters(hashMap.get(Constant.TRIP_ID), hashMap.get(Constant.TYPE));
        }

        // A model reaches onSuccess only when the body is non-null and the status is exactly 200.
        // A 201 or 204, an error status, a network failure, an IOException while reading or a body
        // that is not the expected JSON all end with the spinner hidden and callBack never called.
        // Callers must not rely on onSuccess to reset their own state.
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Hidden before the status check, so the spinner is cleared for every status,
                // including those whose bodies are never parsed.
                spinKitView.setVisibility(View.GONE);
                try {
                    ResponseBody res = response.body();
                    Log.d("res_code", String.valueOf(response.code()));

                    if (res != null) {
                        // Exact comparison. Unlike callService, which parses any body Retrofit
                        // supplies, this method parses only a 200 reply.
                        if (response.code() == 200) {
                            String responseString = res.string();
                            System.out.println("res-" + responseString);

                            // Branch order does not matter here, because each API string appears
                            // in exactly one branch of this chain.
                            if (API.equals(Constant.API_LOGOUT)) {
                                Common model = new Gson().fromJson(responseString,
                                        Common.class);
                                callBack.onSuccess(model);

                            } else if (API.equals(Constant.API_CHANGE_PASSWORD)) {
                                Common model = new Gson().fromJson(responseString,
                                        Common.class);
                                callBack.onSuccess(model);

                            } else if (API.equals(Constant.API_ALLOCATED_TRIPS) || API.equals(Constant.API_TRIP_TYPE_ONE_MONTHLY_LIST)) {
                                TripList model = new Gson().fromJson(responseString,
                                        TripList.class);
                                callBack.onSuccess(model);

                            } else if (API.equals(Constant.API_ACCEPT_TRIPS)) {
                                AcceptTrip model = new Gson().fromJson(responseString,
                                        AcceptTrip.class);
                                callBack.onSuccess(model);

                            } else if (API.equals(Constant.API_ACCEPT_TRIPS_TYPE_TWO)) {
                                AcceptTripTwo model = new Gson().fromJson(responseString,
                                        AcceptTripTwo.class);
                                callBack.onSuccess(model);

                            } else if (API.equals(Constant.API_ACCEPT_TRIPS_TYPE_THREE)) {
                                AcceptTripThree model = new Gson().fromJson(responseString,
                                        AcceptTripThree.class);
                                callBack.onSuccess(model);

                            } else if (API.equals(Constant.API_TRIP_START_END) ||
                                    API.equals(Constant.API_TRIP_START_END_TYPE_TWO) ||
                                    API.equals(Constant.API_TRIP_START_END_TYPE_THREE)) {
                                // All three start/end endpoints reply in the TripStartEnd shape,
                                // so the trip type does not change the parsed model.
                                TripStartEnd model = new Gson().fromJson(responseString,
                                        TripStartEnd.class);
                                callBack.onSuccess(model);

                            } else if (API.equals(Constant.API_SEND_LOCATION) ||
                                    API.equals(Constant.API_SEND_LOCATION_TYPE_TWO)) {
                                Common model = new Gson().fromJson(responseString,
                                        Common.class);
                                callBack.onSuccess(model);

                            } else if (API.equals(Constant.API_ALLOCATED_TRIPS_TYPE_TWO) || API.equals(Constant.API_TRIP_TYPE_TWO_MONTHLY_LIST)) {
                                TripListTypeTwo model = new Gson().fromJson(responseString,
                                        TripListTypeTwo.class);
                                callBack.onSuccess(model);

                            } else if (API.equals(Constant.API_TRIP_TYPE_TWO_DATA_EMPLOYEE) ||
                                    API.equals(Constant.API_TRIP_TYPE_THREE_DATA_EMPLOYEE)) {
                                // The type three employee data is parsed with the type two model
                                // TripTypeTwo. The same sharing holds for the type two and three
                                // trip details, which both use TripTypeTwoDetail.
                                TripTypeTwo model = new Gson().fromJson(responseString,
                                        TripTypeTwo.class);
                                callBack.onSuccess(model);

                            } else if (API.equals(Constant.API_SEND_OTP_TO_EMPLOYEE) ||
                                    API.equals(Constant.API_SEND_OTP_TO_EMPLOYEE_THREE)) {
                                Common model = new Gson().fromJson(responseString,
                                        Common.class);
                                callBack.onSuccess(model);

                            } else if (API.equals(Constant.API_VERIFY_EMPLOYEE_OTP) ||
                                    API.equals(Constant.API_VERIFY_EMPLOYEE_OTP_THREE)) {
                                VerifyEmployeeOTP model = new Gson().fromJson(responseString,
                                        VerifyEmployeeOTP.class);
                                callBack.onSuccess(model);

                            } else if (API.equals(Constant.API_DROP_PICKUP_EMPLOYEE) ||
                                    API.equals(Constant.API_DROP_PICKUP_EMPLOYEE_THREE)) {
                                EmployeePickupDrop model = new Gson().fromJson(responseString,
                                        EmployeePickupDrop.class);
                                callBack.onSuccess(model);

                            } else if (API.equals(Constant.API_TRIP_TYPE_TWO_DETAILS) ||
                                    API.equals(Constant.API_TRIP_DETAILS_TYPE_THREE)) {
                                TripTypeTwoDetail model = new Gson().fromJson(responseString,
                                        TripTypeTwoDetail.class);
                                callBack.onSuccess(model);

                            } else if (API.equals(Constant.API_TRIP_TYPE_ONE_DETAILS)) {
                                TripTypeOneDetail model = new Gson().fromJson(responseString,
                                        TripTypeOneDetail.class);
                                callBack.onSuccess(model);

                            } else if (API.equals(Constant.API_DASHBOARD_DATA)) {
                                Dashboard model = new Gson().fromJson(responseString,
                                        Dashboard.class);
                                callBack.onSuccess(model);

                            } else if (API.equals(Constant.API_GET_VEHICLES)) {
                                VehicleList model = new Gson().fromJson(responseString,
                                        VehicleList.class);
                                callBack.onSuccess(model);

                            } else if (API.equals(Constant.API_VEHICLE_INFO)) {
                                VehicleInfo model = new Gson().fromJson(responseString,
                                        VehicleInfo.class);
                                callBack.onSuccess(model);

                            } else if (API.equals(Constant.API_DOCUMENT_DETAIL)) {
                                DocumentList model = new Gson().fromJson(responseString,
                                        DocumentList.class);
                                callBack.onSuccess(model);

                            } else if (API.equals(Constant.API_VEHICLE_TRIPS)) {
                                VehicleTrips model = new Gson().fromJson(responseString,
                                        VehicleTrips.class);
                                callBack.onSuccess(model);

                            } else if (API.equals(Constant.API_VEHICLE_PAY_SLIP)) {
                                VehiclePaySlip model = new Gson().fromJson(responseString,
                                        VehiclePaySlip.class);
                                callBack.onSuccess(model);

                            } else if (API.equals(Constant.API_VEHICLE_PAY_SLIP_APPROVE_REJECT)) {
                                PaySlipAcceptReject model = new Gson().fromJson(responseString,
                                        PaySlipAcceptReject.class);
                                callBack.onSuccess(model);

                            } else if (API.equals(Constant.API_CSP_SETTING)) {
                                CSPSetting model = new Gson().fromJson(responseString,
                                        CSPSetting.class);
                                callBack.onSuccess(model);

                            } else if (API.equals(Constant.API_CHECK_ALL_PICKUP_DROPS_DONE)) {
                                // Type two and type three pickup/drop checks use separate models,
                                // CheckAllPickupDropDoneTypeTwo here and
                                // CheckAllPickupDropDoneTypeThree further down, unlike most paired
                                // APIs in this chain.
                                CheckAllPickupDropDoneTypeTwo model = new Gson().fromJson(responseString,
                                        CheckAllPickupDropDoneTypeTwo.class);
                                callBack.onSuccess(model);

                            } else if (API.equals(Constant.API_EMPLOYEE_NOT_COME) ||
                                    API.equals(Constant.API_EMPLOYEE_NOT_COME_THREE)) {
                                EmployeeNotShow model = new Gson().fromJson(responseString,
                                        EmployeeNotShow.class);
                                callBack.onSuccess(model);

                            } else if (API.equals(Constant.API_ALLOCATED_TRIPS_TYPE_THREE) ||
                                    API.equals(Constant.API_TRIP_TYPE_THREE_MONTHLY_LIST)) {
                                TripListTypeThree model = new Gson().fromJson(responseString,
                                        TripListTypeThree.class);
                                callBack.onSuccess(model);

                            } else if (API.equals(Constant.API_CHECK_ALL_PICKUP_DROPS_DONE_THREE)) {
                                CheckAllPickupDropDoneTypeThree model = new Gson().fromJson(responseString,
                                        CheckAllPickupDropDoneTypeThree.class);
                                callBack.onSuccess(model);

                            } else if (API.equals(Constant.API_ACCEPT_CHANGES_RUNTIME)) {
                                AcceptTripDataChange model = new Gson().fromJson(responseString,
                                        AcceptTripDataChange.class);
                                callBack.onSuccess(model);

                            } else if (API.equals(Constant.API_NO_CONNECTION_DATA_TWO) ||
                                    API.equals(Constant.API_NO_CONNECTION_DATA_THREE)) {
                                Common model = new Gson().fromJson(responseString,
                                        Common.class);
                                callBack.onSuccess(model);

                            } else if (API.equals(Constant.API_GUARD_VERIFY_TRIP_TYPE_TWO_THREE)) {
                                GuardVerify model = new Gson().fromJson(responseString,
                                        GuardVerify.class);
                                callBack.onSuccess(model);

                            } else if (API.equals(Constant.API_GET_INSPECTION_PARAMS)) {
                                Inspections model = new Gson().fromJson(responseString,
                                        Inspections.class);
                                callBack.onSuccess(model);

                            }
                        }
                    }
                } catch (IOException | JsonParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                spinKitView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Requests a route from (lati, longi) to (dropLati, dropLon) on the unauthenticated client and
     * delivers a LocationRoute. It takes no API string and shows no spinner. Each pair is joined
     * as "lat,lon" through String.valueOf, so 12.5 and 77.25 become "12.5,77.25".
     */
    public static void callWeb(CallBack callBack, double lati, double longi, double dropLati, double dropLon) {
        ApiInterface apiInterface = ApiClient.getInstance().getApiInterface();
        // The fixed "car" and "summary" arguments go out with every request; only the two
        // coordinate strings vary from call to call.
        Call<ResponseBody> call = apiInterface.getRoute("car",
                String.valueOf(lati).concat(",").concat(String.valueOf(longi)),
                String.valueOf(dropLati).concat(",").concat(String.valueOf(dropLon)),
                "summary",
                "YOUR_API_KEY");

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The status is checked before the body here, the reverse order of the other
                    // methods. A 200 reply without a body is skipped.
                    if (response.code() == 200) {
                        ResponseBody res = response.body();
                        if (res != null) {
                            String responseString = res.string();
                            System.out.println("res-" + responseString);
                            LocationRoute model = new Gson().fromJson(responseString,
                                    LocationRoute.class);
                            callBack.onSuccess(model);

                        }
                    }
                } catch (IOException | JsonParseException e) {
                    e.printStackTrace();
                }
            }

            // Failures are not reported to callBack or logged, so the caller learns only of
            // successful routes.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Sends a batch of points for one trip in a single authorised request, picking the type one,
     * two or three bulk endpoint by API string. The latitude, longitude and address arrays are
     * handed to the interface unchanged. spinKitView must be non-null, because both callbacks hide
     * it whatever showProgress is.
     */
    public static void callAuthSer(String API, String tripId, String latArray[], String longArray[], String addressArray[], SpinKitView spinKitView, boolean showProgress, CallBack callBack) {

        ApiInterface apiInterface = ApiClient.getInstanceAuth(new SharedData(MyApp.getAppContext())
                .getString(Constant.ACCESS_TOKEN)).getApiInterfaceAuth();
        if (showProgress)
            spinKitView.setVisibility(View.VISIBLE);
        Call<ResponseBody> call = null;

        // Only the three bulk strings set call, so API must be one of them before enqueue runs.
        if (API.equals(Constant.API_BULK_LOCATION_ONE)) {
            call = apiInterface.sendLocationDataBulk(tripId, latArray, longArray, addressArray);
        } else if (API.equals(Constant.API_BULK_LOCATION_TWO)) {
            call = apiInterface.sendLocationDataBulkTypeTwo(tripId, latArray, longArray, addressArray);
        } else if (API.equals(Constant.API_BULK_LOCATION_THREE)) {
            call = apiInterface.sendLocationDataBulkTypeThree(tripId, latArray, longArray, addressArray);
        }

        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                spinKitView.setVisibility(View.GONE);
                try {
                    ResponseBody res = response.body();
                    Log.d("res_code", String.valueOf(response.code()));

                    if (res != null) {
                        // Same exact-200 rule as callAuthService. Any other status, a null body or
                        // a parse error ends without onSuccess, with the spinner already hidden.
                        if (response.code() == 200) {
                            String responseString = res.string();
                            System.out.println("res-" + responseString);

                            // Any API that got past the request chain matches this test, so every
                            // 200 reply with a body is parsed into BulkLocation.
                            if (API.equals(Constant.API_BULK_LOCATION_ONE) ||
                                    API.equals(Constant.API_BULK_LOCATION_TWO) ||
                                    API.equals(Constant.API_BULK_LOCATION_THREE)) {
                                BulkLocation model = new Gson().fromJson(responseString,
                                        BulkLocation.class);
                                callBack.onSuccess(model);

                            }
                        }
                    }
                } catch (IOException | JsonParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                spinKitView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Authorised multipart upload for an inspection entry or a pay-slip approve/reject. hashMap
     * holds ready-made RequestBody parts under Constant keys, and fileArray the file parts, all
     * sent in one request. As in the other authorised methods, spinKitView is hidden in both
     * callbacks whatever showProgress is, so it must be non-null.
     */
    public static void callAuthFileService(String API, SpinKitView spinKitView, boolean showProgress,
                                           HashMap<String, RequestBody> hashMap,
                                           MultipartBody.Part[] fileArray, CallBack callBack) {

        ApiInterface apiInterface = ApiClient.getInstanceAuth(new SharedData(MyApp.getAppContext())
                .getString(Constant.ACCESS_TOKEN)).getApiInterfaceAuth();
        if (showProgress)
            spinKitView.setVisibility(View.VISIBLE);
        Call<ResponseBody> call = null;

        // Sends the TRIP_ID, INSPECTION_ID, FIELD_VALUE and INSPECTION_TYPE parts ahead of the
        // files, and the reply is parsed as a generic Common.
        if (API.equals(Constant.API_UPLOAD_INSPECTION_DATA)) {
            call = apiInterface.uploadInspectionDocument(hashMap.get(Constant.TRIP_ID),
                    hashMap.get(Constant.INSPECTION_ID), hashMap.get(Constant.FIELD_VALUE),
                    hashMap.get(Constant.INSPECTION_TYPE), fileArray);
        } else if (API.equals(Constant.API_VEHICLE_PAY_SLIP_APPROVE_REJECT)) {
            // Same API string as the text-only branch in callAuthService, but this path calls
            // vehiclePaySlipApproveReject and attaches fileArray.
            call = apiInterface.vehiclePaySlipApproveReject(hashMap.get(Constant.PAY_SLIP_ID),
                    hashMap.get(Constant.TYPE), hashMap.get(Constant.MESSAGE), fileArray);
        }

        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                spinKitView.setVisibility(View.GONE);
                try {
                    ResponseBody res = response.body();
                    Log.d("res_code", String.valueOf(response.code()));

                    if (res != null) {
                        // Only a 200 reply with a body is parsed, matching the other authorised
                        // methods.
                        if (response.code() == 200) {
                            String responseString = res.string();
                            System.out.println("res-" + responseString);

                            if (API.equals(Constant.API_UPLOAD_INSPECTION_DATA)) {
                                Common model = new Gson().fromJson(responseString,
                                        Common.class);
                                callBack.onSuccess(model);

                            } else if (API.equals(Constant.API_VEHICLE_PAY_SLIP_APPROVE_REJECT)) {
                                // Parsed into the same PaySlipAcceptReject model as the text-only
                                // approve/reject, so callers handle both paths alike.
                                PaySlipAcceptReject model = new Gson().fromJson(responseString,
                                        PaySlipAcceptReject.class);
                                callBack.onSuccess(model);

                            }
                        }
                    }
                } catch (IOException | JsonParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                spinKitView.setVisibility(View.GONE);
                // This is the only onFailure in the class that prints the throwable; it still does
                // not call callBack.
                t.printStackTrace();
            }
        });
    }
}

/*
 * Declares the app's HTTP calls for Retrofit: each method becomes one request and returns a
 * Call<ResponseBody>, leaving the raw response body for the caller to parse. Relative paths
 * resolve against the base URL of the Retrofit instance that builds this interface, while the
 * routing GETs at the end use absolute URLs that replace it for that call. Most calls send
 * form-encoded fields; two calls, payslip approve/reject and inspection upload, send multipart
 * bodies to carry files. Trip operations repeat across trip types one, two and three as parallel
 * endpoints with near-identical parameters.
 */
package com.api.sarathi.connection;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {

    @POST("dashboard")
    Call<ResponseBody> getDashboardData();

    @FormUrlEncoded
    @POST("changePassword")
    Call<ResponseBody> changePassword(@Field("old_password") String old_password,
                                      @Field("password") String password);

    /**
     * All values go as strings, so the caller picks their number format, and the Java parameter
     * lang is sent under the form key long. Retrofit leaves out any field whose argument is null.
     */
    @FormUrlEncoded
    @POST("sendLocation")
    Call<ResponseBody> sendLocationData(@Field("trip_id") String trip_id,
                                        @Field("lat") String lat,
                                        @Field("long") String lang,
                                        @Field("distance") String distance,
                                        @Field("address") String address);

    /**
     * Retrofit sends each array element as its own repeated pair in array order, for example
     * lat[]=a&lat[]=b, and skips null elements, so a null element makes that array's run of pairs
     * shorter than the others. Unlike the single-point call, no distance is sent.
     */
    @FormUrlEncoded
    @POST("sendLocationBulk")
    Call<ResponseBody> sendLocationDataBulk(@Field("trip_id") String trip_id,
                                            @Field("lat[]") String[] lat,
                                            @Field("long[]") String[] lang,
                                            @Field("address[]") String[] address);

    /**
     * Same form shape as sendLocationBulk, posted to the trip-type-three path.
     */
    @FormUrlEncoded
    @POST("sendLocationTripTypeThreeBulk")
    Call<ResponseBody> sendLocationDataBulkTypeThree(@Field("trip_id") String trip_id,
                                                     @Field("lat[]") String[] lat,
                                                     @Field("long[]") String[] lang,
                                                     @Field("address[]") String[] address);

    /**
     * Same form shape again, for trip type two.
     */
    @FormUrlEncoded
    @POST("sendLocationTripTypeTwoBulk")
    Call<ResponseBody> sendLocationDataBulkTypeTwo(@Field("trip_id") String trip_id,
                                                   @Field("lat[]") String[] lat,
                                                   @Field("long[]") String[] lang,
                                                   @Field("address[]") String[] address);

    /**
     * The type-two single-point call sends no address, unlike sendLocation.
     */
    @FormUrlEncoded
    @POST("sendLocationTripTypeTwo")
    Call<ResponseBody> sendLocationDataTypeTwo(@Field("trip_id") String trip_id,
                                               @Field("lat") String lat,
                                               @Field("long") String lang,
                                               @Field("distance") String distance);

    @FormUrlEncoded
    @POST("vehicleDetails")
    Call<ResponseBody> getVehicleInfo(@Field("vehicle_id") String vehicle_id);

    @FormUrlEncoded
    @POST("vehicleTrips")
    Call<ResponseBody> getVehicleTrips(@Field("vehicle_id") String vehicle_id,
                                       @Field("from_date") String fromDate,
                                       @Field("to_date") String toDate);

    @FormUrlEncoded
    @POST("vehiclePaySlip")
    Call<ResponseBody> getVehiclePaySlips(@Field("vehicle_id") String vehicle_id);

    @Multipart
    @POST("vehiclePaySlipsApproveReject")
    Call<ResponseBody> vehiclePaySlipApproveReject(@Part("payslip_id") RequestBody payslip_id, @Part("type") RequestBody type, @Part("message") RequestBody message, @Part MultipartBody.Part[] files);

    /**
     * Form-encoded variant for a decision sent without files.
     */
    @FormUrlEncoded
    @POST("vehiclePaySlipsApproveReject")
    Call<ResponseBody> vehiclePaySlipsApproveReject(@Field("payslip_id") String payslip_id,
                                                    @Field("type") String type,
                                                    @Field("message") String message);

    /**
     * Looks up a mobile number by Firebase token alone, with no other credential sent.
     */
    @FormUrlEncoded
    @POST("getMobileNumber")
    Call<ResponseBody> getMobileNumber(@Field("firebase_token") String firebase_token);

    /**
     * Login sends the Firebase token along with the credentials; setPassword and resetPassword
     * send the same three fields to their own paths.
     */
    @FormUrlEncoded
    @POST("auth/login")
    Call<ResponseBody> userLogin(@Field("firebase_token") String firebase_token,
                                 @Field("mobile_no") String mobile_no,
                                 @Field("password") String password);

    /**
     * checkUserVerify and checkOTP both key on mobile_no, and checkOTP adds the otp field.
     */
    @FormUrlEncoded
    @POST("auth/checkUserVerify")
    Call<ResponseBody> checkUserVerification(@Field("mobile_no") String mobile_no);

    @FormUrlEncoded
    @POST("auth/checkOTP")
    Call<ResponseBody> verifyUser(@Field("mobile_no") String mobile_no,
                                  @Field("otp") String otp);

    @FormUrlEncoded
    @POST("auth/setPassword")
    Call<ResponseBody> setPassword(@Field("firebase_token") String firebase_token,
                                   @Field("mobile_no") String mobile_no,
                                   @Field("password") String password);

    /**
     * Logout sends only the Firebase token.
     */
    @FormUrlEncoded
    @POST("auth/logout")
    Call<ResponseBody> logout(@Field("firebase_token") String firebase_token);

    /**
     * The forgotten-password flow has its own OTP paths, separate from checkUserVerify and
     * checkOTP above.
     */
    @FormUrlEncoded
    @POST("auth/sendForgetPasswordOTP")
    Call<ResponseBody> sendForgotPassOTP(@Field("mobile_no") String mobile_no);

    @FormUrlEncoded
    @POST("auth/checkResetPasswordOTP")
    Call<ResponseBody> checkForgotPassOTP(@Field("mobile_no") String mobile_no,
                                          @Field("otp") String otp);

    @FormUrlEncoded
    @POST("auth/resetPassword")
    Call<ResponseBody> resetPassword(@Field("firebase_token") String firebase_token,
                                     @Field("mobile_no") String mobile_no,
                                     @Field("password") String password);

    /**
     * Each trip type has its own list, monthly list and details endpoint; the monthly ones take
     * the month as a single string field.
     */
    @POST("allotedTripLists")
    Call<ResponseBody> getAllocatedTripList();

    @POST("allotedTripTypeThreeLists")
    Call<ResponseBody> getAllocatedTripTypeThreeList();

    @POST("allotedTripTypeTwoLists")
    Call<ResponseBody> getAllocatedTripTypeTwoList();

    @FormUrlEncoded
    @POST("tripTypeOneList")
    Call<ResponseBody> tripTypeOneMonthlyList(@Field("month") String month);

    @FormUrlEncoded
    @POST("tripTypeThreeLists")
    Call<ResponseBody> tripTypeThreeMonthlyList(@Field("month") String month);

    @FormUrlEncoded
    @POST("tripTypeTwoLists")
    Call<ResponseBody> tripTypeTwoMonthlyList(@Field("month") String month);

    /**
     * Details calls take one trip_id, while the list calls above take none and so need no form
     * encoding.
     */
    @FormUrlEncoded
    @POST("tripTypeOneDetails")
    Call<ResponseBody> tripTypeOneDetails(@Field("trip_id") String trip_id);

    @FormUrlEncoded
    @POST("tripTypeThreeDetails")
    Call<ResponseBody> tripTypeThreeDetails(@Field("trip_id") String trip_id);

    @FormUrlEncoded
    @POST("tripTypeTwoDetails")
    Call<ResponseBody> tripTypeTwoDetails(@Field("trip_id") String trip_id);

    /**
     * The type-one start/end call is the only one of the three that also sends an address.
     */
    @FormUrlEncoded
    @POST("startEndTripOne")
    Call<ResponseBody> tripStartEnd(@Field("trip_id") String trip_id,
                                    @Field("type") String type,
                                    @Field("lat") String lat,
                                    @Field("long") String lang,
                                    @Field("distance") String distance,
                                    @Field("address") String address,
                                    @Field("trip_ending") String trip_ending,
                                    @Field("device_id") String device_id);


    /**
     * Types three and two send the same start/end fields, without the address that type one
     * carries.
     */
    @FormUrlEncoded
    @POST("startEndTripTypeThree")
    Call<ResponseBody> tripStartEndTypeThree(@Field("trip_id") String trip_id,
                                             @Field("type") String type,
                                             @Field("lat") String lat,
                                             @Field("long") String lang,
                                             @Field("distance") String distance,
                                             @Field("trip_ending") String trip_ending,
                                             @Field("device_id") String device_id);

    @FormUrlEncoded
    @POST("startEndTripTypeTwo")
    Call<ResponseBody> tripStartEndTypeTwo(@Field("trip_id") String trip_id,
                                           @Field("type") String type,
                                           @Field("lat") String lat,
                                           @Field("long") String lang,
                                           @Field("distance") String distance,
                                           @Field("trip_ending") String trip_ending,
                                           @Field("device_id") String device_id);

    /**
     * Pickup and drop act on one employee of a trip, with the same fields for types two and three.
     */
    @FormUrlEncoded
    @POST("tripTypeThreeDropPickup")
    Call<ResponseBody> pickupDropTripTypeThree(@Field("trip_id") String trip_id,
                                               @Field("employee_id") String employee_id,
                                               @Field("type") String type,
                                               @Field("lat") String lat,
                                               @Field("long") String lang,
                                               @Field("address") String address);

    @FormUrlEncoded
    @POST("tripTypeTwoDropPickup")
    Call<ResponseBody> pickupDropTripTypeTwo(@Field("trip_id") String trip_id,
                                             @Field("employee_id") String employee_id,
                                             @Field("type") String type,
                                             @Field("lat") String lat,
                                             @Field("long") String lang,
                                             @Field("address") String address);

    /**
     * Both not-come calls send the same fields; only the type-three one names its type in the
     * path.
     */
    @FormUrlEncoded
    @POST("employeeNotComeTripTypeThree")
    Call<ResponseBody> employeeNotComeThree(@Field("trip_id") String trip_id,
                                            @Field("employee_id") String employee_id,
                                            @Field("lat") String lat,
                                            @Field("long") String lang,
                                            @Field("address") String address);

    @FormUrlEncoded
    @POST("employeeNotCome")
    Call<ResponseBody> employeeNotCome(@Field("trip_id") String trip_id,
                                       @Field("employee_id") String employee_id,
                                       @Field("lat") String lat,
                                       @Field("long") String lang,
                                       @Field("address") String address);

    /**
     * tripTypeTwoDetail differs from tripTypeTwoDetails above by one letter; they are separate
     * server paths, so swapping one for the other calls a different endpoint.
     */
    @FormUrlEncoded
    @POST("tripTypeTwoDetail")
    Call<ResponseBody> getTripTypeTwoDataEmployee(@Field("trip_id") String trip_id);

    /**
     * OTP sending and checking run per trip and per employee, and the verify calls add the otp
     * field.
     */
    @FormUrlEncoded
    @POST("tripTypeTwoSendOtp")
    Call<ResponseBody> sendOTPTripTwo(@Field("trip_id") String trip_id,
                                      @Field("employee_id") String employee_id);

    @FormUrlEncoded
    @POST("tripTypeThreeSendOtp")
    Call<ResponseBody> sendOTPTripThree(@Field("trip_id") String trip_id,
                                        @Field("employee_id") String employee_id);

    @FormUrlEncoded
    @POST("tripTypeTwoVerifyOtp")
    Call<ResponseBody> verifyOTPTripTypeTwo(@Field("trip_id") String trip_id,
                                            @Field("employee_id") String employee_id,
                                            @Field("otp") String otp);

    @FormUrlEncoded
    @POST("tripTypeThreeVerifyOtp")
    Call<ResponseBody> verifyOTPTripTypeThree(@Field("trip_id") String trip_id,
                                              @Field("employee_id") String employee_id,
                                              @Field("otp") String otp);

    @FormUrlEncoded
    @POST("tripTypeThreeDetail")
    Call<ResponseBody> getTripTypeThreeDataEmployee(@Field("trip_id") String trip_id);

    /**
     * One guard check covers types two and three, chosen by the trip_type field.
     */
    @FormUrlEncoded
    @POST("guardVerifyTripTwoThree")
    Call<ResponseBody> guardVerify(@Field("trip_id") String trip_id,
                                   @Field("trip_type") String trip_type,
                                   @Field("emp_code") String emp_code);

    /**
     * Accept calls send the trip and a type string; the type-two and type-three variants below
     * keep the same fields.
     */
    @FormUrlEncoded
    @POST("acceptTripOne")
    Call<ResponseBody> acceptTrip(@Field("trip_id") String trip_id,
                                  @Field("type") String type);

    @FormUrlEncoded
    @POST("acceptRuntimeTripData")
    Call<ResponseBody> acceptRuntimeTripDataChange(@Field("trip_id") String trip_id,
                                                   @Field("type") String type);

    @FormUrlEncoded
    @POST("checkTripTypeTwo")
    Call<ResponseBody> checkAllDropPickupDone(@Field("trip_id") String trip_id);

    @FormUrlEncoded
    @POST("checkTripTypeThree")
    Call<ResponseBody> checkAllDropPickupDoneThree(@Field("trip_id") String trip_id);

    @FormUrlEncoded
    @POST("acceptTripTypeTwo")
    Call<ResponseBody> acceptTripTypeTwo(@Field("trip_id") String trip_id,
                                         @Field("type") String type);

    @FormUrlEncoded
    @POST("acceptTripTypeThree")
    Call<ResponseBody> acceptTripTypeThree(@Field("trip_id") String trip_id,
                                           @Field("type") String type);

    /**
     * These three setup reads take no fields and post empty bodies.
     */
    @POST("expiryDocument")
    Call<ResponseBody> getDocuments();

    @POST("vehicles")
    Call<ResponseBody> getVehicles();

    @POST("cspSettings")
    Call<ResponseBody> getCSPSettings();

    /**
     * getInspectionParameters and uploadInspectionData share trip_id, and the upload adds
     * inspection_id, a text value and an inspection type beside its files.
     */
    @FormUrlEncoded
    @POST("getInspectionParameters")
    Call<ResponseBody> getInspectionParameters(@Field("trip_id") String trip_id,
                                               @Field("type") String type);

    /**
     * Every text part here is a RequestBody, so callers wrap plain strings first; an empty file
     * array sends the text parts alone and a null one is left out.
     */
    @Multipart
    @POST("uploadInspectionData")
    Call<ResponseBody> uploadInspectionDocument(@Part("trip_id") RequestBody trip_id,
                                                @Part("inspection_id") RequestBody inspection_id,
                                                @Part("textbox_value") RequestBody textbox_value,
                                                @Part("inspection_type") RequestBody inspection_type,
                                                @Part MultipartBody.Part[] file);

    /**
     * Same fields as the type-three start/end call minus trip_ending, plus emp_code.
     */
    @FormUrlEncoded
    @POST("noConnectionStartTripDataThree")
    Call<ResponseBody> noConnectionStartTripDataThree(@Field("trip_id") String trip_id,
                                                      @Field("type") String type,
                                                      @Field("lat") String lat,
                                                      @Field("long") String lang,
                                                      @Field("distance") String distance,
                                                      @Field("device_id") String device_id,
                                                      @Field("emp_code") String emp_code);

    /**
     * Type-two counterpart with the same seven fields.
     */
    @FormUrlEncoded
    @POST("noConnectionStartTripDataTwo")
    Call<ResponseBody> noConnectionStartTripDataTwo(@Field("trip_id") String trip_id,
                                                    @Field("type") String type,
                                                    @Field("lat") String lat,
                                                    @Field("long") String lang,
                                                    @Field("distance") String distance,
                                                    @Field("device_id") String device_id,
                                                    @Field("emp_code") String emp_code);


    @GET("https://router.hereapi.com/v8/routes?transportMode=bicycle&origin={s_lat}%2C{s_lon}&destination={d_lat}%2C{d_lon}&return=summary&apiKey=YOUR_HERE_API_KEY")
    Call<ResponseBody> getDistance(@Path("s_lat") double lat, @Path("s_lon") double lon,
                                   @Path("d_lat") double lat2, @Path("d_lon") double lon2);


    @GET("https://router.hereapi.com/v8/routes")
    Call<ResponseBody> getRoute(@Query("transportMode") String transportMode,
                                @Query("origin") String origin,
                                @Query("destination") String destination,
                                @Query("return") String returnType,
                                @Query("apiKey") String apiKey);

}

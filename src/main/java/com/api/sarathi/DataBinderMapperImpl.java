/*
 * Turns this app's bound layouts into binding objects and converts between layout resource ids,
 * root-view tag strings and binding variable ids. getDataBinder first maps a resource id to a
 * small local number through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against
 * the exact string expected for that layout and constructs the matching binding class. getLayoutId
 * goes the other way, from tag string to resource id, through InnerLayoutIdLookup, so both tables
 * and the switch must list the same layouts under the same tag strings. Lookups that miss return
 * null or 0, but a known layout whose tag is absent or wrong throws.
 */
package com.api.sarathi;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.api.sarathi.databinding.ActivityAbcBindingImpl;
import com.api.sarathi.databinding.ActivityChangePasswordBindingImpl;
import com.api.sarathi.databinding.ActivityDocumentDetailBindingImpl;
import com.api.sarathi.databinding.ActivityEmployeeBindingImpl;
import com.api.sarathi.databinding.ActivityImageBindingImpl;
import com.api.sarathi.databinding.ActivityInspectionBindingImpl;
import com.api.sarathi.databinding.ActivityLoginBindingImpl;
import com.api.sarathi.databinding.ActivityMainBindingImpl;
import com.api.sarathi.databinding.ActivityOTPVerifyBindingImpl;
import com.api.sarathi.databinding.ActivityOtpBindingImpl;
import com.api.sarathi.databinding.ActivityPasswordBindingImpl;
import com.api.sarathi.databinding.ActivityPasswordSetBindingImpl;
import com.api.sarathi.databinding.ActivitySplashBindingImpl;
import com.api.sarathi.databinding.ActivityTrackWebViewBindingImpl;
import com.api.sarathi.databinding.ActivityTripDetailBindingImpl;
import com.api.sarathi.databinding.ActivityTripHistoryBindingImpl;
import com.api.sarathi.databinding.ActivityTripPreviewBindingImpl;
import com.api.sarathi.databinding.ActivityTripTypeOneBindingImpl;
import com.api.sarathi.databinding.ActivityTripsManageBindingImpl;
import com.api.sarathi.databinding.ActivityVehicleDetailBindingImpl;
import com.api.sarathi.databinding.ActivityVehicleInfoBindingImpl;
import com.api.sarathi.databinding.ActivityVehiclePaySlipBindingImpl;
import com.api.sarathi.databinding.ActivityVehiclePaySlipDetailBindingImpl;
import com.api.sarathi.databinding.ActivityVehicleTripsBindingImpl;
import com.api.sarathi.databinding.ActivityWebBindingImpl;
import com.api.sarathi.databinding.DialogAlertBindingImpl;
import com.api.sarathi.databinding.DialogChangesBindingImpl;
import com.api.sarathi.databinding.DialogDatePickerBindingImpl;
import com.api.sarathi.databinding.DialogDisclosureBindingImpl;
import com.api.sarathi.databinding.DialogEdittextBindingImpl;
import com.api.sarathi.databinding.DialogMediaPickerBindingImpl;
import com.api.sarathi.databinding.DialogOtpBindingImpl;
import com.api.sarathi.databinding.DialogPickerBindingImpl;
import com.api.sarathi.databinding.DialogVerifyGuardBindingImpl;
import com.api.sarathi.databinding.ItemDocument2BindingImpl;
import com.api.sarathi.databinding.ItemDocumentBindingImpl;
import com.api.sarathi.databinding.ItemEmployeeBindingImpl;
import com.api.sarathi.databinding.ItemEmployeeDetailBindingImpl;
import com.api.sarathi.databinding.ItemInspectionBindingImpl;
import com.api.sarathi.databinding.ItemTripTypeOneBindingImpl;
import com.api.sarathi.databinding.ItemTripTypeTwoBindingImpl;
import com.api.sarathi.databinding.ItemVehicleBindingImpl;
import com.api.sarathi.databinding.ItemVehiclePaySlipBindingImpl;
import com.api.sarathi.databinding.ItemVehicleTripBindingImpl;
import com.api.sarathi.databinding.NavDrawerHeaderBindingImpl;
import com.api.sarathi.databinding.NavDrawerRowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state is held in static tables that are filled once when each class is initialised, so an
 * instance carries no fields of its own. Several instances behave identically. Adding a layout
 * means adding a constant, a put in the static block below, a switch case and a tag entry in
 * InnerLayoutIdLookup; leaving any one out breaks one direction of the lookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 46 with no gaps, and none is 0. SparseIntArray.get returns
   * 0 for an absent key, and getDataBinder reads any result not above 0 as a layout this mapper
   * does not handle, so a constant of 0 would make its layout unreachable.
   */
  private static final int LAYOUT_ACTIVITYABC = 1;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 2;

  private static final int LAYOUT_ACTIVITYDOCUMENTDETAIL = 3;

  private static final int LAYOUT_ACTIVITYEMPLOYEE = 4;

  private static final int LAYOUT_ACTIVITYIMAGE = 5;

  private static final int LAYOUT_ACTIVITYINSPECTION = 6;

  private static final int LAYOUT_ACTIVITYLOGIN = 7;

  private static final int LAYOUT_ACTIVITYMAIN = 8;

  private static final int LAYOUT_ACTIVITYOTPVERIFY = 9;

  private static final int LAYOUT_ACTIVITYOTP = 10;

  private static final int LAYOUT_ACTIVITYPASSWORD = 11;

  private static final int LAYOUT_ACTIVITYPASSWORDSET = 12;

  private static final int LAYOUT_ACTIVITYSPLASH = 13;

  private static final int LAYOUT_ACTIVITYTRACKWEBVIEW = 14;

  private static final int LAYOUT_ACTIVITYTRIPDETAIL = 15;

  private static final int LAYOUT_ACTIVITYTRIPHISTORY = 16;

  private static final int LAYOUT_ACTIVITYTRIPPREVIEW = 17;

  /**
   * Numbering follows the sorted layout names rather than the order of these declarations.
   * activity_trip_type_one sorts before activity_trips_manage because '_' comes before 's', so
   * trip_type_one gets 18 and trips_manage gets 19. Only the numeric values are read, so swapping
   * these two lines changes nothing.
   */
  private static final int LAYOUT_ACTIVITYTRIPSMANAGE = 19;

  private static final int LAYOUT_ACTIVITYTRIPTYPEONE = 18;

  private static final int LAYOUT_ACTIVITYVEHICLEDETAIL = 20;

  private static final int LAYOUT_ACTIVITYVEHICLEINFO = 21;

  private static final int LAYOUT_ACTIVITYVEHICLEPAYSLIP = 22;

  private static final int LAYOUT_ACTIVITYVEHICLEPAYSLIPDETAIL = 23;

  private static final int LAYOUT_ACTIVITYVEHICLETRIPS = 24;

  private static final int LAYOUT_ACTIVITYWEB = 25;

  private static final int LAYOUT_DIALOGALERT = 26;

  private static final int LAYOUT_DIALOGCHANGES = 27;

  private static final int LAYOUT_DIALOGDATEPICKER = 28;

  private static final int LAYOUT_DIALOGDISCLOSURE = 29;

  private static final int LAYOUT_DIALOGEDITTEXT = 30;

  private static final int LAYOUT_DIALOGMEDIAPICKER = 31;

  private static final int LAYOUT_DIALOGOTP = 32;

  private static final int LAYOUT_DIALOGPICKER = 33;

  private static final int LAYOUT_DIALOGVERIFYGUARD = 34;

  private static final int LAYOUT_ITEMDOCUMENT = 35;

  private static final int LAYOUT_ITEMDOCUMENT2 = 36;

  private static final int LAYOUT_ITEMEMPLOYEE = 37;

  private static final int LAYOUT_ITEMEMPLOYEEDETAIL = 38;

  private static final int LAYOUT_ITEMINSPECTION = 39;

  private static final int LAYOUT_ITEMTRIPTYPEONE = 40;

  private static final int LAYOUT_ITEMTRIPTYPETWO = 41;

  private static final int LAYOUT_ITEMVEHICLE = 42;

  private static final int LAYOUT_ITEMVEHICLEPAYSLIP = 43;

  private static final int LAYOUT_ITEMVEHICLETRIP = 44;

  private static final int LAYOUT_NAVDRAWERHEADER = 45;

  /**
   * This is the highest local number and equals the number of layouts handled here. It matches the
   * initial capacity of both lookup tables.
   */
  private static final int LAYOUT_NAVDRAWERROW = 46;

  /**
   * Keyed by R.layout resource id, with the local number as value. It is sized for the 46 entries
   * put in the static block below. It is read-only after class initialisation, so concurrent
   * lookups see a fixed table.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(46);

  static {
    // Each put pairs a resource id with its local constant. A layout left out here is never bound
    // by getDataBinder even if the switch has a case for it, because the lookup returns 0 and the
    // method returns null before the switch is reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_abc, LAYOUT_ACTIVITYABC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_document_detail, LAYOUT_ACTIVITYDOCUMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_employee, LAYOUT_ACTIVITYEMPLOYEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image, LAYOUT_ACTIVITYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inspection, LAYOUT_ACTIVITYINSPECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_o_t_p_verify, LAYOUT_ACTIVITYOTPVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_otp, LAYOUT_ACTIVITYOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_password, LAYOUT_ACTIVITYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_password_set, LAYOUT_ACTIVITYPASSWORDSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_track_web_view, LAYOUT_ACTIVITYTRACKWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trip_detail, LAYOUT_ACTIVITYTRIPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trip_history, LAYOUT_ACTIVITYTRIPHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trip_preview, LAYOUT_ACTIVITYTRIPPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trip_type_one, LAYOUT_ACTIVITYTRIPTYPEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trips_manage, LAYOUT_ACTIVITYTRIPSMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vehicle_detail, LAYOUT_ACTIVITYVEHICLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vehicle_info, LAYOUT_ACTIVITYVEHICLEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vehicle_pay_slip, LAYOUT_ACTIVITYVEHICLEPAYSLIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vehicle_pay_slip_detail, LAYOUT_ACTIVITYVEHICLEPAYSLIPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vehicle_trips, LAYOUT_ACTIVITYVEHICLETRIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_alert, LAYOUT_DIALOGALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_changes, LAYOUT_DIALOGCHANGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_date_picker, LAYOUT_DIALOGDATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_disclosure, LAYOUT_DIALOGDISCLOSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edittext, LAYOUT_DIALOGEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_media_picker, LAYOUT_DIALOGMEDIAPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_otp, LAYOUT_DIALOGOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_picker, LAYOUT_DIALOGPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_verify_guard, LAYOUT_DIALOGVERIFYGUARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_document, LAYOUT_ITEMDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_document2, LAYOUT_ITEMDOCUMENT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_employee, LAYOUT_ITEMEMPLOYEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_employee_detail, LAYOUT_ITEMEMPLOYEEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_inspection, LAYOUT_ITEMINSPECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trip_type_one, LAYOUT_ITEMTRIPTYPEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trip_type_two, LAYOUT_ITEMTRIPTYPETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vehicle, LAYOUT_ITEMVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vehicle_pay_slip, LAYOUT_ITEMVEHICLEPAYSLIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vehicle_trip, LAYOUT_ITEMVEHICLETRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_drawer_header, LAYOUT_NAVDRAWERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_drawer_row, LAYOUT_NAVDRAWERROW);
  }

  /**
   * Binds a layout inflated with a single root view. For example, R.layout.activity_login looks up
   * to 7, and the root view's tag must then equal "layout/activity_login_0" for an
   * ActivityLoginBindingImpl to be built on that view. An id outside the table returns null
   * without reading the tag at all. A known id with a null tag throws RuntimeException, and one
   * with any other tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An absent key yields 0 rather than an exception, which is what makes the > 0 test below the
    // membership check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be one of this mapper's layouts. Views
      // from layouts handled elsewhere are therefore never required to carry a tag here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root carries no tag cannot be matched to a binding, so this fails
        // fast instead of falling through to return null.
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 46 local numbers has its own case, and there is no default branch. A number
      // that somehow had no case would leave the switch and reach the final return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABC: {
          // equals is called on the string literal, so a tag of another type, such as an Integer,
          // compares false and reaches the throw below rather than failing on a cast. The tag must
          // match this string exactly, and it is the same key that InnerLayoutIdLookup maps back
          // to R.layout.activity_abc.
          if ("layout/activity_abc_0".equals(tag)) {
            return new ActivityAbcBindingImpl(component, view);
          }
          // Every case ends with this pattern, so a wrong tag on a known layout never yields null.
          // The message carries the received tag so the mismatch can be seen.
          throw new IllegalArgumentException("The tag for activity_abc is invalid. Received: " + tag);
        }
        // Each remaining case repeats the same shape: one exact tag comparison, a constructor call
        // that takes the component and the view, and a throw naming the layout.
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new ActivityChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCUMENTDETAIL: {
          if ("layout/activity_document_detail_0".equals(tag)) {
            return new ActivityDocumentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_document_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMPLOYEE: {
          if ("layout/activity_employee_0".equals(tag)) {
            return new ActivityEmployeeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_employee is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGE: {
          if ("layout/activity_image_0".equals(tag)) {
            return new ActivityImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSPECTION: {
          if ("layout/activity_inspection_0".equals(tag)) {
            return new ActivityInspectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_inspection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // activity_o_t_p_verify and activity_otp are separate layouts with separate tags and
        // binding classes. Matching is exact, so neither case accepts the other's tag.
        case  LAYOUT_ACTIVITYOTPVERIFY: {
          if ("layout/activity_o_t_p_verify_0".equals(tag)) {
            return new ActivityOTPVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_o_t_p_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTP: {
          if ("layout/activity_otp_0".equals(tag)) {
            return new ActivityOtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASSWORD: {
          if ("layout/activity_password_0".equals(tag)) {
            return new ActivityPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASSWORDSET: {
          if ("layout/activity_password_set_0".equals(tag)) {
            return new ActivityPasswordSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_password_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRACKWEBVIEW: {
          if ("layout/activity_track_web_view_0".equals(tag)) {
            return new ActivityTrackWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_track_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRIPDETAIL: {
          if ("layout/activity_trip_detail_0".equals(tag)) {
            return new ActivityTripDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trip_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRIPHISTORY: {
          if ("layout/activity_trip_history_0".equals(tag)) {
            return new ActivityTripHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trip_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRIPPREVIEW: {
          if ("layout/activity_trip_preview_0".equals(tag)) {
            return new ActivityTripPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trip_preview is invalid. Received: " + tag);
        }
        // Case 18 appears before case 19 here, matching the constants above. Java dispatches on
        // the value, so the order of cases does not matter.
        case  LAYOUT_ACTIVITYTRIPTYPEONE: {
          if ("layout/activity_trip_type_one_0".equals(tag)) {
            return new ActivityTripTypeOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trip_type_one is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRIPSMANAGE: {
          if ("layout/activity_trips_manage_0".equals(tag)) {
            return new ActivityTripsManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trips_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVEHICLEDETAIL: {
          if ("layout/activity_vehicle_detail_0".equals(tag)) {
            return new ActivityVehicleDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vehicle_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVEHICLEINFO: {
          if ("layout/activity_vehicle_info_0".equals(tag)) {
            return new ActivityVehicleInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vehicle_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVEHICLEPAYSLIP: {
          if ("layout/activity_vehicle_pay_slip_0".equals(tag)) {
            return new ActivityVehiclePaySlipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vehicle_pay_slip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVEHICLEPAYSLIPDETAIL: {
          if ("layout/activity_vehicle_pay_slip_detail_0".equals(tag)) {
            return new ActivityVehiclePaySlipDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vehicle_pay_slip_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVEHICLETRIPS: {
          if ("layout/activity_vehicle_trips_0".equals(tag)) {
            return new ActivityVehicleTripsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vehicle_trips is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        // Dialog layouts are bound exactly like activity layouts. Only the tag string and the
        // binding class change from case to case.
        case  LAYOUT_DIALOGALERT: {
          if ("layout/dialog_alert_0".equals(tag)) {
            return new DialogAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHANGES: {
          if ("layout/dialog_changes_0".equals(tag)) {
            return new DialogChangesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_changes is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDATEPICKER: {
          if ("layout/dialog_date_picker_0".equals(tag)) {
            return new DialogDatePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_date_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDISCLOSURE: {
          if ("layout/dialog_disclosure_0".equals(tag)) {
            return new DialogDisclosureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_disclosure is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITTEXT: {
          if ("layout/dialog_edittext_0".equals(tag)) {
            return new DialogEdittextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edittext is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMEDIAPICKER: {
          if ("layout/dialog_media_picker_0".equals(tag)) {
            return new DialogMediaPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_media_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOTP: {
          if ("layout/dialog_otp_0".equals(tag)) {
            return new DialogOtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPICKER: {
          if ("layout/dialog_picker_0".equals(tag)) {
            return new DialogPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVERIFYGUARD: {
          if ("layout/dialog_verify_guard_0".equals(tag)) {
            return new DialogVerifyGuardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_verify_guard is invalid. Received: " + tag);
        }
        // Item layouts follow the same rule. A list row inflated from item_document must carry
        // this exact tag or the bind throws.
        case  LAYOUT_ITEMDOCUMENT: {
          if ("layout/item_document_0".equals(tag)) {
            return new ItemDocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_document is invalid. Received: " + tag);
        }
        // This tag differs from item_document's only by the added 2. The exact comparison keeps
        // the two layouts and their binding classes apart.
        case  LAYOUT_ITEMDOCUMENT2: {
          if ("layout/item_document2_0".equals(tag)) {
            return new ItemDocument2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_document2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPLOYEE: {
          if ("layout/item_employee_0".equals(tag)) {
            return new ItemEmployeeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_employee is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPLOYEEDETAIL: {
          if ("layout/item_employee_detail_0".equals(tag)) {
            return new ItemEmployeeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_employee_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINSPECTION: {
          if ("layout/item_inspection_0".equals(tag)) {
            return new ItemInspectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_inspection is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRIPTYPEONE: {
          if ("layout/item_trip_type_one_0".equals(tag)) {
            return new ItemTripTypeOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trip_type_one is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRIPTYPETWO: {
          if ("layout/item_trip_type_two_0".equals(tag)) {
            return new ItemTripTypeTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trip_type_two is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVEHICLE: {
          if ("layout/item_vehicle_0".equals(tag)) {
            return new ItemVehicleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vehicle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVEHICLEPAYSLIP: {
          if ("layout/item_vehicle_pay_slip_0".equals(tag)) {
            return new ItemVehiclePaySlipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vehicle_pay_slip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVEHICLETRIP: {
          if ("layout/item_vehicle_trip_0".equals(tag)) {
            return new ItemVehicleTripBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vehicle_trip is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVDRAWERHEADER: {
          if ("layout/nav_drawer_header_0".equals(tag)) {
            return new NavDrawerHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_drawer_header is invalid. Received: " + tag);
        }
        // Last case, for local number 46.
        case  LAYOUT_NAVDRAWERROW: {
          if ("layout/nav_drawer_row_0".equals(tag)) {
            return new NavDrawerRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_drawer_row is invalid. Received: " + tag);
        }
      }
    }
    // Reached when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. Every known layout either returns
    // a binding or throws before this point.
    return null;
  }

  /**
   * Overload for a layout inflated into several root views. A null or empty array returns null at
   * once. For a known layout, only the first view's tag is checked, and a null tag throws. After
   * that check the method returns null for every input, including known layouts with a valid tag,
   * so no binding object is ever built through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // The lookup works the same way as in the single-view overload: 0 means the layout is not
    // listed here, and the tag check is skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is consulted. The remaining elements are never read, so their tags do not
      // matter.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // The only path that does not return null is the exception thrown above for an absent tag.
    return null;
  }

  /**
   * Maps a root-view tag back to its R.layout resource id. For example, "layout/dialog_otp_0"
   * gives R.layout.dialog_otp. A null tag, or one not in the table, returns 0, so callers must
   * treat 0 as "not a layout of this mapper".
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to sKeys initialises InnerLayoutIdLookup, which fills the map on first use
    // rather than when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before the Integer is unboxed. Without it, an unknown tag would throw
    // NullPointerException during auto-unboxing instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get returns null for an absent key. Only id 0 maps to "_all", so every other id
   * returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, holding one mapper from the androidx data binding base
   * adapters library. The capacity of 1 matches the single element added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding-variable id to name table. It holds a single entry, so convertBrIdToString resolves
   * only id 0.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is paired with "_all"; no other key is put.
      sKeys.put(0, "_all");
    }
  }

  /**
   * The reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string instead of resource id. Its keys
   * must equal, character for character, the literals compared in getDataBinder's switch. A
   * mismatch would let one direction resolve a layout while the other throws or returns 0.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for the 46 tag strings put below. It is not modified after the static block runs.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(46);

    static {
      // Each key is the exact tag a bound root view carries, and the value is the resource id
      // getLayoutId returns for it.
      sKeys.put("layout/activity_abc_0", R.layout.activity_abc);
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_document_detail_0", R.layout.activity_document_detail);
      sKeys.put("layout/activity_employee_0", R.layout.activity_employee);
      sKeys.put("layout/activity_image_0", R.layout.activity_image);
      sKeys.put("layout/activity_inspection_0", R.layout.activity_inspection);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      // Kept distinct from the activity_otp entry on the next line; the two keys differ, so each
      // tag resolves to its own layout.
      sKeys.put("layout/activity_o_t_p_verify_0", R.layout.activity_o_t_p_verify);
      sKeys.put("layout/activity_otp_0", R.layout.activity_otp);
      sKeys.put("layout/activity_password_0", R.layout.activity_password);
      sKeys.put("layout/activity_password_set_0", R.layout.activity_password_set);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_track_web_view_0", R.layout.activity_track_web_view);
      sKeys.put("layout/activity_trip_detail_0", R.layout.activity_trip_detail);
      sKeys.put("layout/activity_trip_history_0", R.layout.activity_trip_history);
      sKeys.put("layout/activity_trip_preview_0", R.layout.activity_trip_preview);
      sKeys.put("layout/activity_trip_type_one_0", R.layout.activity_trip_type_one);
      sKeys.put("layout/activity_trips_manage_0", R.layout.activity_trips_manage);
      sKeys.put("layout/activity_vehicle_detail_0", R.layout.activity_vehicle_detail);
      sKeys.put("layout/activity_vehicle_info_0", R.layout.activity_vehicle_info);
      sKeys.put("layout/activity_vehicle_pay_slip_0", R.layout.activity_vehicle_pay_slip);
      sKeys.put("layout/activity_vehicle_pay_slip_detail_0", R.layout.activity_vehicle_pay_slip_detail);
      sKeys.put("layout/activity_vehicle_trips_0", R.layout.activity_vehicle_trips);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/dialog_alert_0", R.layout.dialog_alert);
      sKeys.put("layout/dialog_changes_0", R.layout.dialog_changes);
      sKeys.put("layout/dialog_date_picker_0", R.layout.dialog_date_picker);
      sKeys.put("layout/dialog_disclosure_0", R.layout.dialog_disclosure);
      sKeys.put("layout/dialog_edittext_0", R.layout.dialog_edittext);
      sKeys.put("layout/dialog_media_picker_0", R.layout.dialog_media_picker);
      sKeys.put("layout/dialog_otp_0", R.layout.dialog_otp);
      sKeys.put("layout/dialog_picker_0", R.layout.dialog_picker);
      sKeys.put("layout/dialog_verify_guard_0", R.layout.dialog_verify_guard);
      sKeys.put("layout/item_document_0", R.layout.item_document);
      // Exact string keys keep item_document2 apart from item_document, just as the switch
      // comparison does.
      sKeys.put("layout/item_document2_0", R.layout.item_document2);
      sKeys.put("layout/item_employee_0", R.layout.item_employee);
      sKeys.put("layout/item_employee_detail_0", R.layout.item_employee_detail);
      sKeys.put("layout/item_inspection_0", R.layout.item_inspection);
      sKeys.put("layout/item_trip_type_one_0", R.layout.item_trip_type_one);
      sKeys.put("layout/item_trip_type_two_0", R.layout.item_trip_type_two);
      sKeys.put("layout/item_vehicle_0", R.layout.item_vehicle);
      sKeys.put("layout/item_vehicle_pay_slip_0", R.layout.item_vehicle_pay_slip);
      sKeys.put("layout/item_vehicle_trip_0", R.layout.item_vehicle_trip);
      sKeys.put("layout/nav_drawer_header_0", R.layout.nav_drawer_header);
      // Last of the 46 entries, matching LAYOUT_NAVDRAWERROW's local number and closing the table
      // at the same size as INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/nav_drawer_row_0", R.layout.nav_drawer_row);
    }
  }
}

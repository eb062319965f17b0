/*
 * Drives the app's vehicle screens end to end under Robolectric against the backend BackendTest
 * supplies, signing in and tapping through from the vehicle list. The vehicle helper opens that
 * list with a flag and taps the first vehicle, and the tests show the flag choosing what follows:
 * 1 the info screen, 2 the trips search, 3 the pay slip list. The pay slip tests share paySlips,
 * paySlip and statusAfterReturn, the last resuming the list so it reloads and shows what the
 * detail screen changed. api reads the backend directly to check what a reject stored, and
 * snackbar reads the transient message before letting it time out.
 */
package com.api.sarathi.activity;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static com.api.sarathi.activity.HistoryJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.api.sarathi.BackendTest;
import com.api.sarathi.R;
import com.api.sarathi.connection.ApiClient;
import com.api.sarathi.connection.ApiInterface;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.MyApp;
import com.api.sarathi.util.SharedData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** Vehicle jobs of the drawer: info and documents, trips by dates, pay slips, expiring documents. */
public class VehicleJobsTest extends BackendTest {

    @Test
    public void vehicleInfoShowsItsDetailsAndADocumentsImage() {
        VehicleInfoActivity info = next(vehicle(1), VehicleInfoActivity.class);
        // The fields are filled from the backend's reply, so they are read only after waiting for
        // it.
        waitForReply(info);
        View screen = info.getWindow().getDecorView();
        assertEquals("KA01AB1234", text(screen, R.id.txt_vehicle_no));
        assertEquals("Toyota Innova", text(screen, R.id.txt_vehicle_model));
        assertEquals("7 Seater", text(screen, R.id.txt_vehicle_capacity));
        // The first vehicle carries three documents in the backend's data, and the first row is
        // its RC Book.
        assertEquals(3, ((RecyclerView) info.findViewById(R.id.recycler)).getAdapter().getItemCount());
        View document = row(info, R.id.recycler, 0);
        assertEquals("RC Book", text(document, R.id.txt_document_type));
        // The document's button must open ImageActivity with the document's path under
        // Constant.DOMAIN, which showsImage checks.
        document.findViewById(R.id.btn).performClick();
        showsImage(info, "/files/rc.png");
    }

    @Test
    public void vehicleTripsShowForThePickedDatesAndAMissingDateIsRefused() {
        VehicleTripsActivity trips = next(vehicle(2), VehicleTripsActivity.class);
        // With neither date picked the from date is checked first, so the first refusal names it
        // and the second, after the from date is set, names the to date.
        click(trips, R.id.btn_search);
        assertEquals("please select from date", snackbar(trips));
        pickDate(trips, R.id.txt_from, 1);
        click(trips, R.id.btn_search);
        assertEquals("please select to date", snackbar(trips));
        pickDate(trips, R.id.txt_to, 31);
        // The field shows day-month-year without leading zeros: updateDate(2026, 0, 31) takes a
        // zero-based month, so January is written as 1, giving "31-1-2026".
        assertEquals("31-1-2026", text(trips.getWindow().getDecorView(), R.id.txt_to));
        click(trips, R.id.btn_search);
        waitForReply(trips);
        // The search fills two lists, recycler_one and recycler_two, for the same range, and the
        // second must hold exactly one trip.
        assertEquals("TR-103", text(row(trips, R.id.recycler_one, 0), R.id.txt_trip_no));
        assertEquals("TT-203", text(row(trips, R.id.recycler_two, 0), R.id.txt_trip_no));
        assertEquals(1, ((RecyclerView) trips.findViewById(R.id.recycler_two)).getAdapter().getItemCount());
    }

    @Test
    public void paySlipIsApprovedAndTheListShowsItsNewStatus() {
        VehiclePaySlipActivity slips = paySlips();
        assertEquals("Pending", text(row(slips, R.id.recycler, 0), R.id.txt_status));
        VehiclePaySlipDetailActivity detail = paySlip(slips);
        // The detail shows pay slip 1's print page in a WebView; only the end of the loaded URL is
        // pinned.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl()
                .endsWith(Constant.DOMAIN + "/vehiclePaySlip/printData/1"));
        click(detail, R.id.btn_approve);
        waitForReply(detail);
        assertEquals("Pay slip approved", snackbar(detail));
        // Approving closes the detail screen, so the list is brought back to the front by hand in
        // statusAfterReturn.
        assertTrue(detail.isFinishing());
        assertEquals("Approved", statusAfterReturn(slips));
    }

    @Test
    public void paySlipRejectNeedsAReasonAndCarriesTheRecordedNote() throws Exception {
        VehiclePaySlipActivity slips = paySlips();
        VehiclePaySlipDetailActivity detail = paySlip(slips);
        click(detail, R.id.btn_reject);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText reason = dialog.findViewById(R.id.edit_text);
        // With an empty reason, OK marks the field with an error and leaves the dialog open
        // instead of sending.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("please enter reason for reject", reason.getError().toString());
        assertTrue(dialog.isShowing());

        // Recording asks for the microphone and storage first; a refusal says so.
        dialog.findViewById(R.id.btn_record).performClick();
        // The first record tap asks for permissions with request code 119, and the test answers
        // that request itself by passing a denial to onRequestPermissionsResult.
        assertEquals(119, shadowOf(detail).getLastRequestedPermission().requestCode);
        detail.onRequestPermissionsResult(119, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Audio record permission required", ShadowToast.getTextOfLatestToast());
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With both permissions granted, this tap starts recording and the one after the file is
        // written stops it, so the file under the external cache dir is what gets attached.
        dialog.findViewById(R.id.btn_record).performClick();
        // Robolectric's recorder writes no file: the test puts the microphone's bytes where the app records.
        Files.write(new File(detail.getExternalCacheDir(), "audioFile.mp3").toPath(), new byte[]{1, 2, 3});
        dialog.findViewById(R.id.btn_record).performClick();

        reason.setText("Two trips are missing");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        waitForReply(detail);
        assertEquals("Pay slip rejected", snackbar(detail));
        assertEquals("Rejected", statusAfterReturn(slips));
        assertEquals("Two trips are missing", text(row(slips, R.id.recycler, 0), R.id.txt_reason));
        // Reading the stored pay slips straight from the backend shows the audio file name,
        // proving the note went up with the reject.
        String stored = api().getVehiclePaySlips("1").execute().body().string();
        assertTrue(stored, stored.contains("audioFile.mp3"));
    }

    @Test
    public void recordingAgainAfterLeavingWorksAndALaterRejectSendsNoEarlierNote() throws Exception {
        VehiclePaySlipActivity slips = paySlips();
        VehiclePaySlipDetailActivity detail = paySlip(slips);
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(detail, R.id.btn_reject);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Recording, the driver leaves the app and comes back, then records anew and stops.
        dialog.findViewById(R.id.btn_record).performClick();
        // Pause, stop, restart, start and resume are run while a recording is in progress, and the
        // next record tap must still start a new one.
        getInstrumentation().callActivityOnPause(detail);
        getInstrumentation().callActivityOnStop(detail);
        getInstrumentation().callActivityOnRestart(detail);
        getInstrumentation().callActivityOnStart(detail);
        getInstrumentation().callActivityOnResume(detail);
        dialog.findViewById(R.id.btn_record).performClick();
        Files.write(new File(detail.getExternalCacheDir(), "audioFile.mp3").toPath(), new byte[]{1, 2, 3});
        dialog.findViewById(R.id.btn_record).performClick();
        // Cancel closes the dialog without sending and back leaves the detail, while the recorded
        // file stays in the cache dir.
        dialog.findViewById(R.id.btn_cancel).performClick();
        click(detail, R.id.btn_back);

        // Later the pay slip is opened again and rejected with a reason alone.
        VehiclePaySlipDetailActivity again = paySlip(slips);
        click(again, R.id.btn_reject);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("Fuel bill missing");
        dialog.findViewById(R.id.btn_ok).performClick();
        waitForReply(again);
        String stored = api().getVehiclePaySlips("1").execute().body().string();
        // The stored data must hold the new reason but no audio file name, so the note recorded
        // before cancelling is not carried into this reject.
        assertTrue(stored, stored.contains("Fuel bill missing") && !stored.contains("audioFile"));
    }

    @Test
    public void expiringDocumentsShowAndOneOpensItsImage() {
        signIn(MOBILE, PASSWORD);
        // The expiring documents screen is opened directly, not through the vehicle list, and each
        // row also names its vehicle.
        DocumentDetailActivity documents = Robolectric.buildActivity(DocumentDetailActivity.class).setup().get();
        waitForReply(documents);
        assertEquals(2, ((RecyclerView) documents.findViewById(R.id.recycler)).getAdapter().getItemCount());
        View document = row(documents, R.id.recycler, 0);
        assertEquals("Insurance", text(document, R.id.txt_document_type));
        assertEquals("KA01AB1234", text(document, R.id.txt_vehicle_no));
        document.findViewById(R.id.btn).performClick();
        showsImage(documents, "/files/insurance.png");
    }

    /** The drawer's vehicle screen for the flag, with the first vehicle tapped. */
    private static VehicleDetailActivity vehicle(int flag) {
        signIn(MOBILE, PASSWORD);
        VehicleDetailActivity vehicles = Robolectric.buildActivity(VehicleDetailActivity.class,
                new Intent().putExtra(Constant.FLAG, flag)).setup().get();
        waitForReply(vehicles);
        // The tap goes to the row's card view rather than the row itself.
        row(vehicles, R.id.recycler, 0).findViewById(R.id.card).performClick();
        return vehicles;
    }

    private static VehiclePaySlipActivity paySlips() {
        VehiclePaySlipActivity slips = next(vehicle(3), VehiclePaySlipActivity.class);
        waitForReply(slips);
        // The pay slip list's heading is the tapped vehicle's number.
        assertEquals("KA01AB1234", text(slips.getWindow().getDecorView(), R.id.txt_heading));
        return slips;
    }

    /** Opens the first (pending) pay slip of the list. */
    private static VehiclePaySlipDetailActivity paySlip(VehiclePaySlipActivity slips) {
        // Unlike the vehicle list, a pay slip row reacts to a tap on the row itself.
        row(slips, R.id.recycler, 0).performClick();
        return next(slips, VehiclePaySlipDetailActivity.class);
    }

    /** The first pay slip's status once the list is back in front (it reloads on resume). */
    private static String statusAfterReturn(VehiclePaySlipActivity slips) {
        getInstrumentation().callActivityOnResume(slips);
        // The reload is a new request, so its reply is awaited before the status is read.
        waitForReply(slips);
        return text(row(slips, R.id.recycler, 0), R.id.txt_status);
    }

    private static void pickDate(VehicleTripsActivity trips, int field, int dayOfJanuary) {
        click(trips, field);
        View popup = shadowOf(trips.getApplication()).getLatestPopupWindow().getContentView();
        ((DatePicker) popup.findViewById(R.id.datePicker1)).updateDate(2026, 0, dayOfJanuary);
        popup.findViewById(R.id.txt_select).performClick();
    }

    private static void showsImage(Activity from, String file) {
        ImageActivity image = next(from, ImageActivity.class);
        // The image screen receives the full URL in the Constant.PATH extra, and a drawable on its
        // ImageView after the reply means the image loaded.
        assertEquals(Constant.DOMAIN + file, image.getIntent().getStringExtra(Constant.PATH));
        waitForReply(image);
        assertNotNull(((ImageView) image.findViewById(R.id.image)).getDrawable());
    }

    /** The backend's API with the signed-in driver's token, to read what it holds. */
    static ApiInterface api() {
        // Uses the token stored under Constant.ACCESS_TOKEN, so it must be called after signing
        // in.
        return ApiClient.getInstanceAuth(new SharedData(MyApp.getAppContext()).getString(Constant.ACCESS_TOKEN))
                .getApiInterfaceAuth();
    }

    /** The snackbar's text; the snackbar is then left to time out. */
    static String snackbar(Activity activity) {
        // Idling first lets the snackbar appear; idling four more seconds lets it dismiss so a
        // later read finds a new snackbar and not this one.
        shadowOf(Looper.getMainLooper()).idle();
        String text = text(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return text;
    }
}

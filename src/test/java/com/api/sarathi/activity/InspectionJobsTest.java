package com.api.sarathi.activity;

import static com.api.sarathi.activity.HistoryJobsTest.row;
import static com.api.sarathi.activity.VehicleJobsTest.api;
import static com.api.sarathi.activity.VehicleJobsTest.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.api.sarathi.BackendTest;
import com.api.sarathi.R;
import com.api.sarathi.util.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

/** Vehicle inspection of type-one trip 101, opened as its row's "Inspection" button opens it. */
public class InspectionJobsTest extends BackendTest {

    private static final byte[] PHOTO = {(byte) 0x89, 'P', 'N', 'G'};

    @Test
    public void inspectionShowsTheParametersOfTheStage() {
        InspectionActivity start = inspection(Constant.START);
        assertEquals(3, ((RecyclerView) start.findViewById(R.id.recycler)).getAdapter().getItemCount());
        View odometer = row(start, R.id.recycler, 0);
        assertEquals("Odometer reading", text(odometer, R.id.txt_title));
        assertEquals(start.getString(R.string.submit), text(odometer, R.id.btn_document));
        View photo = row(start, R.id.recycler, 1);
        assertEquals("Vehicle front photo", text(photo, R.id.txt_title));
        assertEquals(View.GONE, photo.findViewById(R.id.layout_text).getVisibility());
        InspectionActivity end = inspection(Constant.END);
        assertEquals("Vehicle interior photo", text(row(end, R.id.recycler, 1), R.id.txt_title));
    }

    @Test
    public void valuesAndPickedFilesAreUploadedAndTheRowsShowDone() throws Exception {
        InspectionActivity inspection = inspection(Constant.START);
        shadowOf(inspection.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // A number typed on the odometer row.
        submit(inspection, 0, "45210");
        assertEquals("Odometer reading saved", uploaded(inspection));

        // A photo picked from the gallery for the front photo row.
        submit(inspection, 1, "");
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_gallery).performClick();
        Uri picked = Uri.parse("content://media/external/images/media/front.png");
        shadowOf(inspection.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(PHOTO));
        answer(inspection, 112, new Intent().setData(picked));
        assertEquals("Vehicle front photo saved", uploaded(inspection));

        // A note and a camera photo for the tyre row; the camera app gives the photo at the Uri the app handed it.
        submit(inspection, 2, "All four fine");
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_camera).performClick();
        Uri output = shadowOf(inspection).peekNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(inspection.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(PHOTO));
        answer(inspection, 116, null);
        assertEquals("Tyre condition (note and photo) saved", uploaded(inspection));

        for (int position = 0; position < 3; position++) {
            assertNotNull(((TextView) row(inspection, R.id.recycler, position).findViewById(R.id.btn_document))
                    .getCompoundDrawables()[2]);
        }
        assertEquals("45210", text(row(inspection, R.id.recycler, 0), R.id.edit_text));
        assertEquals("All four fine", text(row(inspection, R.id.recycler, 2), R.id.edit_text));
        String stored = api().getInspectionParameters("101", Constant.START).execute().body().string();
        assertTrue(stored, stored.contains("-front.png") && stored.contains("-" + output.getLastPathSegment()));
    }

    @Test
    public void anEmptyValueAndARefusedPermissionStopTheUpload() {
        InspectionActivity inspection = inspection(Constant.START);
        submit(inspection, 0, "");
        assertEquals("please enter value", snackbar(inspection));
        submit(inspection, 2, "");
        assertEquals("please enter value", snackbar(inspection));

        submit(inspection, 1, "");
        assertEquals(119, shadowOf(inspection).getLastRequestedPermission().requestCode);
        inspection.onRequestPermissionsResult(119, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Camera and media permission required", ShadowToast.getTextOfLatestToast());
        assertEquals(0, inspection.list.get(0).getInspectionStatus() + inspection.list.get(2).getInspectionStatus());
    }

    private InspectionActivity inspection(String stage) {
        signIn(MOBILE, PASSWORD);
        InspectionActivity inspection = Robolectric.buildActivity(InspectionActivity.class,
                new Intent().putExtra(Constant.TRIP_ID, 101).putExtra(Constant.TYPE, stage)).setup().get();
        waitForReply(inspection);
        return inspection;
    }

    /** Types the value on the row and taps its button. */
    private static void submit(InspectionActivity inspection, int position, String value) {
        View row = row(inspection, R.id.recycler, position);
        ((TextView) row.findViewById(R.id.edit_text)).setText(value);
        row.findViewById(R.id.btn_document).performClick();
    }

    /** The picker's answer to the request the app started with the code. */
    private static void answer(InspectionActivity inspection, int requestCode, Intent data) {
        ShadowActivity.IntentForResult request = shadowOf(inspection).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        shadowOf(inspection).receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    /** The upload's message, once the list is reloaded. */
    private static String uploaded(InspectionActivity inspection) {
        waitForReply(inspection);
        String message = snackbar(inspection);
        waitForReply(inspection);
        return message;
    }
}

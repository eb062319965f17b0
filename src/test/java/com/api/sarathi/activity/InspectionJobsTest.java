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
import android.content.ClipData;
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

        // A number typed on the odometer row. After the reload, a row's view that the list reuses for
        // the tyre row, not yet done, no longer shows the odometer's value.
        submit(inspection, 0, "45210");
        assertEquals("Odometer reading saved", uploaded(inspection));
        RecyclerView recycler = inspection.findViewById(R.id.recycler);
        RecyclerView.ViewHolder reused = recycler.getAdapter().createViewHolder(recycler, 0);
        recycler.getAdapter().bindViewHolder(reused, 0);
        assertEquals("45210", text(reused.itemView, R.id.edit_text));
        recycler.getAdapter().bindViewHolder(reused, 2);
        assertEquals("", text(reused.itemView, R.id.edit_text));

        // A camera photo for the front photo row; the camera app gives the photo at the Uri the app handed it.
        submit(inspection, 1, "");
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_camera).performClick();
        Uri output = shadowOf(inspection).peekNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(inspection.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(PHOTO));
        answer(inspection, 116, null);
        assertEquals("Vehicle front photo saved", uploaded(inspection));
        // The photo row, done, bound on a view that showed the odometer's value, shows no text either.
        recycler.getAdapter().bindViewHolder(reused, 0);
        recycler.getAdapter().bindViewHolder(reused, 1);
        assertEquals("", text(reused.itemView, R.id.edit_text));

        // A note and a photo from the gallery for the tyre row, then a new note with two documents.
        submit(inspection, 2, "All four fine");
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_gallery).performClick();
        answer(inspection, 112, new Intent().setData(picked(inspection, "tyre.png")));
        assertEquals("Tyre condition (note and photo) saved", uploaded(inspection));
        assertTrue(stored(), stored().contains("All four fine"));
        submit(inspection, 2, "Rear belt buckle sticks");
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_document).performClick();
        ClipData documents = ClipData.newRawUri("", picked(inspection, "belt.pdf"));
        documents.addItem(new ClipData.Item(picked(inspection, "buckle.png")));
        Intent both = new Intent();
        both.setClipData(documents);
        answer(inspection, 113, both);
        assertEquals("Tyre condition (note and photo) saved", uploaded(inspection));

        for (int position = 0; position < 3; position++) {
            assertNotNull(((TextView) row(inspection, R.id.recycler, position).findViewById(R.id.btn_document))
                    .getCompoundDrawables()[2]);
        }
        String stored = stored();
        assertTrue(stored, stored.contains("Rear belt buckle sticks") && stored.contains("-" + output.getLastPathSegment())
                && stored.contains("-tyre.png") && stored.contains("-belt.pdf") && stored.contains("-buckle.png"));
        assertEquals("Rear belt buckle sticks", text(row(open(Constant.START), R.id.recycler, 2), R.id.edit_text));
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

        // A picked photo that the gallery no longer lets the app read: a message, and the progress goes.
        shadowOf(inspection.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        submit(inspection, 1, "");
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_gallery).performClick();
        Uri refused = Uri.parse("content://media/external/file/front.png");
        shadowOf(inspection.getContentResolver()).registerInputStreamSupplier(refused, () -> {
            throw new SecurityException("Permission Denial: reading " + refused);
        });
        answer(inspection, 112, new Intent().setData(refused));
        assertEquals("unable to read the selected file", snackbar(inspection));
        assertEquals(View.GONE, inspection.findViewById(R.id.progress).getVisibility());
        assertEquals(0, inspection.list.get(0).getInspectionStatus() + inspection.list.get(2).getInspectionStatus());
    }

    private InspectionActivity inspection(String stage) {
        signIn(MOBILE, PASSWORD);
        return open(stage);
    }

    /** The stage's screen of trip 101, once its items are loaded. */
    private static InspectionActivity open(String stage) {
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

    /** A picked file's content Uri, with the photo's bytes behind it. */
    private static Uri picked(InspectionActivity inspection, String name) {
        Uri uri = Uri.parse("content://media/external/file/" + name);
        shadowOf(inspection.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(PHOTO));
        return uri;
    }

    private static String stored() throws Exception {
        return api().getInspectionParameters("101", Constant.START).execute().body().string();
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

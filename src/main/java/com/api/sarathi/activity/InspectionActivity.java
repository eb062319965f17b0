/*
 * Lists the inspection items of one trip and uploads an answer for each item, either as a text
 * value or as one or more files. On start it reads the trip id and type from the Intent extras,
 * binds the adapter to the shared list and fetches the items; a swipe fetches them again. The
 * adapter's click callbacks store the item id, value and type in fields, then either upload at
 * once or open a picker through Utils.showPicker. The picker's result comes back through
 * onActivityResult, which calls an upload method that reads those stored fields. Fetch and upload
 * replies both arrive in onSuccess, which tells them apart by response class.
 */
package com.api.sarathi.activity;

import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.api.sarathi.R;
import com.api.sarathi.adapter.InspectionAdapter;
import com.api.sarathi.connection.ApiConnection;
import com.api.sarathi.connection.CallBack;
import com.api.sarathi.databinding.ActivityInspectionBinding;
import com.api.sarathi.model.Common;
import com.api.sarathi.model.Inspections;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.Utils;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class InspectionActivity extends AppCompatActivity implements CallBack {

    ActivityInspectionBinding binding;

    /**
     * tripId is sent with every request and stays 0 when the extra is absent; inspectionId holds a
     * row position after a row click, or an item id after a simple click.
     */
    int tripId, inspectionId;
    /**
     * Type and value are kept in fields because onActivityResult receives neither, and the upload
     * methods read them after the picker returns.
     */
    int inspectionType;
    String inspectionValue;
    /**
     * Sent as the TYPE parameter of the fetch; it stays null when the extra is absent.
     */
    String type;

    /**
     * The adapter holds this same instance, so onSuccess clears and refills it in place rather
     * than assigning a new list.
     */
    List<Inspections.Result> list = new ArrayList<>();
    InspectionAdapter inspectionAdapter;
    /**
     * Static, so one value is shared by every instance of this activity; it is written only
     * through setCurrentUri and read by callUploadDataAPI, whose result-code path is 116 or 117.
     */
    static Uri currentUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_inspection);

        initialization();
    }

    private void initialization() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            if (bundle.containsKey(Constant.TRIP_ID)) {
                tripId = bundle.getInt(Constant.TRIP_ID);
            }
            if (bundle.containsKey(Constant.TYPE)) {
                type = bundle.getString(Constant.TYPE);
            }
        }

        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passes false so only the swipe indicator shows; onSuccess or the offline branch
                // of callInspectionAPI turns that indicator off.
                callInspectionAPI(false);
            }
        });

        binding.recycler.setHasFixedSize(true);
        binding.recycler.setLayoutManager(new LinearLayoutManager(InspectionActivity.this));
        // The adapter receives tripId when it is built, so the extras must be read before this
        // line.
        inspectionAdapter = new InspectionAdapter(InspectionActivity.this, list, tripId, binding.progress);
        binding.recycler.setAdapter(inspectionAdapter);

        inspectionAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any id of 0 fetches the list again; any other id opens the picker with the same
                // argument used by the simple click listener.
                inspectionId = position;
                if (id == 0) {
                    callInspectionAPI(true);
                } else {
                    Utils.showPicker(InspectionActivity.this, 1, binding.progress);
                }
            }
        });

        inspectionAdapter.setOnSimpleClickListener(new InspectionAdapter.simpleClickListener() {
            @Override
            public void onSuccess(int id, int type, String value) {
                inspectionId = id;
                inspectionValue = value;
                inspectionType = type;
                // Type 1 sends the text at once; type 2 opens the picker without checking the
                // value; any other type, such as 3, needs a non-empty value before the picker
                // opens.
                if (type == 1) {
                    if (TextUtils.isEmpty(value)) {
                        Snackbar.make(binding.getRoot(), "please enter value", Snackbar.LENGTH_SHORT).show();
                    } else {
                        // For type 1 callUploadDataAPI builds no file part, so currentUri is not
                        // read here.
                        callUploadDataAPI(value, currentUri);
                    }
                } else if (type == 2) {
                    Utils.showPicker(InspectionActivity.this, 1, binding.progress);
                } else {
                    if (TextUtils.isEmpty(value)) {
                        Snackbar.make(binding.getRoot(), "please enter value", Snackbar.LENGTH_SHORT).show();
                    } else {
                        Utils.showPicker(InspectionActivity.this, 1, binding.progress);
                    }
                }
            }
        });

        // The first fetch shows the progress view because no swipe indicator is running yet.
        callInspectionAPI(true);
    }

    /**
     * Sends the trip id and type; the reply is delivered to this activity's onSuccess.
     */
    public void callInspectionAPI(boolean isShowProgress) {
        if (Utils.isConnected(InspectionActivity.this)) {
            HashMap<String, String> params = new HashMap<>();
            params.put(Constant.TRIP_ID, String.valueOf(tripId));
            params.put(Constant.TYPE, type);
            ApiConnection.callAuthService(Constant.API_GET_INSPECTION_PARAMS, params, binding.progress, isShowProgress, InspectionActivity.this);
        } else {
            // No request starts, so the swipe indicator is stopped here or it would keep spinning.
            binding.swipeLayout.setRefreshing(false);
            Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends trip, item, value and type as text/plain parts. The file part is built only when
     * inspectionType is not 1, and it is labelled image/png. When that file cannot be read,
     * nothing is sent and a message says so.
     */
    public void callUploadDataAPI(String fieldValue, Uri currentUri) {
        MultipartBody.Part[] files = new MultipartBody.Part[1];
        RequestBody tripid = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(tripId));
        RequestBody inspectionid = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(inspectionId));
        // String.valueOf turns a null value into the text "null" rather than throwing.
        RequestBody field_value = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(fieldValue));
        RequestBody inspection_type = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(inspectionType));
        try {
            if (inspectionType != 1) {
                // The File is used only for its name, taken from the Uri path; the bytes
                // themselves are read through the content resolver.
                File file = new File(currentUri.getPath());
                byte[] data = Utils.getBytes(getContentResolver().openInputStream(currentUri));
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), data);
                files[0] = MultipartBody.Part.createFormData("file[]", file.getName(), requestFile);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The progress view is hidden because no request starts, so nothing else will hide it.
            binding.progress.setVisibility(View.GONE);
            Snackbar.make(binding.getRoot(), "unable to read the selected file", Snackbar.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put(Constant.TRIP_ID, tripid);
        params.put(Constant.INSPECTION_ID, inspectionid);
        params.put(Constant.FIELD_VALUE, field_value);
        params.put(Constant.INSPECTION_TYPE, inspection_type);
        ApiConnection.callAuthFileService(Constant.API_UPLOAD_INSPECTION_DATA, binding.progress, true, params, files, InspectionActivity.this);
    }

    @Override
    public void onSuccess(Object response) {
        // A successful fetch replaces the list contents; a non-success reply or an empty result
        // hides the list and shows the no-data text.
        if (response instanceof Inspections) {
            Inspections lists = (Inspections) response;

            binding.swipeLayout.setRefreshing(false);
            if (lists.getSuccess() == 1) {
                list.clear();
                list.addAll(lists.getResult());
                if (list.size() > 0) {
                    binding.recycler.setVisibility(View.VISIBLE);
                    binding.txtNoData.setVisibility(View.GONE);
                    // The adapter is notified only when rows exist; with an empty result the
                    // recycler is hidden instead.
                    inspectionAdapter.notifyDataSetChanged();
                } else {
                    binding.recycler.setVisibility(View.GONE);
                    binding.txtNoData.setVisibility(View.VISIBLE);
                }
            } else {
                binding.recycler.setVisibility(View.GONE);
                binding.txtNoData.setVisibility(View.VISIBLE);
            }
        } else if (response instanceof Common) {
            Common common = (Common) response;
            if (common.getSuccess() == 1) {
                Snackbar.make(binding.getRoot(), common.getMessage(), Snackbar.LENGTH_SHORT).show();
                callInspectionAPI(true);
            } else {
                Snackbar.make(binding.getRoot(), common.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK leads to an upload; a cancel just hides the progress view.
        if (resultCode == RESULT_OK) {
            // Codes 112 and 113 carry the chosen content in the Intent; codes 116 and 117 carry
            // nothing, and the upload uses the currentUri stored beforehand.
            if (requestCode == 113 || requestCode == 112) {
                try {
                    // Multiple selections arrive as ClipData and are checked first; a single
                    // selection arrives through getData.
                    if (data.getClipData() != null) {
                        uploadInspectionFiles(data.getClipData(), requestCode);
                    } else if (data.getData() != null) {
                        uploadInspectionFile(data.getData(), requestCode);
                    } else {
                        binding.progress.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // The picked content could not be read, so nothing is sent.
                    binding.progress.setVisibility(View.GONE);
                    Snackbar.make(binding.getRoot(), "unable to read the selected file", Snackbar.LENGTH_SHORT).show();
                }
            } else if (requestCode == 117 || requestCode == 116) {
                // Sends the value stored by the last simple click together with the stored Uri.
                callUploadDataAPI(inspectionValue, currentUri);
            }
        } else if (resultCode == RESULT_CANCELED) {
            binding.progress.setVisibility(View.GONE);
        }
    }

    public static void setCurrentUri(Uri uri) {
        currentUri = uri;
    }

    /**
     * Sends every selected item in one request, one "file[]" part each, with the MIME type taken
     * from its path. The trip and item ids go with it, and the value and type stored before the
     * picker opened.
     */
    public void uploadInspectionFiles(ClipData clipData, int requestCode) {
        List<String> fileNameList = new ArrayList<>();
        // The array has one slot per selected item, so every item becomes its own part.
        MultipartBody.Part[] uploadFiles = new MultipartBody.Part[clipData.getItemCount()];
        for (int index = 0; index < clipData.getItemCount(); index++) {
            ClipData.Item item = clipData.getItemAt(index);
            Uri uri = item.getUri();
            String real_path = null;

            real_path = Utils.getRealPathFromURI_API19(InspectionActivity.this, uri, requestCode);

            File fileSave = new File(real_path);
            RequestBody requestBody = RequestBody.create(MediaType.parse(Utils.getMimeType(real_path)), fileSave);
            // The part name is the text after the last slash, so "/storage/photos/img.jpg" gives
            // "img.jpg".
            String fname = real_path.substring(real_path.lastIndexOf("/") + 1);
            String file_name = fname.substring(0, fname.lastIndexOf("."));
            uploadFiles[index] = MultipartBody.Part.createFormData("file[]", fname, requestBody);
        }

        // The text parts are built the same way as in callUploadDataAPI, so a null stored value is
        // sent as "null".
        RequestBody tripid = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(tripId));
        RequestBody inspectionid = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(inspectionId));
        RequestBody field_value = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(inspectionValue));
        RequestBody inspection_type = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(inspectionType));

        HashMap<String, RequestBody> params = new HashMap<>();
        params.put(Constant.TRIP_ID, tripid);
        params.put(Constant.INSPECTION_ID, inspectionid);
        params.put(Constant.FIELD_VALUE, field_value);
        params.put(Constant.INSPECTION_TYPE, inspection_type);

        ApiConnection.callAuthFileService(Constant.API_UPLOAD_INSPECTION_DATA, binding.progress, true, params, uploadFiles, InspectionActivity.this);
    }

    /**
     * Codes 116 and 117 resolve the path with getRealPathFromURI; every other code uses the API19
     * variant. The value and type stored before the picker opened go with the ids.
     */
    public void uploadInspectionFile(Uri uri, int requestCode) {
        MultipartBody.Part[] uploadFiles = new MultipartBody.Part[1];
        String real_path = "";

        if (requestCode == 117 || requestCode == 116) {
            real_path = Utils.getRealPathFromURI(InspectionActivity.this, uri, requestCode);
        } else {
            real_path = Utils.getRealPathFromURI_API19(InspectionActivity.this, uri, requestCode);
        }

        // The file body is read from the resolved path on disk, not through the content resolver.
        File fileSave = new File(real_path);
        RequestBody requestBody = RequestBody.create(MediaType.parse(Utils.getMimeType(real_path)), fileSave);
        String fname = real_path.substring(real_path.lastIndexOf("/") + 1);
        String file_name = fname.lastIndexOf(".") < 0 ? fname : fname.substring(0, fname.lastIndexOf("."));
        uploadFiles[0] = MultipartBody.Part.createFormData("file[]", fname, requestBody);


        RequestBody tripid = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(tripId));
        RequestBody inspectionid = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(inspectionId));
        RequestBody field_value = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(inspectionValue));
        RequestBody inspection_type = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(inspectionType));

        HashMap<String, RequestBody> params = new HashMap<>();
        params.put(Constant.TRIP_ID, tripid);
        params.put(Constant.INSPECTION_ID, inspectionid);
        params.put(Constant.FIELD_VALUE, field_value);
        params.put(Constant.INSPECTION_TYPE, inspection_type);

        ApiConnection.callAuthFileService(Constant.API_UPLOAD_INSPECTION_DATA, binding.progress, true, params, uploadFiles, InspectionActivity.this);
    }

    /**
     * Reads the Uri's bytes through the content resolver and sends them as image/png with only the
     * trip and item ids, without a value or a type; read failures are only printed, with no
     * message and no change to the progress view.
     */
    public void uploadCapturedFile(Uri uri) {
        MultipartBody.Part[] uploadFiles = new MultipartBody.Part[1];
        try {
            File file = new File(uri.getPath());
            byte[] data = Utils.getBytes(getContentResolver().openInputStream(uri));
            RequestBody mFile = RequestBody.create(MediaType.parse("application/octet-stream"), data);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), data);
            uploadFiles[0] = MultipartBody.Part.createFormData("file[]", file.getName(), requestFile);

            RequestBody tripid = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(tripId));
            RequestBody inspectionid = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(inspectionId));

            HashMap<String, RequestBody> params = new HashMap<>();
            params.put(Constant.TRIP_ID, tripid);
            params.put(Constant.INSPECTION_ID, inspectionid);

            ApiConnection.callAuthFileService(Constant.API_UPLOAD_INSPECTION_DATA, binding.progress, true, params, uploadFiles, InspectionActivity.this);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // On code 119 a denial only shows a toast; nothing is retried and no picker is opened.
        if (requestCode == 119) {
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(getApplicationContext(),
                        "Camera and media permission required",
                        Toast.LENGTH_SHORT).show();
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

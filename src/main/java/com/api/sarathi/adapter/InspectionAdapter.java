/*
 * Shows one row per inspection parameter of a trip, each with a title, an optional text field and
 * an action button whose wording and icons depend on the item's type and status. A button tap,
 * when the device is online, hands the row's inspection id, type and current text to the listener
 * given to setOnSimpleClickListener. The screen can then call uploadTextField, which sends the
 * trip id, inspection id and text to the server through ApiConnection and reports success through
 * the listener given to setOnItemClickListener. Both listeners are called without a null check, so
 * they must be set before rows are tapped or uploads start.
 */
package com.api.sarathi.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.api.sarathi.R;
import com.api.sarathi.connection.ApiConnection;
import com.api.sarathi.connection.CallBack;
import com.api.sarathi.databinding.ItemInspectionBinding;
import com.api.sarathi.model.Inspections;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.Utils;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class InspectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list reference, so row count,
     * binding and click lookups all read whatever that list holds at the time.
     */
    List<Inspections.Result> list = new ArrayList<>();
    Activity context;
    AdapterView.OnItemClickListener onItemClickListener;
    simpleClickListener simpleClickListener;
    /**
     * Sent with every upload from uploadTextField, so it ties each submitted value to this one
     * trip.
     */
    int tripId;
    /**
     * Used as the anchor for the no-internet Snackbar and also handed to the API call in
     * uploadTextField.
     */
    SpinKitView process;

    /**
     * Receives the tapped row's inspection id, its inspection type and the text currently typed in
     * that row's field; for type 2 rows the field is hidden and cleared at bind time, so the text
     * is usually empty.
     */
    public interface simpleClickListener {
        void onSuccess(int inspectionId, int inspectionType, String text);
    }

    public InspectionAdapter(Activity context, List<Inspections.Result> list, int tripId, SpinKitView process) {
        this.context = context;
        this.list = list;
        this.tripId = tripId;
        this.process = process;
    }

    /**
     * Used only when an upload succeeds; it is called with a null parent, the view passed to
     * uploadTextField, the inspection id in the position slot and 0 as the id.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inspection, parent, false);

        return new EmpHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        EmpHolder productHolder = (EmpHolder) holder;

        productHolder.binding.txtTitle.setText(list.get(position).getInspectionParamName());
        int type = list.get(position).getInspectionType();

        // Status 1 marks an item as done, so a done icon is added at the end of the button. Types
        // 1 and 3 have a text field, so their saved value is put back into it; other types get an
        // empty one. Any other status shows only the upload icon and an empty field, as a
        // recycled row may hold another's text.
        if (list.get(position).getInspectionStatus() == 1) {
            productHolder.binding.btnDocument.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_upload_file, 0, R.drawable.ic_done, 0);
            if(type == 1 || type == 3)
                productHolder.binding.editText.setText(list.get(position).getTextboxValue());
            else
                productHolder.binding.editText.setText("");
        } else {
            productHolder.binding.btnDocument.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_upload_file, 0, 0, 0);
            productHolder.binding.editText.setText("");
        }

        // Type 1 gets a submit button with a visible field, type 2 an upload button with no field,
        // and type 3 an upload button with a visible field; any other type changes neither the
        // button text nor the field's visibility.
        if(type == 1){
            productHolder.binding.btnDocument.setText(context.getString(R.string.submit));
            productHolder.binding.layoutText.setVisibility(View.VISIBLE);
        } else if(type == 2){
            productHolder.binding.btnDocument.setText(context.getString(R.string.upload_document));
            productHolder.binding.layoutText.setVisibility(View.GONE);
        } else if(type == 3){
            productHolder.binding.btnDocument.setText(context.getString(R.string.upload_document));
            productHolder.binding.layoutText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private class EmpHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ItemInspectionBinding binding;

        public EmpHolder(View itemView) {
            super(itemView);

            this.binding = DataBindingUtil.bind(itemView);
            binding.btnDocument.setOnClickListener(this);
        }

        /**
         * getAdapterPosition returns a negative value while the row has no position in the
         * adapter, such as during removal, and the check below skips the tap in that case;
         * otherwise the no-internet check runs before the listener is called.
         */
        @Override
        public void onClick(View v) {

            int position = getAdapterPosition();
            if (position >= 0) {
                int inspecId = list.get(position).getId();
                int type = list.get(position).getInspectionType();
                String text = binding.editText.getText().toString();
                if (!Utils.isConnected(context)) {
                    Snackbar.make(process, context.getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
                } else if (v.getId() == R.id.btn_document) {
                    simpleClickListener.onSuccess(inspecId, type, text);

                }
            }
        }
    }

    /**
     * Builds three text/plain parts keyed by the Constant names, e.g. tripId 42, inspecId 7 and
     * text "ok" become "42", "7" and "ok"; a null text becomes the string "null" through
     * String.valueOf. The file array has a single slot with no part placed in it.
     */
    public void uploadTextField(int inspecId, String text, View v) {
        MultipartBody.Part[] files = new MultipartBody.Part[1];

        RequestBody mTripId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(tripId));
        RequestBody mInspecId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(inspecId));
        RequestBody mText = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(text));

        HashMap<String, RequestBody> mapRequest = new HashMap<>();
        mapRequest.put(Constant.TRIP_ID, mTripId);
        mapRequest.put(Constant.INSPECTION_ID, mInspecId);
        mapRequest.put(Constant.FIELD_VALUE, mText);

        // Only a success handler is given here, so a failed upload is not reported through this
        // adapter's listener.
        ApiConnection.callAuthFileService(Constant.API_UPLOAD_INSPECTION_DATA, process, true, mapRequest, files, new CallBack() {
            @Override
            public void onSuccess(Object response) {
                onItemClickListener.onItemClick(null, v, inspecId, 0);
            }
        });
    }

    public void setOnSimpleClickListener(simpleClickListener simpleClickListener) {
        this.simpleClickListener = simpleClickListener;
    }
}

/*
 * Lists documents in one of two modes chosen by the constructor. The two-argument form shows
 * DocumentList results with type, vehicle number and expiry date. The three-argument form with
 * flag 1 shows vehicle documents as cards with only the type. flag picks the layout, the holder
 * class, the list that is read and the item count. A tap on a row's button opens ImageActivity
 * with that document's file under the PATH extra.
 */
package com.api.sarathi.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.api.sarathi.R;
import com.api.sarathi.activity.ImageActivity;
import com.api.sarathi.databinding.ItemDocument2Binding;
import com.api.sarathi.databinding.ItemDocumentBinding;
import com.api.sarathi.model.DocumentList;
import com.api.sarathi.model.VehicleInfo;
import com.api.sarathi.util.Constant;

import java.util.ArrayList;
import java.util.List;

public class DocumentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only the list matching the constructor is filled; the other stays an empty default. A
     * three-argument call with a flag other than 1 reads the empty documents list and shows no
     * rows.
     */
    List<DocumentList.Result> documents = new ArrayList<>();
    List<VehicleInfo.Result.Document> vehicleDocument = new ArrayList<>();
    private Activity context;
    AdapterView.OnItemClickListener onItemClickListener;
    /**
     * Set only in a constructor and never changed, so the holder built in onCreateViewHolder
     * always matches the cast in onBindViewHolder.
     */
    private int flag = 0;

    public DocumentAdapter(Activity context, List<DocumentList.Result> documents) {
        this.context = context;
        this.documents = documents;
    }

    public DocumentAdapter(Activity context, List<VehicleInfo.Result.Document> documents, int flag) {
        this.context = context;
        this.vehicleDocument = documents;
        this.flag = flag;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row has the same view type, so flag alone decides which holder is built.
        if (flag == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_document2, parent, false);
            return new DocHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_document, parent, false);
            return new EmpHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (flag == 1) {

            // Card width is half the screen width after a 25 dp margin. At density 2.0 and 1080 px
            // wide, margin = 50, screenWidth = 1030, and each card is 515 px wide.
            DisplayMetrics dm = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int margin = (int) (25 * dm.density);
            int screenWidth = dm.widthPixels - margin;

            DocHolder holder1 = (DocHolder) holder;
            holder1.binding.txtDocumentType.setText(vehicleDocument.get(position).getDocumentType());
            holder1.binding.card.getLayoutParams().width = screenWidth / 2;
        } else {
            EmpHolder holder1 = (EmpHolder) holder;
            holder1.binding.txtDocumentType.setText(documents.get(position).getDocumentType());
            holder1.binding.txtVehicleNo.setText(documents.get(position).getVahicleNo());
            holder1.binding.txtExpiryDate.setText(documents.get(position).getExpiryDate());
        }
    }

    @Override
    public int getItemCount() {
        if (flag == 1) {
            return vehicleDocument.size();
        } else {
            return documents.size();
        }
    }

    private class EmpHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ItemDocumentBinding binding;
        public EmpHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            binding.btn.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read when the tap happens rather than captured at bind time, so a
            // recycled holder opens the file of the row it currently shows.
            context.startActivity(new Intent(context, ImageActivity.class).putExtra(Constant.PATH, documents.get(getAdapterPosition()).getFile()));
        }
    }

    private class DocHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ItemDocument2Binding binding;
        public DocHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            binding.btn.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            context.startActivity(new Intent(context, ImageActivity.class).putExtra(Constant.PATH, vehicleDocument.get(getAdapterPosition()).getFile()));
        }
    }
}

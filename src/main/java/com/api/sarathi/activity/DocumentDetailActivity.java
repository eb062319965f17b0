/*
 * Shows the user's documents in a scrolling list. The document-detail endpoint is called once when
 * the screen opens and again on each pull-to-refresh, and both calls report back through
 * onSuccess. onSuccess refills the documents list in place and switches between the list and a
 * no-data message. The documents list is handed to the adapter at creation and is never reassigned
 * afterwards.
 */
package com.api.sarathi.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.api.sarathi.R;
import com.api.sarathi.adapter.DocumentAdapter;
import com.api.sarathi.connection.ApiConnection;
import com.api.sarathi.connection.CallBack;
import com.api.sarathi.databinding.ActivityDocumentDetailBinding;
import com.api.sarathi.model.DocumentList;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.Utils;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;

public class DocumentDetailActivity extends AppCompatActivity implements CallBack {

    ActivityDocumentDetailBinding binding;
    DocumentAdapter documentAdapter;
    ArrayList<DocumentList.Result> documents = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_document_detail);
        init();
    }

    private void init() {
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.recycler.setHasFixedSize(true);
        binding.recycler.setLayoutManager(new LinearLayoutManager(DocumentDetailActivity.this));
        documentAdapter = new DocumentAdapter(DocumentDetailActivity.this, documents);
        binding.recycler.setAdapter(documentAdapter);

        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Utils.isConnected(DocumentDetailActivity.this)) {
                    // The swipe spinner started by this gesture is stopped in onSuccess once the
                    // response arrives.
                    ApiConnection.callAuthService(Constant.API_DOCUMENT_DETAIL, new HashMap<String, String>(), binding.progress, false, DocumentDetailActivity.this);
                } else {
                    // No request is made here, so onSuccess will not run, and the spinner must be
                    // stopped at once.
                    binding.swipeLayout.setRefreshing(false);
                    Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        if (Utils.isConnected(DocumentDetailActivity.this)) {
            ApiConnection.callAuthService(Constant.API_DOCUMENT_DETAIL, new HashMap<String, String>(), binding.progress, true, DocumentDetailActivity.this);
        } else {
            binding.swipeLayout.setRefreshing(false);
            Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(Object data) {
        DocumentList documentList = (DocumentList) data;
        // Stops the refresh spinner whether the response reports success or not.
        binding.swipeLayout.setRefreshing(false);
        if (documentList.getSuccess() == 1) {
            // Clearing first makes a refresh replace the earlier entries instead of appending them
            // again.
            documents.clear();
            documents.addAll(documentList.getResult());
            // For example, a response with success 1 and three results shows three rows, while one
            // with zero results hides the list and shows the no-data text.
            if (documents.size() > 0) {
                binding.recycler.setVisibility(View.VISIBLE);
                binding.txtNoData.setVisibility(View.GONE);
                documentAdapter.notifyDataSetChanged();
            } else {
                binding.recycler.setVisibility(View.GONE);
                binding.txtNoData.setVisibility(View.VISIBLE);
            }
        } else {
            // A success value other than 1 hides the list but leaves the earlier entries in
            // documents.
            binding.recycler.setVisibility(View.GONE);
            binding.txtNoData.setVisibility(View.VISIBLE);
        }
    }
}

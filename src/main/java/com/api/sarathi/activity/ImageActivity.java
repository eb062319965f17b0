/*
 * Shows one image on a full screen, from a path passed in the launching intent under
 * Constant.PATH. Glide loads it at high priority. A progress view stays visible until Glide
 * reports the image ready, and a back button finishes the activity.
 */
package com.api.sarathi.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.api.sarathi.R;
import com.api.sarathi.databinding.ActivityImageBinding;
import com.api.sarathi.util.Constant;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageActivity extends AppCompatActivity {

    ActivityImageBinding binding;
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image);
        init();
    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        // If the extras or the key are missing, path stays null and that null is what Glide is
        // asked to load.
        if (bundle != null && bundle.containsKey(Constant.PATH)) {
            path = bundle.getString(Constant.PATH);
        }

        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Glide.with(this)
                .load(path)
                .priority(Priority.HIGH)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide. The progress view is
                        // not hidden in this case, so it stays on screen.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        binding.progress.setVisibility(View.GONE);
                        // Returning false lets Glide still put the drawable into binding.image
                        // after the progress view is hidden.
                        return false;
                    }
                })
                .into(binding.image);
    }
}

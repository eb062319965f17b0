/*
 * Shows a web page in a WebView, taking the URL from the WEB_LINK intent extra. When the extra is
 * missing, null or empty, nothing is loaded and the view stays blank. setWebView first sets zoom,
 * JavaScript, DOM storage, caching and rendering options, then loads the page. MyWebViewClient
 * keeps pages opened by link taps inside this view.
 */
package com.api.sarathi.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.api.sarathi.R;
import com.api.sarathi.databinding.ActivityTrackWebViewBinding;
import com.api.sarathi.util.Constant;

public class WebViewActivity extends AppCompatActivity {

    ActivityTrackWebViewBinding binding;
    String link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_track_web_view);
        init();
    }

    private void init() {
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            if (extras.containsKey(Constant.WEB_LINK)){
                link = extras.getString(Constant.WEB_LINK);
            }
        }
        // Both checks are needed: getString can return null, and an empty string is not a URL to
        // load.
        if (link != null){
            if (!link.equals("")){
                setWebView(link);
            }
        }
    }

    private void setWebView(String link) {
        binding.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        binding.webView.getSettings().setEnableSmoothTransition(true);

        // Hardware layers are used from KitKat on; older versions draw the WebView in software.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        binding.webView.getSettings().setSupportZoom(true);
        // Pinch zoom stays on while setDisplayZoomControls(false) hides the on-screen zoom
        // buttons.
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setDisplayZoomControls(false);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setUseWideViewPort(false);
        binding.webView.getSettings().setLoadsImagesAutomatically(true);
        binding.webView.getSettings().setAllowContentAccess(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        // Passing true also removes the cached files on disk, and this runs before loadUrl so the
        // first load starts from an empty cache.
        binding.webView.clearCache(true);
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        binding.webView.setWebViewClient(new MyWebViewClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Keeps pages loaded over https from pulling in http resources; the constant exists
            // from Lollipop on.
            binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // loadUrl comes after all the settings so the first page load already uses them.
        binding.webView.loadUrl(link);
        binding.webView.setPadding(0, 0, 0, 0);
        // A scale of 0 leaves the starting zoom to the WebView's own default.
        binding.webView.setInitialScale(0);
        binding.webView.clearHistory();
    }

    /**
     * Returning false lets the WebView load every clicked URL itself rather than handing it to
     * another app.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }
}

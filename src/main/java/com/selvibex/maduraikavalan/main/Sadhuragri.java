/*
 * Shows a single page in a WebView with JavaScript enabled, loading the address held in
 * ApiUrls.token. Two controls lead back: the back image, handled by OpenMainClickListener, and the
 * action bar up arrow, which finishes this activity. onCreate also asks the UI provider from
 * Stage, cast to SlangManager, to schedule its start check.
 */
package com.selvibex.maduraikavalan.main;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.ApiUrls;
import app.listeners.OpenMainClickListener;
import app.slang.ui.SlangManager;
import app.voice.api.Stage;

import com.selvibex.maduraikavalan.R;

public class Sadhuragri extends AppCompatActivity {

    public WebView webView;

    /**
     * Read once from ApiUrls.token when the activity object is created and passed to loadUrl in
     * onCreate.
     */
    public String url = ApiUrls.token;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sadhuragri);
        ((SlangManager) Stage.getUIProvider()).scheduleStartCheck();
        // The up arrow enabled here arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new OpenMainClickListener(this));

        webView = (WebView) findViewById(R.id.sadhuragiri_web);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing links
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home item closes the activity; every item is still passed on to super.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}

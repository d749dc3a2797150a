/*
 * Shows a web page inside the app, with the URL and the action bar title taken from the launching
 * intent. Missing or empty extras fall back to the app's web base URL and the app name. The three
 * values are saved across recreation. onCreate then sets up a WebView with JavaScript and DOM
 * storage on, clears its cache and history, and loads the URL. Any exception during setup is
 * printed and reported to Crashlytics, so the activity stays open.
 */
package com.obdalor.mcshippers.mcsp.screens.webview;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.helpers.Constants;

import java.io.IOException;
import java.io.InputStream;

public class WebViewActivity extends AppCompatActivity {

    private String baseUrl, title, redirectUrl;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_web_view);

            baseUrl = getIntent().getStringExtra("url");

            if (baseUrl == null || baseUrl.equalsIgnoreCase(""))
                baseUrl = Constants.WebBaseUrl();

            redirectUrl = getIntent().getStringExtra("redirectUrl");

            if (redirectUrl == null || redirectUrl.equalsIgnoreCase(""))
                redirectUrl = Constants.WebBaseUrl();

            title = getIntent().getStringExtra("title");

            if (title == null || title.equalsIgnoreCase(""))
                title = getResources().getString(R.string.app_name);

            // When the activity is recreated, the saved values replace the intent values and
            // defaults above. These are the values written in onSaveInstanceState.
            if (savedInstanceState != null) {

                baseUrl = savedInstanceState.getString("url");
                redirectUrl = savedInstanceState.getString("redirectUrl");
                title = savedInstanceState.getString("title");
            }

            getSupportActionBar().setTitle(title);

            webView = findViewById(R.id.webView);

            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to an external browser.
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new WebViewClient());
            webView.clearCache(true);
            webView.clearHistory();
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setDomStorageEnabled(true);

            webView.loadUrl(baseUrl);

        } catch (Exception e) {
            e.printStackTrace();

            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * Reads a whole asset into a String with the platform default charset, sizing the buffer from
     * available(). On any exception while opening or reading, it prints the trace and returns an
     * empty string. A failure inside the finally close still propagates as IOException.
     */
    private String readAsset(String fileName) throws IOException {

        String jsonString = "";

        InputStream is = null;

        try {

            is = getAssets().open(fileName);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            jsonString = new String(buffer);

            is.close();

        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        } finally {
            if (is != null)
                is.close();
        }

        return jsonString;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("url", baseUrl);
        outState.putString("redirectUrl", redirectUrl);
        outState.putString("title", title);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //options menu events
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The action bar's home button closes the activity. Every item is reported as handled,
        // because the method returns true.
        if (id == android.R.id.home) {
            finish();
        }

        return true;
    }

}

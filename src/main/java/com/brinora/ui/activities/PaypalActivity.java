/*
 * Shows a payment page in a WebView and waits for that page to close the screen. onCreate loads
 * the "pageURL" extra, or finishes with a failure toast when the extra is missing or empty. Links
 * stay inside the WebView, except tel: and mailto: links, which go to the dialer and the mail app.
 * The page calls back through the JavaScript object "onWebPaymentClick", whose onResponse either
 * closes the screen or closes it and restarts at Splash.
 */
package com.brinora.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.nepalimatrimony.R;

public class PaypalActivity extends AppCompatActivity {

    public Context context;
    public WebView webView;
    public ProgressBar progressBar;
    public String pageUrl;

    /**
     * Does not call super, so the back key never leaves this screen; the page's Close or
     * Auto_Login callback is the way out.
     */
    @Override
    public void onBackPressed() {
        android.widget.Toast.makeText(this, getResources().getString(R.string.paypal_back), android.widget.Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paypal);
        context = this;
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.webProgress);

        if (getIntent() != null && getIntent().getStringExtra("pageURL") != null && !getIntent().getStringExtra("pageURL").isEmpty())
            pageUrl = getIntent().getStringExtra("pageURL");
        else {
            android.widget.Toast.makeText(context, getResources().getString(R.string.service_fail), android.widget.Toast.LENGTH_LONG).show();
            finish();
            // The return stops setup, so no WebView settings are applied and nothing loads on a
            // finishing activity.
            return;
        }

        // JavaScript must be on for the page and for the bridge added below, while file and
        // content access stay off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new PaypalWebViewClient());
        // Clears the cache, disk files included, so the page is fetched fresh.
        webView.clearCache(true);
        // Exposes PaypalJsBridge to page scripts as window.onWebPaymentClick; only its
        // @JavascriptInterface method onResponse can be called from there.
        webView.addJavascriptInterface(new PaypalActivity.PaypalJsBridge(), "onWebPaymentClick");
        webView.loadUrl(pageUrl);
    }

    public class PaypalWebViewClient extends WebViewClient {

        /**
         * Returns true in every case, so the WebView never navigates on its own. Ordinary links
         * are reloaded in this same view and show the progress bar unless the activity is
         * finishing.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
            } else if (url.startsWith("mailto:")) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                startActivity(emailIntent);
            } else {
                view.loadUrl(url);
                if (!((PaypalActivity) context).isFinishing()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The WebView is made visible when the bar is hidden, and only if the bar was showing.
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * WebView calls these methods from JavaScript on a background thread, not on the UI thread.
     */
    public class PaypalJsBridge {
        public PaypalJsBridge() {
        }

        @JavascriptInterface
        public void onResponse(String type) {
            try {
                // Any other type string is ignored. A null type makes the string switch throw
                // NullPointerException, which the catch prints.
                switch (type) {
                    case "Auto_Login": {
                        ((PaypalActivity) context).finish();
                        // "Auto_Login" finishes this screen and starts Splash.
                        startActivity(new Intent(PaypalActivity.this, Splash.class));
                        break;
                    }
                    case "Close": {
                        ((PaypalActivity) context).finish();
                        break;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}

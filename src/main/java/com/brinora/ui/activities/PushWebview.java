/*
 * Shows a web page whose address and toolbar title arrive as intent extras, with a loading dialog
 * that the page client hides when a page finishes and shows again on each in-page navigation. Page
 * scripts can reach a JavaScript bridge named "redirect" to start a phone call or an email
 * chooser. Back first walks the WebView history and, once none is left, clears the task and
 * returns to the home screen.
 */
package com.brinora.ui.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.nepalimatrimony.R;

public class PushWebview extends BaseScreenActivity {
    /**
     * Set in onCreate and read by onBackPressed; if onCreate stopped before assigning it, back
     * throws here and the catch only logs.
     */
    public WebView webView = null;
    public ProgressDialog progressDialog = null;


    public void onBackPressed() {
        try {
            if(webView.canGoBack()) {
                webView.goBack();
            } else {
                Constants.alllistdata=null;
                Intent intent = new Intent(PushWebview.this, HomeScreenActivity.class);
                // These three flags start the home screen as the root of a fresh task, removing
                // every activity beneath it; finish() then ends this one as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Both extras are read through getExtras(), so starting this screen without extras
            // throws and the catch leaves an empty screen. The value under "MatchesId" is what
            // gets loaded as the URL.
            String mPageTittle = getIntent().getExtras().getString("ModuleTitle");
            String mLoadUrl = getIntent().getExtras().getString("MatchesId");
            setContentView(R.layout.common_webview);
            setSupportActionBar(findViewById(R.id.toolbar));
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(mPageTittle);
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            // Shown before the first load; PageLoadClient.onPageFinished is what dismisses it.
            progressDialog.show();
            webView = (WebView) findViewById(R.id.webView);
            webView.setWebViewClient(new PageLoadClient());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setBuiltInZoomControls(true);
            // Page script calls redirect.redirectDial(id) or redirect.redirectEmail(id); only
            // methods marked @JavascriptInterface are reachable from the page.
            webView.addJavascriptInterface(new DialEmailBridge(),"redirect");
            webView.loadUrl(mLoadUrl);

        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    public class PageLoadClient extends WebViewClient {
        public void onPageFinished(WebView view, String url) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        /**
         * Every link is loaded in this same WebView, and returning true tells WebView the app
         * handled it; the dialog comes back until the next onPageFinished.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
            return true;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled; only home acts, going through onBackPressed so it
        // steps back in history like the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return true;
        }
    }

    // redirect email/contact
    public class DialEmailBridge {
        @JavascriptInterface
        public void redirectDial(String matriId) {
            // Bridge calls arrive on a WebView background thread; null or empty input is ignored.
            if (!TextUtils.isEmpty(matriId))
            CommonUtilities.getInstance().callPhoneIntent(PushWebview.this, matriId);
        }
        @JavascriptInterface
        public void redirectEmail(String matriId) {
            if (!TextUtils.isEmpty(matriId)) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                // The value becomes the recipient of a mailto URI, and ACTION_SENDTO with that URI
                // lets the chooser offer apps that can send mail.
                emailIntent.setData(Uri.parse("mailto:" + matriId));
                startActivity(Intent.createChooser(emailIntent, "Send feedback"));
            }
        }
    }
}

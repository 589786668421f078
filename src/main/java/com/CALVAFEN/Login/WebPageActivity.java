/*
 * Opens a full-screen WebView on a fixed portal address with JavaScript enabled. A progress dialog
 * is created non-cancelable, and its show and hide helpers switch it to cancelable when shown.
 */
package com.CALVAFEN.Login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.CALVAFEN.R;

public class WebPageActivity extends AppCompatActivity {

   WebView Webview;

    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_page);
        Webview=(WebView)findViewById(R.id.webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        Webview.setWebViewClient(new WebViewClient());
        Webview.loadUrl("http://campus-portal.example");
        Webview.getSettings().setJavaScriptEnabled(true);
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
    }

    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
        pDialog.setCancelable(true);
    }

    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}

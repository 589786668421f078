/*
 * Displays the page at the URL in the "vturl" argument in a WebView, under a toolbar whose back
 * arrow returns to the previous screen.
 */
package com.CALVAFEN.Student.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.CALVAFEN.R;

/**
 * Shows an approved VT letter: the page at the "vturl" argument, in a WebView.
 */
public class ShowVtLetter extends Fragment {

    public ShowVtLetter() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.show_vt_letter, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("VT Letter");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to an external browser.
        WebView webView = (WebView) view.findViewById(R.id.vt_letter_webview);
        webView.setWebViewClient(new WebViewClient());
        // The caller must put a "vturl" string in the arguments; getArguments() returns null when
        // no arguments were set.
        webView.loadUrl(getArguments().getString("vturl"));
        return view;
    }
}

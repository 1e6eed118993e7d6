/*
 * Fragment that shows one piece of content chosen by the content switch value in Session, which
 * must be set before the fragment is created. The three text values put the stored game rates,
 * game rules or how-it-works text into a TextView and hide the WebView. The two web values hide
 * the text and use setWebView to load either the stored video link or a fixed chart page. Any
 * other value sets neither piece of content and leaves both views as the layout defines them.
 */
package com.calvolix.sara789.Activity.CommonActivitie;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.calvolix.sara789.R;
import com.calvolix.sara789.Utils.Session;

public class WebViewComonFragment extends Fragment {

    Session session;
    private TextView txtDetails;
    WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_webview, container, false);
        session = new Session(getActivity());
        txtDetails = view.findViewById(R.id.txtDetails);
        webView = view.findViewById(R.id.webView);
        // Matching ignores case, so gamerate and GAMERATE both select the game rates text.
        if (session.getContentSwitch().equalsIgnoreCase("GAMERATE")) {
            txtDetails.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            txtDetails.setText(session.getGameRates());
        } else if (session.getContentSwitch().equalsIgnoreCase("GAMERULE")) {
            txtDetails.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            txtDetails.setText(session.getGamerules());
        } else if (session.getContentSwitch().equalsIgnoreCase("HWWORK")) {
            txtDetails.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            txtDetails.setText(session.getHowitwork());
        } else if (session.getContentSwitch().equalsIgnoreCase("VIDEO")) {
            txtDetails.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            // The video link is the value SplashActivity stored in Session from the settings
            // response.
            setWebView(view, session.getYtblink());
        } else if (session.getContentSwitch().equalsIgnoreCase("GAMECHART")) {
            txtDetails.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            String url = "https://charts.example/pages/gamechart.php";
            setWebView(view, url);
        }
        return view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebView(View view, String url) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // Enable JavaScript
        webSettings.setDomStorageEnabled(true); // Enable DOM storage
        webSettings.setLoadWithOverviewMode(true); // Enable loading with overview mode
        webSettings.setUseWideViewPort(true); // Enable wide viewport
        webSettings.setSupportZoom(true); // Enable zoom support
        webSettings.setBuiltInZoomControls(true); // Enable built-in zoom controls
        webSettings.setDisplayZoomControls(false); // Hide zoom controls
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING); // Enable text autosizing
        webSettings.setSaveFormData(true); // Enable form data saving
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // Disable caching

        webView.setWebViewClient(new MyWebViewClient()); // Handle navigation within WebView
        webView.setWebChromeClient(new WebChromeClient()); // Handle JavaScript alerts, console messages, etc.

        // Load the URL
        webView.loadUrl(url);
    }

    /**
     * A static nested class, so it holds no reference to the fragment. shouldOverrideUrlLoading
     * loads every requested URL in the same WebView and returns true, so links never leave this
     * view.
     */
    private static class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Handle load the URL inside the WebView
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        /**
         * This overload receives the error code and description as separate values, and its toast
         * shows the description for each failed load.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Handle error
            Toast.makeText(view.getContext(), "Failed to load page: " + description, Toast.LENGTH_SHORT).show();
        }
    }
}

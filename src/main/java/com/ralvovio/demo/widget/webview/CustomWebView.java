/*
 * Configures a WebView with JavaScript and DOM storage, and routes its WebViewClient and
 * WebChromeClient callbacks to one replaceable OnLoadingListener. That listener starts as an
 * instance whose methods do nothing. A main-frame error sets the failed flag; onPageStarted resets
 * it and onPageFinished reads it to choose onLoadFailed or onLoadFinished. Links whose scheme is
 * not http or https are opened with ACTION_VIEW from the attached host activity, and without a
 * host they load in the view. Certificate errors follow setOnSafeSslError.
 */
package com.ralvovio.demo.widget.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import java.util.Collections;

/**
 * The web pages' view: reports each load's start, progress, end and failure to an
 * OnLoadingListener, and hands links that are not http(s), such as a payment app's, to the host
 * activity.
 */
public class CustomWebView extends WebView {

    private OnLoadingListener loadingListener = new OnLoadingListener();
    /**
     * False by default, so certificate failures get WebViewClient's default handling, which
     * cancels the load, until setOnSafeSslError(false) is called.
     */
    private boolean proceedOnSslError;
    private Activity host;
    /**
     * Shared by the Client callbacks of the current load; only main-frame errors set it.
     */
    private boolean failed;

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new Client());
        setWebChromeClient(new ChromeClient());
    }

    /**
     * @param safe true cancels a page whose certificate fails, false loads it anyway
     */
    public void setOnSafeSslError(boolean safe) {
        // Stored inverted: the field says whether to proceed, while the parameter says whether to
        // cancel.
        proceedOnSslError = !safe;
    }

    public void attachHost(Activity activity) {
        host = activity;
    }

    public void attachHost(Fragment fragment) {
        // requireActivity throws while the fragment has no activity, so this must be called after
        // the fragment is attached.
        host = fragment.requireActivity();
    }

    public void setOnLoadingListener(OnLoadingListener listener) {
        loadingListener = listener;
    }

    public void clearCache() {
        // Passing true removes disk-cached files as well as the in-memory cache.
        clearCache(true);
    }

    /**
     * Loads url with the user's token in the Authorization header.
     */
    public void loadUrl(String url, String token) {
        // A null token sends an empty Authorization header rather than none, and the token is sent
        // as it stands, with no scheme prefix.
        loadUrl(url, Collections.singletonMap("Authorization", token == null ? "" : token));
    }

    private class Client extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load web links itself; a link such as tel: goes to
            // the host instead, but only when one is attached.
            if (url.startsWith("http://") || url.startsWith("https://") || host == null) {
                return false;
            }
            try {
                host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // When no app handles the link, the exception is only printed and the link is
                // still consumed, so the page stays where it was.
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Reset here so an error from an earlier load does not mark this load as failed.
            failed = false;
            loadingListener.onStart();
            loadingListener.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loadingListener.onPageFinished(view, url);
            loadingListener.onHideProgress();
            // For example, a main-frame network error sets failed, and the onPageFinished that
            // follows then reports onLoadFailed instead of onLoadFinished.
            if (failed) {
                loadingListener.onLoadFailed();
            } else {
                loadingListener.onLoadFinished();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Subresource errors are ignored, so a page with one broken image still ends in
            // onLoadFinished.
            if (request.isForMainFrame()) {
                failed = true;
                loadingListener.onReceivedError(error.getErrorCode());
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (proceedOnSslError) {
                // Loads despite the certificate error; this happens only after
                // setOnSafeSslError(false).
                handler.proceed();
            } else {
                // The default implementation cancels the load.
                super.onReceivedSslError(view, handler, error);
            }
        }
    }

    private class ChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Passes on the 0 to 100 progress value exactly as the WebView reports it.
            loadingListener.onProgressChanged(newProgress);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Full-screen content is handed to the listener; the default listener ignores it.
            loadingListener.onShowCustomView(view, callback);
        }
    }

    /**
     * Each load reports onStart and onPageStarted, then onPageFinished, onHideProgress and either
     * onLoadFinished or, after onReceivedError, onLoadFailed.
     */
    public static class OnLoadingListener {
        /**
         * The empty bodies let a subclass override only the callbacks it needs.
         */
        public void onStart() {
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        public void onProgressChanged(int newProgress) {
        }

        public void onReceivedError(int errorCode) {
        }

        public void onPageFinished(WebView view, String url) {
        }

        public void onHideProgress() {
        }

        public void onLoadFinished() {
        }

        public void onLoadFailed() {
        }

        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        }
    }
}

package com.welderex.web.listener;

import java.io.InputStream;

/**
 * Page events of a WelderexWebView. onRequest may answer a request with local content, or return
 * null to load it from the network.
 */
public interface OnWelderexWebLoadListener {
    default void onPageStarted(String url) {
    }

    default void onPageFinished(String url) {
    }

    default InputStream onRequest(String url) {
        return null;
    }

    default void onScaleChanged(float oldScale, float newScale) {
    }

    default void onScrollChanged(int l, int t, int oldl, int oldt) {
    }

    default void onProgressChanged(int progress) {
    }
}

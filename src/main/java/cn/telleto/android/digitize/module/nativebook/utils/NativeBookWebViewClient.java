/*
 * Serves a book page's WebView from an OnWelderexWebLoadListener instead of the network. Both
 * shouldInterceptRequest overloads call loadResourceResponse, which wraps the listener's stream in
 * a 200 response whose MIME type is guessed from the URL extension. When it returns null or a
 * response with no stream, the request falls back to default loading. Page start and finish are
 * forwarded to the same listener, errors are logged, SSL errors cancel the load, and scale changes
 * go to the fragment held by scaleChangeListener. webLoadListener must be set before loading
 * starts, or each callback only logs an error.
 */
package cn.telleto.android.digitize.module.nativebook.utils;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.telleto.android.digitize.module.nativebook.ui.NativeBookPageFragment;

import com.welderex.log.api.WelderexLogApi;
import com.welderex.web.listener.OnWelderexWebLoadListener;

import welderex.callback.ListenerDispatcher;

import java.io.InputStream;
import java.util.HashMap;

public class NativeBookWebViewClient extends WebViewClient {
    public OnWelderexWebLoadListener webLoadListener;
    public ListenerDispatcher scaleChangeListener;

    /**
     * Returns null when there is no listener, the URL is empty, or the URL contains favicon.ico.
     * Otherwise it always builds a response, even when the listener returns a null stream, which
     * is why callers check getData.
     */
    public final WebResourceResponse loadResourceResponse(String url) {
        if (this.webLoadListener == null) {
            WelderexLogApi.INSTANCE.error("WelderexHttpClient", "WelderexWebView.OnWelderexWebLoadListener is null!");
            return null;
        } else if (!TextUtils.isEmpty(url) && !url.contains("favicon.ico")) {
            InputStream response = this.webLoadListener.onRequest(url);

            String contentType;
            try {
                if (url.contains(".")) {
                    String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                    contentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                } else {
                    contentType = "";
                }
            } catch (Exception e) {
                WelderexLogApi.INSTANCE.exception("WelderexHttpClient", e);
                contentType = "";
            }

            // Covers both an unknown extension, where the lookup gives null, and the empty string
            // set above.
            if (TextUtils.isEmpty(contentType)) {
                contentType = "text/html";
            }

            WelderexLogApi.INSTANCE.dLog("url: " + url + " mimeType: " + contentType);
            HashMap<String, String> responseHeaders = new HashMap<>();
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(url);
            // Advertises byte-range support only for mp3 resources.
            if (!TextUtils.isEmpty(fileExtension) && fileExtension.endsWith("mp3")) {
                responseHeaders.put("Accept-Ranges", "bytes");
            }

            responseHeaders.put("Cache-Control", "max-age=3600");
            responseHeaders.put("Access-Control-Allow-Origin", "*");
            // Every resource is labelled UTF-8 and cacheable for an hour, with any origin allowed.
            return new WebResourceResponse(contentType, "UTF-8", 200, "OK", responseHeaders, response);
        } else {
            return null;
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (this.webLoadListener == null) {
            WelderexLogApi.INSTANCE.error("WelderexHttpClient", "WelderexWebView.OnWelderexWebLoadListener is null!");
        } else {
            this.webLoadListener.onPageFinished(url);
        }

    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (this.webLoadListener == null) {
            WelderexLogApi.INSTANCE.error("WelderexHttpClient", "WelderexWebView.OnWelderexWebLoadListener is null!");
        } else {
            this.webLoadListener.onPageStarted(url);
        }

    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // getErrorCode needs API 23, so older devices, or calls with a null request or error, go
        // to the default handling instead of being logged.
        if (Build.VERSION.SDK_INT >= 23 && error != null && request != null) {
            WelderexLogApi.INSTANCE.eLog("onReceivedError url:" + request.getUrl() + " errorCode: " + error.getErrorCode());
        } else {
            super.onReceivedError(view, request, error);
        }

    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (handler != null) {
            // Any certificate error aborts the load; it never proceeds.
            handler.cancel();
        }

    }

    @Override
    public final void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
        // The dispatcher's target must be a NativeBookPageFragment or the cast throws; without a
        // dispatcher, scale changes are ignored.
        ListenerDispatcher listener = this.scaleChangeListener;
        if (listener != null) {
            ((NativeBookPageFragment) listener.getTarget()).setZoomScale(newScale);
        }

    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Newer overload: takes the URL from the request object, then follows the same path as the
        // string overload.
        WebResourceResponse response = this.loadResourceResponse(request.getUrl().toString());
        if (response != null && response.getData() != null) {
            return response;
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load every navigation itself.
        return false;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Deprecated overload: it only logs and never calls super.
        WelderexLogApi.INSTANCE.eLog("onReceivedError url:" + failingUrl + " errorCode: " + errorCode);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse response = this.loadResourceResponse(url);
        if (response != null && response.getData() != null) {
            return response;
        }
        return super.shouldInterceptRequest(view, url);
    }

    public interface onScaleChangeListener {
    }
}

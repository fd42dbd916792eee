/*
 * WebViewClient that lets a listener supply page resources and watch page loading. Both
 * shouldInterceptRequest overloads call resolveResponse, which asks the listener for a stream and
 * guesses a MIME type from the URL extension. It answers an HTTP Range header with a 206 status
 * and a stream skipped to the start offset, and adds caching and cross-origin headers. A null
 * stream falls back to the WebView's own loading. Page start, page finish and scale changes are
 * passed to the listener, load errors other than favicon requests navigate to errorUrl, and SSL
 * errors cancel the load.
 */
package welderex.hub;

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

import com.welderex.log.api.WelderexLogApi;
import com.welderex.web.listener.OnWelderexWebLoadListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public final class WebLoadViewClient extends WebViewClient {
    /**
     * Loaded as is by both onReceivedError overloads when any request other than a favicon fails.
     */
    public String errorUrl; // 加载出错时显示的页面
    public final OnWelderexWebLoadListener loadListener; // WebView内的页面加载监听

    public WebLoadViewClient(OnWelderexWebLoadListener onWelderexWebLoadListener) {
        this.loadListener = onWelderexWebLoadListener;
    }

    /**
     * 自定义资源加载方法
     *
     * @param url     url
     * @param request WebResourceRequest
     */
    public final WebResourceResponse resolveResponse(String url, WebResourceRequest request) {
        // Returning null makes both intercept methods fall back to the WebView's default loading.
        if (loadListener == null) {
            WelderexLogApi.INSTANCE.error("xf1", "WelderexWebView.OnWelderexWebLoadListener is null!");
            return null;
        }

        // Empty URLs and favicon requests are never passed to the listener.
        if (TextUtils.isEmpty(url) || url.contains("favicon.ico")) {
            return null;
        }

        InputStream inputStream = loadListener.onRequest(url); // 用户定义资源解析及获取

        // 文件mime类型
        String mimeType = null;
        try {
            // An unknown or missing extension leaves mimeType null, so it becomes text/html below;
            // for example, a URL whose path ends without an extension is served as text/html.
            if (url.contains(".")) {
                String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                mimeType = mime.getMimeTypeFromExtension(extension);
            }
        } catch (Exception e) {
            WelderexLogApi.INSTANCE.exception("xf1", e);
        }
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = "text/html";
        }

        WelderexLogApi.INSTANCE.dLog("url: " + url + " mimeType: " + mimeType);
        HashMap<String, String> rsp_headers = new HashMap<>();
        int responseCode = HttpURLConnection.HTTP_OK; // 默认响应成功
        // Range handling applies only when a WebResourceRequest is present, which is never the
        // case for the String overload because it passes null, and only when the listener returned
        // a stream.
        if (null != request && inputStream != null) {
            Map<String, String> header = request.getRequestHeaders();
            if (header != null) {
                // 处理Range请求
                if (!TextUtils.isEmpty(header.get("Range"))) {
                    try {
                        // available() is taken as the total length, so the Content-Range total is
                        // only right when the stream reports its full size.
                        int contentLength = inputStream.available();
                        String separator = "=";
                        String start = header.get("Range").split(separator)[1].split("-")[0];
                        String rangeTag = "-";
                        // For example, "bytes=100-199" gives start "100" and end 199. "bytes=100-"
                        // splits into a single part, so end becomes contentLength - 1, which is
                        // 999 when 1000 bytes are available.
                        int end = (header.get("Range").split(separator)[1].split(rangeTag).length > 1) ? Integer.parseInt(header.get("Range").split(separator)[1].split(rangeTag)[1]) : contentLength - 1;
                        // 将流定位到请求的起始字节
                        long toSkip = TextUtils.isEmpty(start) ? 0 : Long.parseLong(start.trim());
                        // skip may move fewer bytes than asked, so it repeats until the start
                        // offset is reached or a call makes no progress.
                        while (toSkip > 0) {
                            long skipped = inputStream.skip(toSkip);
                            if (skipped <= 0) {
                                break;
                            }
                            toSkip -= skipped;
                        }
                        rsp_headers.put("Accept-Ranges", "bytes");
                        // With the example above this gives "bytes 100-199/1000"; start is copied
                        // from the header as written, without trimming.
                        rsp_headers.put("Content-Range", "bytes " + start + rangeTag + end + "/" + contentLength);
                        // Set last inside the try, so an IOException thrown earlier leaves the
                        // status at 200.
                        responseCode = HttpURLConnection.HTTP_PARTIAL; // 部分成功
                    } catch (IOException e) {
                        // 保持默认响应码
                    }
                }
            }
        }

        String ext = MimeTypeMap.getFileExtensionFromUrl(url);
        // .mp3 and .wav resources declare byte-range support even when the request had no Range
        // header.
        if (!TextUtils.isEmpty(ext) && (ext.endsWith("mp3") || ext.endsWith("wav"))) {//针对mp3和wav声明支持Range
            rsp_headers.put("Accept-Ranges", "bytes");
            rsp_headers.put("Cache-Control", "no-cache");
        }
        rsp_headers.put("Cache-Control", "max-age=3600");
        rsp_headers.put("Access-Control-Allow-Origin", "*");

        // 响应流，编码为UTF-8
        return new WebResourceResponse(mimeType, "UTF-8", responseCode, "OK", rsp_headers, inputStream);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (loadListener == null) {
            WelderexLogApi.INSTANCE.error("xf1", "WelderexWebView.OnWelderexWebLoadListener is null!");
        } else {
            loadListener.onPageFinished(url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (loadListener == null) {
            WelderexLogApi.INSTANCE.error("xf1", "WelderexWebView.OnWelderexWebLoadListener is null!");
        } else {
            loadListener.onPageStarted(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // On API 23 and later this overload is called for every failing resource, not only the
        // main page, so any failed subresource other than a favicon replaces the page with
        // errorUrl. Null arguments, or an older API level, go to the default handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && error != null && request != null) {
            WelderexLogApi.INSTANCE.eLog("onReceivedError" + " url:" + request.getUrl() + " errorCode: " + error.getErrorCode());
            if (request.getUrl().toString().contains("favicon.ico")) {
                super.onReceivedError(view, request, error);
            } else {
                view.loadUrl(errorUrl);
            }
        } else {
            super.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        WelderexLogApi.INSTANCE.eLog("onReceivedError" + " url:" + failingUrl + " errorCode: " + errorCode);
        // Favicon failures are ignored here as well; any other failure loads errorUrl.
        if (!failingUrl.contains("favicon.ico")) {
            view.loadUrl(errorUrl);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 证书错误时取消加载
        if (null != handler) {
            // Cancelling stops the load of a page with a certificate error; proceed is never
            // called.
            handler.cancel();
        }
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
        if (loadListener == null) {
            WelderexLogApi.INSTANCE.error("xf1", "WelderexWebView.OnWelderexWebLoadListener is null!");
        } else {
            loadListener.onScaleChanged(oldScale, newScale);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load every navigated URL itself.
        return false;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view,
                                                      String url) {
        WebResourceResponse response = resolveResponse(url, null);
        // A null response, or one without data, defers to default loading, so a null stream from
        // the listener means the request is not handled here.
        if (response != null && response.getData() != null) {
            return response;
        }

        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebResourceResponse response = resolveResponse(request.getUrl().toString(), request);
        if (response != null && response.getData() != null) {
            return response;
        }

        return super.shouldInterceptRequest(view, request);
    }
}

/*
 * Fetches an image URL over HTTP as an InputStream for a data-loading pipeline. loadData builds a
 * request from the URL's escaped form and headers, stores the callback and enqueues the call with
 * this object as its HTTP callback. onResponse or onFailure then delivers either a length-limited
 * body stream or an error to that callback. cancel aborts the pending call, and cleanup closes the
 * stream and body and drops the callback.
 */
package welderex.hub;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public final class OkHttpStreamFetcher implements DataFetcher<InputStream>, HttpCallback {

    public LengthLimitedInputStream stream;
    public ResponseBody responseBody;
    public DataFetcher.DataCallback<? super InputStream> callback;
    /**
     * Volatile so that a cancel from another thread sees the call set by loadData.
     */
    public volatile HttpCall call;
    public final HttpCall.Factory callFactory;
    public final ImageUrl url;

    public OkHttpStreamFetcher(HttpCall.Factory callFactory, ImageUrl url) {
        this.callFactory = callFactory;
        this.url = url;
    }

    @Override
    @NonNull
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void cleanup() {
        // An error while closing the stream is ignored, so the response body is still closed and
        // the callback cleared.
        try {
            if (this.stream != null) {
                this.stream.close();
            }
        }catch (IOException unused) {

        }
        if (this.responseBody != null) {
            this.responseBody.close();
        }
        // Drops the reference to the requester once the load is over.
        this.callback = null;
    }

    @Override
    public void onResponse(@NonNull ActiveCall activeCall, @NonNull ServerResponse serverResponse) {
        // The body is kept even for unsuccessful responses, so cleanup closes it in both cases.
        this.responseBody = serverResponse.body;
        if (serverResponse.isSuccessful()) {
            ResponseBody responseBody = this.responseBody;
            Preconditions.checkNotNull(responseBody);
            long contentLength = responseBody.contentLength();
            // Wraps the body stream, using the declared content length as its limit.
            this.stream = new LengthLimitedInputStream(responseBody.source().inputStream(), contentLength);
            this.callback.onDataReady(this.stream);
            return;
        }
        // A non-success status is reported as a StatusCodeException carrying the server's code and
        // message, and no stream is created.
        this.callback.onLoadFailed(new StatusCodeException(serverResponse.code, serverResponse.message, null));
    }

    @Override
    public void cancel() {
        // Reading the field once into a local means the value that was null-checked is the same
        // one cancelled.
        HttpCall currentCall = this.call;
        if (currentCall != null) {
            currentCall.cancel();
        }
    }

    @Override
    public void loadData(@NonNull RequestPriority requestPriority, @NonNull DataFetcher.DataCallback<? super InputStream> dataCallback) {
        HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
        requestBuilder.url(this.url.getEscapedUrl());
        for (Map.Entry<String, String> entry : this.url.headers.toMap().entrySet()) {
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
        HttpRequest request = requestBuilder.build();
        // The callback is stored before the call is enqueued, so a response delivered on another
        // thread finds it set.
        this.callback = dataCallback;
        this.call = this.callFactory.newCall(request);
        this.call.enqueue(this);
    }

    @Override
    public void onFailure(@NonNull ActiveCall activeCall, @NonNull IOException iOException) {
        // Logs only when debug level, value 3, is enabled for the OkHttpFetcher tag.
        if (Log.isLoggable("OkHttpFetcher", 3)) {
            Log.d("OkHttpFetcher", "OkHttp failed to obtain result", iOException);
        }
        this.callback.onLoadFailed(iOException);
    }

    @Override
    @NonNull
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}

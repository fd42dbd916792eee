/*
 * Sends HTTP requests and downloads through a shared OkHttp client and returns the result as
 * bytes, text, a WelderexResponseInfo, a stream of lines, or a file. Every request is built by
 * buildRequest, which adds the marker headers and chooses the body type. The blocking calls go
 * through execute, which turns a non-2xx status or any exception into a logged null. Downloads use
 * a copy of the file client whose network interceptor wraps the body so it can report progress.
 * The connectivity helpers read the capabilities of the active network.
 */
package com.welderex.request.api

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.listener.WelderexRequestProgressListener
import com.welderex.request.okhttp.WelderexEncryptRequestInterceptor
import com.welderex.request.okhttp.WelderexFileResponseBody
import com.welderex.request.okhttp.WelderexIpListener
import com.welderex.request.pojo.WelderexResponseInfo
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The HTTP client of the app: requests go through the encrypting interceptor and the app's DNS
 * (WelderexRequestDns), so the host settings decide where every request goes. The cdata JSON is
 * the POST body; with isEncrypt the interceptor encodes it and decodes the reply.
 */
object WelderexRequestClient {
    private val TAG by lazy { "WelderexRequestClient" }
    private val jsonType = "application/json; charset=utf-8".toMediaType()
    private val streamType = "application/octet-stream".toMediaType()

    /**
     * Backing field for appOkHttpClient. It stays null until the first read or until a client is
     * set.
     */
    private var okHttpClient: OkHttpClient? = null

    // Built on first use; WelderexAppLaunchApi replaces it with one on the app's executor.
    var appOkHttpClient: OkHttpClient
        /**
         * The getter is synchronized, so two threads reading at once cannot build two clients. The
         * first read builds a client with 15 s connect and 30 s read and write timeouts and caches
         * it.
         */
        @Synchronized get() = okHttpClient ?: OkHttpClient.Builder()
            .dns(WelderexRequestDns.getInstance())
            .eventListener(WelderexIpListener())
            .addInterceptor(WelderexEncryptRequestInterceptor())
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build().also { okHttpClient = it }
        @Synchronized set(value) { okHttpClient = value }

    /**
     * Built lazily from whatever appOkHttpClient is at the time of its first use, so a client set
     * later is not picked up here. It only raises the read timeout from 30 s to 60 s.
     */
    val appFileOkHttpClient: OkHttpClient by lazy {
        appOkHttpClient.newBuilder().readTimeout(60, TimeUnit.SECONDS).build()
    }

    private fun buildRequest(url: String, body: ByteArray?, isEncrypt: Boolean, isPost: Boolean, headers: Headers?, isStream: Boolean = false): Request {
        val builder = Request.Builder().url(url)
        headers?.let { builder.headers(it) }
        // The marker headers are set after the caller's headers, so they replace any header of the
        // same name that the caller passed.
        if (isEncrypt) builder.header("header_key_encrypt", "1")
        if (isStream) builder.header("header_key_is_stream", "1")
        // A body is attached only when isPost is true and data exists; otherwise the request stays
        // a GET. Encrypted bodies are sent as octet-stream, and all others as JSON.
        if (isPost && body != null) builder.post(body.toRequestBody(if (isEncrypt) streamType else jsonType))
        return builder.build()
    }

    /**
     * This call blocks. Only a 2xx reply returns the whole body. Any other code is logged with the
     * URL and gives null, and any exception (a timeout, no network, or Android's main-thread
     * network check) is logged and also gives null, so callers cannot tell these failures apart.
     */
    private fun execute(request: Request): ByteArray? = try {
        appOkHttpClient.newCall(request).execute().use { response ->
            if (response.isSuccessful) response.body?.bytes() else {
                WelderexLogApi.wLog("$TAG->execute() url=${request.url} code=${response.code}")
                null
            }
        }
    } catch (e: Exception) {
        WelderexLogApi.exception(TAG, e, "execute() url=${request.url}")
        null
    }

    @JvmOverloads
    fun requestNetBuffer(url: String?, cdata: String?, isEncrypt: Boolean, isPost: Boolean, headers: Headers? = null): ByteArray? {
        // A null or empty url returns null before any request is built.
        if (url.isNullOrEmpty()) return null
        return execute(buildRequest(url, cdata?.toByteArray(), isEncrypt, isPost, headers))
    }

    @JvmOverloads
    fun requestNetData(url: String?, cdata: String?, isEncrypt: Boolean, isPost: Boolean, headers: Headers? = null): String? =
        requestNetBuffer(url, cdata, isEncrypt, isPost, headers)?.toString(Charsets.UTF_8)

    fun requestNetData(url: String?, data: ByteArray?, isEncrypt: Boolean): String? {
        if (url.isNullOrEmpty()) return null
        // isPost is always true here, but a null data still ends up as a GET without a body,
        // following buildRequest.
        return execute(buildRequest(url, data, isEncrypt, true, null))?.toString(Charsets.UTF_8)
    }

    /**
     * Posts raw bytes (such as audio) unencoded and returns the body with its content type.
     */
    fun requestNetDataV5(url: String?, data: ByteArray?): WelderexResponseInfo? {
        if (url.isNullOrEmpty() || data == null) return null
        return try {
            // The content type keeps only the type and subtype and drops any parameters; for
            // example, "text/plain; charset=utf-8" becomes "text/plain".
            appOkHttpClient.newCall(buildRequest(url, data, false, true, null)).execute().use { response ->
                if (!response.isSuccessful) null
                else WelderexResponseInfo(response.body?.bytes(), response.body?.contentType()?.let { "${it.type}/${it.subtype}" })
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e, "requestNetDataV5() url=$url")
            null
        }
    }

    /**
     * Streams the reply line by line: onResult(false, line, null) per line, then
     * onResult(true, null, null); errors go to onFailure. Returns the call so it can be cancelled.
     */
    fun streamRequestNetData(
        url: String?, cdata: String?, isEncrypt: Boolean, isPost: Boolean, headers: Headers?,
        onResult: (Boolean, String?, Throwable?) -> Unit, onFailure: (Throwable) -> Unit
    ): Call? {
        if (url.isNullOrEmpty()) return null
        // Passing isStream = true adds the stream marker header.
        val call = appOkHttpClient.newCall(buildRequest(url, cdata?.toByteArray(), isEncrypt, isPost, headers, true))
        // enqueue runs the callbacks on OkHttp's dispatcher threads, so onResult and onFailure are
        // called off the main thread.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = onFailure(e)

            override fun onResponse(call: Call, response: Response) {
                try {
                    response.use {
                        if (!it.isSuccessful) throw IOException("code=${it.code}")
                        val source = it.body?.source() ?: throw IOException("empty body")
                        while (!source.exhausted()) {
                            val line = source.readUtf8Line() ?: break
                            // Blank lines are dropped. The last line still arrives even without a
                            // trailing newline, because readUtf8Line returns null only once the
                            // body is exhausted.
                            if (line.isNotEmpty()) onResult(false, line, null)
                        }
                        // The done signal comes only after the whole body has been read. A read
                        // error, a cancelled call, or an exception thrown by onResult itself goes
                        // to onFailure instead.
                        onResult(true, null, null)
                    }
                } catch (e: Exception) {
                    onFailure(e)
                }
            }
        })
        return call
    }

    private fun download(url: String?, progressCallback: ((Long, Long) -> Unit)?): Response? {
        if (url.isNullOrEmpty()) return null
        // A new client is built for each download, derived from the file client, so the progress
        // interceptor never reaches other calls. Because it is a network interceptor, it wraps the
        // body as it arrives from the network.
        val client = appFileOkHttpClient.newBuilder().addNetworkInterceptor { chain ->
            val response = chain.proceed(chain.request())
            val body = response.body ?: return@addNetworkInterceptor response
            response.newBuilder().body(WelderexFileResponseBody(body, object : WelderexRequestProgressListener {
                override fun onRequestProgress(curSize: Long, totalSize: Long, isFinished: Boolean) {
                    progressCallback?.invoke(curSize, totalSize)
                }
            })).build()
        }.build()
        // This call blocks, and its exceptions propagate to the requestNetFile overloads, which
        // catch them.
        val response = client.newCall(Request.Builder().url(url).build()).execute()
        if (!response.isSuccessful) {
            WelderexLogApi.wLog("$TAG->download() url=$url code=${response.code}")
            response.close()
            return null
        }
        // On success the open response goes back to the caller, who must close it; both
        // requestNetFile overloads do so with use.
        return response
    }

    /**
     * Downloads a file into memory. isDsdJpeg marks images stored with the app's own encoding; the
     * bytes are returned as the server sent them.
     */
    fun requestNetFile(url: String?, isDsdJpeg: Boolean, progressCallback: ((Long, Long) -> Unit)?): ByteArray? = try {
        // The whole body is held in memory, and progress is reported while bytes() reads it.
        download(url, progressCallback)?.use { it.body?.bytes() }
    } catch (e: Exception) {
        WelderexLogApi.exception(TAG, e, "requestNetFile() url=$url isDsdJpeg=$isDsdJpeg")
        null
    }

    /**
     * Downloads a file to filePath and returns that path, or null on failure.
     */
    fun requestNetFile(url: String?, filePath: String?, isDsdJpeg: Boolean, progressCallback: ((Long, Long) -> Unit)?): String? {
        // A missing path returns null before any download starts.
        if (filePath.isNullOrEmpty()) return null
        return try {
            download(url, progressCallback)?.use { response ->
                val file = File(filePath)
                // Missing parent folders are created, and an existing file at the path is
                // overwritten because outputStream truncates it.
                file.parentFile?.mkdirs()
                response.body?.byteStream()?.use { input -> file.outputStream().use { input.copyTo(it) } }
                filePath
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e, "requestNetFile() url=$url isDsdJpeg=$isDsdJpeg")
            null
        }
    }

    private fun capabilities(context: Context?): NetworkCapabilities? {
        // A null context or a missing service gives null, which makes both checks below return
        // false.
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        return manager.getNetworkCapabilities(manager.activeNetwork)
    }

    fun isNetworkAvailable(context: Context?): Boolean =
        capabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    fun isWifiAvailable(context: Context?): Boolean =
        capabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
}

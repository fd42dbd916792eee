/*
 * Encrypts the request body and decrypts the response body for calls whose header_key_encrypt
 * header is "1". The native encode and decode calls take the ts query parameter as an argument.
 * intercept reads the flag headers and sends the request rewritten by encryptRequest down the
 * chain. For calls not marked as streams, it swaps the response body for its decoded bytes. When
 * any step produces nothing, the unchanged request or response is used.
 */
package com.welderex.request.okhttp

import com.welderex.log.api.WelderexLogApi
import com.welderex.request.repo.AppNcNativeApi
import com.welderex.request.repo.AppRequestNativeApi
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer

class WelderexEncryptRequestInterceptor : Interceptor {

    companion object {
        private val TAG: Lazy<String> = lazy { WelderexEncryptRequestInterceptor::class.java.simpleName }

        /**
         * Returns the original request when there is no body, when the body is empty, or when
         * encodeData returns null. Otherwise the encoded bytes replace the body and keep its
         * content type.
         */
        fun encryptRequest(originalRequest: Request, jwt: String?): Request {

            originalRequest.body?.let { requestBody ->
                val buffer = Buffer()
                requestBody.writeTo(buffer)
                val requestData = buffer.readByteArray()
                if (requestData.isEmpty()) {
                    return originalRequest
                }
                val data = AppNcNativeApi.encodeData(
                    AppRequestNativeApi.getSoftId(),
                    jwt,
                    requestData
                )
                if (data != null) {
                    val newBody: RequestBody =
                        data.toRequestBody(requestBody.contentType())
                    // The rewritten request is always sent as POST, whatever its original method.
                    val newRequest: Request = originalRequest.newBuilder()
                        .method("POST", newBody)
                        .build()
                    return newRequest
                }
            }
            return originalRequest;
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val encrypt = originalRequest.header("header_key_encrypt") == "1"
        val isStream = originalRequest.header("header_key_is_stream") == "1"

        if (!encrypt) {
            return chain.proceed(originalRequest)
        }

        // A missing or empty ts value is only logged, and it is still passed to both encode and
        // decode.
        val jwt = originalRequest.url.queryParameter("ts")
        if (jwt == null || jwt.isEmpty()) {
            WelderexLogApi.wLog("${TAG.value}->request()->intercept() warning salt is null")
        }

        // Stream calls get an encrypted request, but their response is returned as received,
        // without decoding.
        if (isStream) {
            val request = encryptRequest(originalRequest, jwt)
            return chain.proceed(request)
        }

        val request = encryptRequest(originalRequest, jwt)
        val originalResponse = chain.proceed(request)

        val responseBody = originalResponse.body ?: return originalResponse
        val source = responseBody.source()
        // Buffers the whole response body before decoding it.
        source.request(Long.MAX_VALUE)
        // Read a copy so the original body stays intact if it is returned unchanged
        val buffer = source.buffer.clone()
        val responseData = buffer.readByteArray()
        // Only this exact content-type string skips decoding, so other spellings or charsets of
        // HTML are still decoded.
        if (responseBody.contentType()?.toString() == "text/html; charset=UTF-8") {
            return originalResponse
        }

        // Encoding uses getSoftId, while decoding uses getApkId.
        val decodeData = AppNcNativeApi.decodeData(
            AppRequestNativeApi.getApkId(),
            jwt,
            responseData
        ) ?: return originalResponse

        // use closes the original body after the replacement is built; the bytes were already
        // copied.
        return responseBody.use {
            originalResponse.newBuilder()
                .body(decodeData.toResponseBody(it.contentType()))
                .build()
        }
    }
}

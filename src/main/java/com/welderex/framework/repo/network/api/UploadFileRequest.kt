/*
 * Fills upload request data for one file: style only for images, a filename from the current ts
 * ending in .png or .mp3, the MD5 of the file bytes, and the given dtype.
 */
package com.welderex.framework.repo.network.api

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import org.json.JSONObject

internal class UploadFileRequest(
    private val isImage: Boolean,
    private val style: Int,
    private val fileBuffer: ByteArray,
    private val dtype: String
) : (JSONObject) -> Unit {

    override fun invoke(cdata: JSONObject) {
        // only image upload style is used
        if (isImage) {
            cdata.put("style", style)
        }
        cdata.put(
            "filename",
            WelderexAppEnvApi.ts.toString() + if (isImage) ".png" else ".mp3"
        )
        cdata.put("md5", WelderexAppStringApi.getMD5String(fileBuffer))
        cdata.put("dtype", dtype)
    }

}

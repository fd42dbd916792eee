/*
 * String helpers for files, assets, JSON and hashing, most of which wrap a risky call and return a
 * fallback instead of throwing: the input itself, null, an empty string or an empty list. The
 * asset helpers read through the application's AssetManager.
 */
package com.welderex.framework.repo.extension

import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.io.api.AppResourceBuilder
import java.io.InputStream
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlin.text.Regex

private val nonAlphanumericOrSpaceRegex = Regex("[^A-Za-z0-9'\u2019 ]+")


private val nonAlphanumericRegex = Regex("[^A-Za-z0-9'\u2019]+")


private val nonHanOrDigitRegex = Regex("[^\\p{Script=Han}0-9]")


const val DEFAULT_INT = 0


fun String.isFileExists(): Boolean {
    return WelderexAppFileApi.isFileExist(this)
}


fun String.startsWithHttp(): Boolean {
    return startsWith("https://") || startsWith("http://")
}


fun String.isJsonString(): Boolean {
    if (!isBlank()) {
        try {
            return this.trim().startsWith("{") || this.trim().startsWith("[")
        } catch (e: JSONException) {
        }
    }
    return false
}


fun String.listAssetFiles(): ArrayList<String> {
    val assetManager = AppBaseApplication.getInstance().assets
    val files = ArrayList<String>()
    val directories = assetManager.list(this)

    // Each entry is listed again. An entry with no children is recorded as a file path, and any
    // other entry is walked recursively, so an empty directory is also reported as a file.
    directories?.forEach { fileName ->
        val filePath = if (this.isEmpty()) fileName else "$this/$fileName"
        val subFiles = assetManager.list(filePath)
        if (subFiles.isNullOrEmpty()) {
            files.add(filePath)
        } else {
            files.addAll(filePath.listAssetFiles())
        }
    }
    return files
}


fun List<*>.toJsonString(): String {
    return try {
        AppResourceBuilder.getInstance()
        Gson().toJson(this)
    } catch (e: Exception) {
        ""
    }
}


fun String.openAssetStream(): InputStream? {
    return try {
        AppBaseApplication.getInstance().assets.open(this)
    } catch (e: Exception) {
        null
    }
}


/**
 * lastIndexOf gives -1 when there is no slash, so the whole string comes back; "a/b.txt" gives
 * "b.txt".
 */
fun String.getSubstringAfterSlash(): String {
    return try {
        this.substring(this.lastIndexOf("/") + 1)
    } catch (e: Exception) {
        this
    }
}


/**
 * For "a/b.txt" the range is 2 to 5, giving "b". No dot, or a dot before the last slash, makes
 * substring throw, and the input is returned unchanged.
 */
fun String.getFileNameWithoutExtension(): String {
    return try {
        this.substring(this.lastIndexOf("/") + 1, this.lastIndexOf("."))
    } catch (e: Exception) {
        this
    }
}


fun String.toJsonObject(): JSONObject ? {
    return try {
        JSONObject(this)
    } catch (e: Exception) {
        null
    }
}


fun String.toMd5OrSelf(): String {
    return try {
        WelderexAppStringApi.getMD5String(this) ?: this
    } catch (e: Exception) {
        this
    }
}


/**
 * Empty text gives an empty list without parsing. Any other text must parse as a JSON array, with
 * each element read as text, and any parse error yields an empty list.
 */
fun String.toStringListOrEmpty(): List<String> {
    return try {
        when (length) {
            0 -> listOf()
            else -> {
                val array = JSONArray(this)
                MutableList(array.length()) { index ->
                    array.optString(index)
                }
            }
        }
    } catch (e: Exception) {
        listOf()
    }
}

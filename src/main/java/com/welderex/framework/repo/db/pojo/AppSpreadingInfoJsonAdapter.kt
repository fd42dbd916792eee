/*
 * Reads and writes AppSpreadingInfo as a JSON object with nine known keys. Seven optional keys use
 * Set flags, so an explicit null overwrites the field and a missing key leaves the no-arg
 * constructor's value. downloadProgress and spread_type go through a non-null Int adapter instead:
 * a missing key keeps the default, but a JSON null aborts the read. toJson writes all nine fields
 * back under the same names.
 */
package com.welderex.framework.repo.db.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AppSpreadingInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppSpreadingInfo>() {
    /**
     * Index order must match the branch numbers in fromJson; spread_type, index 5, is the one key
     * whose local variable, spreadType, has a different name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("apk_durl",
        "downloadProgress", "icon", "markets", "pkgname", "spread_type", "summary", "tips_url",
        "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "apk_durl")

    /**
     * Uses the primitive int type, so no null is stored from it; one instance serves both
     * downloadProgress and spread_type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "downloadProgress")

    /**
     * Reads markets as a flat object of string values; a nested object or array as a value fails
     * the read.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String?>?> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java),
            emptySet(), "markets")

    /**
     * 38 is the exact length: 21 for the prefix, 16 for AppSpreadingInfo and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AppSpreadingInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): AppSpreadingInfo {
        reader.beginObject()
        var apk_durl: String? = null
        var apk_durlSet = false
        // The two Int fields need no Set flag: after the loop, null can only mean the key was
        // absent, because a present null throws below.
        var downloadProgress: Int? = null
        var icon: String? = null
        var iconSet = false
        var markets: Map<String, String?>? = null
        var marketsSet = false
        var pkgname: String? = null
        var pkgnameSet = false
        var spreadType: Int? = null
        var summary: String? = null
        var summarySet = false
        var tips_url: String? = null
        var tips_urlSet = false
        var title: String? = null
        var titleSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                apk_durl = nullableStringAdapter.fromJson(reader)
                apk_durlSet = true
            }
            1 -> {
                downloadProgress = intAdapter.fromJson(reader)
                if (downloadProgress == null) {
                    // Util.unexpectedNull builds a JsonDataException that names the property, its
                    // JSON key and the reader's path.
                    throw Util.unexpectedNull("downloadProgress", "downloadProgress", reader)
                }
            }
            2 -> {
                icon = nullableStringAdapter.fromJson(reader)
                iconSet = true
            }
            3 -> {
                markets = nullableMapOfStringStringAdapter.fromJson(reader)
                marketsSet = true
            }
            4 -> {
                pkgname = nullableStringAdapter.fromJson(reader)
                pkgnameSet = true
            }
            5 -> {
                spreadType = intAdapter.fromJson(reader)
                if (spreadType == null) {
                    // Both arguments are spread_type because the property and the JSON key share
                    // that name.
                    throw Util.unexpectedNull("spread_type", "spread_type", reader)
                }
            }
            6 -> {
                summary = nullableStringAdapter.fromJson(reader)
                summarySet = true
            }
            7 -> {
                tips_url = nullableStringAdapter.fromJson(reader)
                tips_urlSet = true
            }
            8 -> {
                title = nullableStringAdapter.fromJson(reader)
                titleSet = true
            }
            }
        }
        // The result is built only after the object closes, so a rejected null leaves no partly
        // filled AppSpreadingInfo.
        reader.endObject()
        val result = AppSpreadingInfo()
        if (apk_durlSet) {
            result.apk_durl = apk_durl
        }
        // The Elvis fallback keeps the constructor's default when the key was absent; input {}
        // leaves the default in place, while {"downloadProgress": 40} sets 40.
        result.downloadProgress = downloadProgress ?: result.downloadProgress
        if (iconSet) {
            result.icon = icon
        }
        if (marketsSet) {
            result.markets = markets
        }
        if (pkgnameSet) {
            result.pkgname = pkgname
        }
        // Same fallback for spread_type, fed from the local spreadType.
        result.spread_type = spreadType ?: result.spread_type
        if (summarySet) {
            result.summary = summary
        }
        if (tips_urlSet) {
            result.tips_url = tips_url
        }
        if (titleSet) {
            result.title = title
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: AppSpreadingInfo?) {
        // Wrapping this adapter with nullSafe() turns a null AppSpreadingInfo into a JSON null
        // instead of this exception.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("apk_durl")
        nullableStringAdapter.toJson(writer, value_.apk_durl)
        writer.name("downloadProgress")
        // Written through the same int adapter that reads it, so a round trip keeps the number.
        intAdapter.toJson(writer, value_.downloadProgress)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("markets")
        // markets is written as a nested JSON object, or as null when the map is null.
        nullableMapOfStringStringAdapter.toJson(writer, value_.markets)
        writer.name("pkgname")
        nullableStringAdapter.toJson(writer, value_.pkgname)
        writer.name("spread_type")
        intAdapter.toJson(writer, value_.spread_type)
        writer.name("summary")
        nullableStringAdapter.toJson(writer, value_.summary)
        writer.name("tips_url")
        nullableStringAdapter.toJson(writer, value_.tips_url)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        // All nine pairs are written even when values are null; the writer's serializeNulls
        // setting decides whether null pairs reach the output.
        writer.endObject()
    }
}

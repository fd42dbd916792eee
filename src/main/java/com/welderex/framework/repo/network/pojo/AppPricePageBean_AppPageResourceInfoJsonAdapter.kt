/*
 * Converts between JSON objects and AppPricePageBean.AppPageResourceInfo for Moshi, handling nine
 * fields. Seven of them are strings that share one nullable String adapter, and two are string
 * lists that share a list adapter. fromJson stores each recognized key's value in a local with a
 * matching isSet flag and skips unrecognized keys. It then copies only the flagged values onto a
 * default-constructed instance. No field is required, so any key may be missing or null without an
 * error, and toJson writes all nine names in options order.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class AppPricePageBean_AppPageResourceInfoJsonAdapter(moshi: Moshi) :
        JsonAdapter<AppPricePageBean.AppPageResourceInfo>() {
    /**
     * Index order drives the when in fromJson: data is 0 and url_prefix is 8, so reordering names
     * here without reordering the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "dtypeId", "html",
        "images", "key", "md5", "others", "rules", "url_prefix")

    /**
     * One adapter for all seven String fields: data, dtypeId, html, key, md5, rules and
     * url_prefix.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "data")

    /**
     * Shared by images and others.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "images")

    /**
     * Capacity 58 is 21 characters of prefix, 36 for the qualified class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("AppPricePageBean.AppPageResourceInfo")
        append(')')
    }

    override fun fromJson(reader: JsonReader): AppPricePageBean.AppPageResourceInfo {
        var data: String? = null
        var dtypeId: String? = null
        var html: String? = null
        var images: List<String>? = null
        var key: String? = null
        var md5: String? = null
        var others: List<String>? = null
        var rules: String? = null
        var url_prefix: String? = null
        // These flags separate a missing key from an explicit null: {"md5":null} sets md5 to null
        // on the result, while omitting md5 leaves the constructor's value.
        var data_isSet = false
        var dtypeId_isSet = false
        var html_isSet = false
        var images_isSet = false
        var key_isSet = false
        var md5_isSet = false
        var others_isSet = false
        var rules_isSet = false
        var url_prefix_isSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // A -1 result means an unknown name, which is still unread, so both the name and its
            // whole value are skipped and parsing continues with the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // When a key appears twice, the last occurrence wins because each branch simply
                // reassigns the local.
                0 -> {
                    data = nullableStringAdapter.fromJson(reader)
                    data_isSet = true
                }
                1 -> {
                    dtypeId = nullableStringAdapter.fromJson(reader)
                    dtypeId_isSet = true
                }
                2 -> {
                    html = nullableStringAdapter.fromJson(reader)
                    html_isSet = true
                }
                3 -> {
                    images = nullableListOfStringAdapter.fromJson(reader)
                    images_isSet = true
                }
                4 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    key_isSet = true
                }
                5 -> {
                    md5 = nullableStringAdapter.fromJson(reader)
                    md5_isSet = true
                }
                6 -> {
                    others = nullableListOfStringAdapter.fromJson(reader)
                    others_isSet = true
                }
                7 -> {
                    rules = nullableStringAdapter.fromJson(reader)
                    rules_isSet = true
                }
                8 -> {
                    url_prefix = nullableStringAdapter.fromJson(reader)
                    url_prefix_isSet = true
                }
            }
        }
        reader.endObject()
        // Only flagged fields are assigned, so the no-argument constructor's values remain for
        // everything the payload left out, including list fields such as images.
        return AppPricePageBean.AppPageResourceInfo().apply {
            if (data_isSet) {
                this.data = data
            }
            if (dtypeId_isSet) {
                this.dtypeId = dtypeId
            }
            if (html_isSet) {
                this.html = html
            }
            if (images_isSet) {
                this.images = images
            }
            if (key_isSet) {
                this.key = key
            }
            if (md5_isSet) {
                this.md5 = md5
            }
            if (others_isSet) {
                this.others = others
            }
            if (rules_isSet) {
                this.rules = rules
            }
            if (url_prefix_isSet) {
                this.url_prefix = url_prefix
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppPricePageBean.AppPageResourceInfo?) {
        // A null instance is refused here; nullSafe() wrapping handles null before this method is
        // called.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All nine names are written in options order; null values go through the nullable
        // adapters, and the writer's serializeNulls setting decides whether they appear.
        writer.beginObject()
        writer.name("data")
        nullableStringAdapter.toJson(writer, value_.data)
        writer.name("dtypeId")
        nullableStringAdapter.toJson(writer, value_.dtypeId)
        writer.name("html")
        nullableStringAdapter.toJson(writer, value_.html)
        writer.name("images")
        nullableListOfStringAdapter.toJson(writer, value_.images)
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("md5")
        nullableStringAdapter.toJson(writer, value_.md5)
        writer.name("others")
        nullableListOfStringAdapter.toJson(writer, value_.others)
        writer.name("rules")
        nullableStringAdapter.toJson(writer, value_.rules)
        writer.name("url_prefix")
        nullableStringAdapter.toJson(writer, value_.url_prefix)
        writer.endObject()
    }
}

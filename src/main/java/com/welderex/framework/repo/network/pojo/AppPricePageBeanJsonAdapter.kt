/*
 * Converts between JSON objects and AppPricePageBean for Moshi. fromJson walks the object once and
 * matches each key against the options list. It decodes each value with one of four delegate
 * adapters, which it gets from the Moshi instance at construction. It then fills a
 * default-constructed bean, touching only fields whose keys appeared, so the bean's own defaults
 * survive for omitted keys while an explicit JSON null replaces them. toJson writes the six fields
 * back under the same names in a fixed order.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AppPricePageBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppPricePageBean>() {
    /**
     * selectName returns the index of the matched name in this list, so the order here must match
     * the when branches in fromJson: ctypes is 0 and state is 5, and inserting a name shifts every
     * later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ctypes",
        "notice_page_feedback", "page_feedback", "msg", "servertime", "state")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "ctypes")

    /**
     * Shared by notice_page_feedback and page_feedback, since both have the same map type; the
     * Moshi instance supplies the adapter used for the map values.
     */
    private val nullableMapOfStringAppPageResourceInfoAdapter:
            JsonAdapter<Map<String, AppPricePageBean.AppPageResourceInfo>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        AppPricePageBean.AppPageResourceInfo::class.java), emptySet(), "notice_page_feedback")

    /**
     * Serves both msg and servertime.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "msg")

    /**
     * Non-nullable Int adapter, so a JSON null for state is rejected in fromJson instead of being
     * stored.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "state")

    /**
     * Capacity 38 is the exact length of the result: 21 characters of prefix, 16 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AppPricePageBean")
        append(')')
    }

    override fun fromJson(reader: JsonReader): AppPricePageBean {
        var ctypes: List<String>? = null
        var notice_page_feedback:
                Map<String, AppPricePageBean.AppPageResourceInfo>? = null
        var page_feedback:
                Map<String, AppPricePageBean.AppPageResourceInfo>? = null
        var msg: String? = null
        var servertime: String? = null
        var state: Int? = null
        // The isSet flags tell an absent key apart from one explicitly set to null, since both
        // leave the local variable at null.
        var ctypes_isSet = false
        var notice_page_feedback_isSet = false
        var page_feedback_isSet = false
        var msg_isSet = false
        var servertime_isSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // Index -1 means the name is not in options; selectName has not consumed it, so the
            // name is skipped before its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If a key repeats in the object, the later value overwrites the earlier one.
                0 -> {
                    ctypes = nullableListOfStringAdapter.fromJson(reader)
                    ctypes_isSet = true
                }
                1 -> {
                    notice_page_feedback =
                        nullableMapOfStringAppPageResourceInfoAdapter.fromJson(reader)
                    notice_page_feedback_isSet = true
                }
                2 -> {
                    page_feedback =
                        nullableMapOfStringAppPageResourceInfoAdapter.fromJson(reader)
                    page_feedback_isSet = true
                }
                3 -> {
                    msg = nullableStringAdapter.fromJson(reader)
                    msg_isSet = true
                }
                4 -> {
                    servertime = nullableStringAdapter.fromJson(reader)
                    servertime_isSet = true
                }
                5 -> {
                    state = intAdapter.fromJson(reader)
                    // An explicit null for state fails the whole parse with a JsonDataException
                    // naming the path, while an absent key leaves state null without error.
                    if (state == null) {
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Fields are assigned after construction, so any key missing from the JSON keeps the value
        // the no-argument constructor gave it.
        return com.welderex.framework.repo.network.pojo.AppPricePageBean().apply {
            if (ctypes_isSet) {
                this.ctypes = ctypes
            }
            if (notice_page_feedback_isSet) {
                this.notice_page_feedback = notice_page_feedback
            }
            if (page_feedback_isSet) {
                this.page_feedback = page_feedback
            }
            if (msg_isSet) {
                this.msg = msg
            }
            if (servertime_isSet) {
                this.servertime = servertime
            }
            // A null here can only mean the key was absent, so the existing value is kept; for
            // {"state":0} the field becomes 0.
            this.state = state ?: this.state
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppPricePageBean?) {
        // A null bean is rejected instead of being written as JSON null; wrapping the adapter with
        // nullSafe() handles that case before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every field is written, in the same order as options; null values pass through the
        // nullable adapters, and whether they appear in the output depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("ctypes")
        nullableListOfStringAdapter.toJson(writer, value_.ctypes)
        writer.name("notice_page_feedback")
        nullableMapOfStringAppPageResourceInfoAdapter.toJson(writer,
            value_.notice_page_feedback)
        writer.name("page_feedback")
        nullableMapOfStringAppPageResourceInfoAdapter.toJson(writer,
            value_.page_feedback)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value_.servertime)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}

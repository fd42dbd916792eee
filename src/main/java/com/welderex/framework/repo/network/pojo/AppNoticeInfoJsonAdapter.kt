/*
 * Converts AppNoticeInfo to and from JSON through Moshi. It covers the lists notices and
 * spreading, whose elements are AppPromotionInfo and AppSpreadingInfo, plus the base fields msg,
 * servertime and state. fromJson routes each key to a delegate adapter and records which nullable
 * keys appeared. It then builds a default AppNoticeInfo and overwrites only those fields, so
 * absent keys keep their defaults and explicit nulls clear them. toJson writes all five keys in a
 * fixed order.
 */
package com.welderex.framework.repo.network.pojo

import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.repo.db.pojo.AppSpreadingInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AppNoticeInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppNoticeInfo>() {
    /**
     * selectName maps these keys to 0 to 4 in this order and returns -1 for anything else. The
     * when branches rely on these indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("notices", "spreading", "msg", "servertime", "state")

    /**
     * A Moshi adapter for List<AppPromotionInfo> is built from a parameterized type so that each
     * element is decoded with its own adapter.
     */
    private val nullableListOfAppPromotionInfoAdapter: JsonAdapter<List<AppPromotionInfo>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AppPromotionInfo::class.java),
            emptySet(),
            "notices",
        )

    /**
     * The same construction is used for the spreading list, with AppSpreadingInfo elements.
     */
    private val nullableListOfAppSpreadingInfoAdapter: JsonAdapter<List<AppSpreadingInfo>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AppSpreadingInfo::class.java),
            emptySet(),
            "spreading",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "msg")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "state")

    override fun toString(): String =
        StringBuilder(35).apply {
            append("GeneratedJsonAdapter")
            append('(')
            append("AppNoticeInfo")
            append(')')
        }.toString()

    override fun fromJson(reader: JsonReader): AppNoticeInfo {
        reader.beginObject()
        var notices: List<AppPromotionInfo>? = null
        var spreading: List<AppSpreadingInfo>? = null
        var msg: String? = null
        var servertime: String? = null
        var state: Int? = null
        // These four flags distinguish a missing key from a present null, since both leave the
        // local variable null.
        var noticesSet = false
        var spreadingSet = false
        var msgSet = false
        var servertimeSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The key is flagged before it is read, so "notices":null still counts as set and
                // clears the default.
                0 -> {
                    noticesSet = true
                    notices = nullableListOfAppPromotionInfoAdapter.fromJson(reader)
                }
                1 -> {
                    spreadingSet = true
                    spreading = nullableListOfAppSpreadingInfoAdapter.fromJson(reader)
                }
                2 -> {
                    msgSet = true
                    msg = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    servertimeSet = true
                    servertime = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    // state is a non-null Int on the bean. A present null throws, naming the field
                    // and reader path, instead of being silently kept.
                    state = intAdapter.fromJson(reader)
                    if (state == null) {
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                }
                -1 -> {
                    // Unknown keys are skipped by name and value, so new payload fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object starts from its no-argument constructor. Only the keys seen in the JSON
        // replace its defaults.
        return AppNoticeInfo().apply {
            if (noticesSet) {
                this.notices = notices
            }
            if (spreadingSet) {
                this.spreading = spreading
            }
            if (msgSet) {
                this.msg = msg
            }
            if (servertimeSet) {
                this.servertime = servertime
            }
            // When state is absent, the default is kept. For example, {"notices":[]} sets notices
            // to an empty list and leaves spreading, msg, servertime and state at their defaults.
            this.state = state ?: this.state
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppNoticeInfo?) {
        // Null input is refused. Call the adapter through nullSafe() to write a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null, so the output always has the same five
        // names.
        writer.beginObject()
        writer.name("notices")
        nullableListOfAppPromotionInfoAdapter.toJson(writer, value_.notices)
        writer.name("spreading")
        nullableListOfAppSpreadingInfoAdapter.toJson(writer, value_.spreading)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value_.servertime)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}

/*
 * Converts AppHcrRequestData to and from JSON through Moshi. chars is read into a local and passed
 * to the data class constructor. The inherited msg, servertime and state are assigned afterwards,
 * and only when their keys appeared. Because chars is a constructor argument, an absent chars key
 * and "chars":null both give null. The other nullable fields keep their defaults when absent.
 * toJson writes all four keys, nulls included.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AppHcrRequestDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppHcrRequestData>() {
    /**
     * This order fixes the selectName indices 0 to 3 used by fromJson. Reordering it requires
     * updating the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chars", "msg", "servertime", "state")

    /**
     * The list type is built with Types.newParameterizedType so that Moshi can resolve the element
     * type String.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "chars",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "msg")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "state")

    override fun toString(): String =
        StringBuilder(39).apply {
            append("GeneratedJsonAdapter")
            append('(')
            append("AppHcrRequestData")
            append(')')
        }.toString()

    override fun fromJson(reader: JsonReader): AppHcrRequestData {
        reader.beginObject()
        var chars: List<String>? = null
        var msg: String? = null
        var servertime: String? = null
        var state: Int? = null
        // chars needs no flag, because its local null is passed straight to the constructor.
        var msgSet = false
        var servertimeSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Any chars value is taken as is, including null.
                0 -> chars = nullableListOfStringAdapter.fromJson(reader)
                1 -> {
                    msgSet = true
                    msg = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    servertimeSet = true
                    servertime = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    state = intAdapter.fromJson(reader)
                    // A JSON null is rejected because the bean's state is a non-null Int.
                    if (state == null) {
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                }

                -1 -> {
                    // Unrecognised keys are consumed and dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object is built first from chars. The base fields are then overwritten on the new
        // instance only where the JSON supplied them.
        return AppHcrRequestData(chars = chars).apply {
            if (msgSet) {
                this.msg = msg
            }
            if (servertimeSet) {
                this.servertime = servertime
            }
            // An absent state keeps the value set by the base class constructor.
            this.state = state ?: this.state
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppHcrRequestData?) {
        // Null is not written here. A nullSafe() wrapper handles JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chars")
        nullableListOfStringAdapter.toJson(writer, value_.chars)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value_.servertime)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}

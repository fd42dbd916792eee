/*
 * Converts AppBaseRequestBean to and from JSON through Moshi, using the keys msg, servertime and
 * state. fromJson builds a default bean and assigns only the keys that appeared, so an absent key
 * keeps its default while an explicit null clears it. toJson writes all three keys every time.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppBaseRequestBeanJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppBaseRequestBean>() {
    /**
     * The position of each key here is the index that the when branches in fromJson match: 0 is
     * msg, 1 is servertime, 2 is state, and -1 is any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("msg", "servertime", "state")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "msg")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "state")

    override fun toString(): String =
        StringBuilder(40).apply {
            append("GeneratedJsonAdapter")
            append('(')
            append("AppBaseRequestBean")
            append(')')
        }.toString()

    override fun fromJson(reader: JsonReader): AppBaseRequestBean {
        reader.beginObject()
        var msg: String? = null
        var servertime: String? = null
        var state: Int? = null
        // These flags record that a key was present, even when its value was null.
        var msgSet = false
        var servertimeSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    msgSet = true
                    msg = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    servertimeSet = true
                    servertime = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    state = intAdapter.fromJson(reader)
                    // state is a non-null Int on the bean, so a JSON null fails with an exception
                    // naming the path.
                    if (state == null) {
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                }

                -1 -> {
                    // Keys not in options are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppBaseRequestBean().apply {
            if (msgSet) {
                this.msg = msg
            }
            if (servertimeSet) {
                this.servertime = servertime
            }
            // A missing state leaves the constructor default in place. For example, {} yields a
            // bean with every default unchanged.
            this.state = state ?: this.state
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppBaseRequestBean?) {
        // This rejects null. nullSafe() is the wrapper that emits a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value_.servertime)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}

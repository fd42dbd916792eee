/*
 * Converts AliyunAccessTokenRequestBean to and from JSON through Moshi, using the keys token, msg,
 * servertime and state. fromJson reads the object one key at a time and hands each value to a
 * per-type delegate adapter. It records which nullable keys appeared, then builds a default bean
 * and overwrites only those fields. An absent key therefore keeps the bean's default, while an
 * explicit JSON null clears the field. toJson always writes all four keys, nulls included.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AliyunAccessTokenRequestBeanJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AliyunAccessTokenRequestBean>() {
    /**
     * selectName returns a key's index in this list (0 to 3) or -1 for any other key. The when
     * branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "msg", "servertime", "state")

    private val nullableAliyunAccessTokenInfoAdapter: JsonAdapter<AliyunAccessTokenRequestBean.AliyunAccessTokenInfo?> =
        moshi.adapter(
            AliyunAccessTokenRequestBean.AliyunAccessTokenInfo::class.java,
            emptySet(),
            "token",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "msg")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "state")

    override fun toString(): String =
        StringBuilder(50).apply {
            append("GeneratedJsonAdapter")
            append('(')
            append("AliyunAccessTokenRequestBean")
            append(')')
        }.toString()

    override fun fromJson(reader: JsonReader): AliyunAccessTokenRequestBean {
        reader.beginObject()
        var token: AliyunAccessTokenRequestBean.AliyunAccessTokenInfo? = null
        var msg: String? = null
        var servertime: String? = null
        var state: Int? = null
        // These flags separate "key absent" from "key present with null", because both cases leave
        // the local variable null.
        var tokenSet = false
        var msgSet = false
        var servertimeSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tokenSet = true
                    token = nullableAliyunAccessTokenInfoAdapter.fromJson(reader)
                }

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
                    // Util.unexpectedNull builds an exception that names the field and the
                    // reader's path.
                    if (state == null) {
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                }

                -1 -> {
                    // Unknown keys are consumed and ignored, so extra fields in the payload do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AliyunAccessTokenRequestBean().apply {
            if (tokenSet) {
                this.token = token
            }
            if (msgSet) {
                this.msg = msg
            }
            if (servertimeSet) {
                this.servertime = servertime
            }
            // A missing state keeps the constructor default. For example, {"msg":null} sets msg to
            // null and leaves token and state at their defaults.
            this.state = state ?: this.state
        }
    }

    override fun toJson(writer: JsonWriter, value_: AliyunAccessTokenRequestBean?) {
        // A null value is refused here. Wrapping the adapter with nullSafe() writes a JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        nullableAliyunAccessTokenInfoAdapter.toJson(writer, value_.token)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value_.servertime)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}

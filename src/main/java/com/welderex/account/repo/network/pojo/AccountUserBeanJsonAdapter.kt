/*
 * Converts JSON objects with keys ui, msg, servertime and state into AccountUserBean instances and
 * back, using Moshi adapters resolved once in the constructor for the nested user info, for
 * strings and for the int state. fromJson collects values in locals, then applies them to a
 * freshly constructed bean so that keys missing from the input keep the bean's defaults. toJson
 * writes all four keys in a fixed order.
 */
package com.welderex.account.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountUserBeanJsonAdapter(moshi: Moshi) : JsonAdapter<AccountUserBean>() {
    /**
     * Position in this list fixes the index selectName returns (ui 0, msg 1, servertime 2, state
     * 3), so the when branches below must stay in step with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ui", "msg", "servertime",
            "state")

    private val nullableUserInfoAdapter: JsonAdapter<AccountUserBean.UserInfo?> =
            moshi.adapter(AccountUserBean.UserInfo::class.java, emptySet(), "ui")

    /**
     * One string adapter serves both msg and servertime; the name passed in does not tie it to msg
     * alone.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "msg")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "state")

    /**
     * Capacity 37 is the exact result length: 21 for the prefix, 15 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AccountUserBean").append(')')
    }

    override fun fromJson(reader: JsonReader): AccountUserBean {
        reader.beginObject()
        var ui: AccountUserBean.UserInfo? = null
        var msg: String? = null
        var servertime: String? = null
        var state: Int? = null
        // The _set flags tell an absent key apart from an explicit JSON null: both leave the local
        // null, but only an explicit null overwrites the bean's default.
        var ui_set = false
        var msg_set = false
        var servertime_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values so the reader stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ui = nullableUserInfoAdapter.fromJson(reader)
                    ui_set = true
                }
                1 -> {
                    msg = nullableStringAdapter.fromJson(reader)
                    msg_set = true
                }
                2 -> {
                    servertime = nullableStringAdapter.fromJson(reader)
                    servertime_set = true
                }
                3 -> {
                    state = intAdapter.fromJson(reader)
                    // A JSON null for state is rejected with an exception naming the field, since
                    // state maps to a non-null Int.
                    if (state == null) {
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                }
            }
        }
        reader.endObject()
        val result = AccountUserBean()
        if (ui_set) {
            result.ui = ui
        }
        if (msg_set) {
            result.msg = msg
        }
        if (servertime_set) {
            result.servertime = servertime
        }
        // With no state key the bean keeps its own default; if any key repeats, the last value
        // read is the one applied.
        result.state = state ?: result.state
        return result
    }

    override fun toJson(writer: JsonWriter, value: AccountUserBean?) {
        // Null beans are refused; callers that need null output must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ui")
        nullableUserInfoAdapter.toJson(writer, value.ui)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value.servertime)
        writer.name("state")
        intAdapter.toJson(writer, value.state)
        writer.endObject()
    }
}

/*
 * Converts AccountResetPwdBean to and from a JSON object with token, msg, servertime and state.
 * One shared string adapter handles the first three keys and an Int adapter handles state, both
 * taken from the Moshi instance passed in. Reading builds the bean with its no-argument
 * constructor only after the whole object is consumed, and it assigns only the keys that appeared.
 */
package com.welderex.account.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountResetPwdBeanJsonAdapter(moshi: Moshi) : JsonAdapter<AccountResetPwdBean>() {
    /**
     * Position in this list is the number selectName returns: token 0, msg 1, servertime 2, state
     * 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "msg", "servertime",
            "state")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            kotlin.collections.emptySet(), "token")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            kotlin.collections.emptySet(), "state")

    /**
     * 41 characters: 21 for the prefix, 19 for AccountResetPwdBean and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String =
            buildString(41) {
                append("GeneratedJsonAdapter(").append("AccountResetPwdBean").append(')')
            }

    override fun fromJson(reader: JsonReader): AccountResetPwdBean {
        reader.beginObject()
        var token: String? = null
        // tokenSet is true even when the token value was JSON null, so that null is copied onto
        // the bean.
        var tokenSet: Boolean = false
        var msg: String? = null
        var msgSet: Boolean = false
        var servertime: String? = null
        var servertimeSet: Boolean = false
        // There is no flag for state: a null local after the loop can only mean the key was
        // missing.
        var state: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1          -> {
                    // Any other key is ignored without error.
                    reader.skipName()
                    reader.skipValue()
                }

                0           -> {
                    token = this.nullableStringAdapter.fromJson(reader)
                    tokenSet = true
                }

                1           -> {
                    msg = this.nullableStringAdapter.fromJson(reader)
                    msgSet = true
                }

                2           -> {
                    servertime = this.nullableStringAdapter.fromJson(reader)
                    servertimeSet = true
                }

                3           -> {
                    state = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                            "state", reader)
                }
            }
        }
        reader.endObject()
        return AccountResetPwdBean().apply {
            if (tokenSet) {
                this.token = token
            }
            if (msgSet) {
                this.msg = msg
            }
            if (servertimeSet) {
                this.servertime = servertime
            }
            // Keeps the constructor default for state when the key was absent.
            this.state = state ?: this.state
        }
    }

    override fun toJson(writer: JsonWriter, value_: AccountResetPwdBean?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list.
        writer.beginObject()
        writer.name("token")
        this.nullableStringAdapter.toJson(writer, value_.token)
        writer.name("msg")
        this.nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("servertime")
        this.nullableStringAdapter.toJson(writer, value_.servertime)
        writer.name("state")
        this.intAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}

/*
 * Converts AccountThirdPartBindBean to and from a JSON object whose keys are org_acc, msg,
 * servertime and state. The JSON name org_acc is used unchanged as the bean's property name, while
 * the matching flag is spelled orgAccSet. fromJson reads into locals and then applies them to a
 * new bean. toJson writes all four names back in the options order.
 */
package com.welderex.account.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountThirdPartBindBeanJsonAdapter(moshi: Moshi) :
        JsonAdapter<AccountThirdPartBindBean>() {
    /**
     * Index order is shared with the when in fromJson: org_acc 0, msg 1, servertime 2, state 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("org_acc", "msg", "servertime",
            "state")

    /**
     * One instance reads and writes all three string keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            kotlin.collections.emptySet(), "org_acc")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            kotlin.collections.emptySet(), "state")

    /**
     * 46 is the exact length of the returned text: 21 plus 24 plus 1.
     */
    override fun toString(): String =
            buildString(46) {
                append("GeneratedJsonAdapter(").append("AccountThirdPartBindBean").append(')')
            }

    override fun fromJson(reader: JsonReader): AccountThirdPartBindBean {
        reader.beginObject()
        var org_acc: String? = null
        // The flag, not the value, decides whether org_acc is assigned, so an explicit JSON null
        // sets it and clears the default.
        var orgAccSet: Boolean = false
        var msg: String? = null
        var msgSet: Boolean = false
        var servertime: String? = null
        var servertimeSet: Boolean = false
        var state: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1              -> {
                    // Keys outside the list are consumed and discarded.
                    reader.skipName()
                    reader.skipValue()
                }

                0               -> {
                    org_acc = this.nullableStringAdapter.fromJson(reader)
                    orgAccSet = true
                }

                1               -> {
                    msg = this.nullableStringAdapter.fromJson(reader)
                    msgSet = true
                }

                2               -> {
                    servertime = this.nullableStringAdapter.fromJson(reader)
                    servertimeSet = true
                }

                3               -> {
                    // A JSON null state throws instead of being stored.
                    state = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                            "state", reader)
                }
            }
        }
        reader.endObject()
        return AccountThirdPartBindBean().apply {
            if (orgAccSet) {
                this.org_acc = org_acc
            }
            if (msgSet) {
                this.msg = msg
            }
            if (servertimeSet) {
                this.servertime = servertime
            }
            // With {"org_acc":"x"} alone, state falls back to the bean's own initial value.
            this.state = state ?: this.state
        }
    }

    override fun toJson(writer: JsonWriter, value_: AccountThirdPartBindBean?) {
        // Null input is rejected; callers that need null output wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("org_acc")
        this.nullableStringAdapter.toJson(writer, value_.org_acc)
        writer.name("msg")
        this.nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("servertime")
        this.nullableStringAdapter.toJson(writer, value_.servertime)
        writer.name("state")
        this.intAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}

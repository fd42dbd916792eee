/*
 * Converts AccountLoginUserBean to and from a JSON object with six keys, using adapters taken from
 * the Moshi instance at construction. One string adapter serves four keys, a Long adapter handles
 * refresh and an Int adapter handles state. fromJson gathers values into locals and applies them
 * to a bean from the no-argument constructor. toJson writes every key back in the same order as
 * the options list.
 */
package com.welderex.account.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountLoginUserBeanJsonAdapter(moshi: Moshi) : JsonAdapter<AccountLoginUserBean>() {
    /**
     * Indices 0 to 5 map to the when branches in fromJson, so "refresh" is 1 and "state" is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("auth", "refresh", "uid", "msg",
            "servertime", "state")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            kotlin.collections.emptySet(), "auth")

    /**
     * refresh is read as a non-nullable Long, so an explicit JSON null for it fails the parse
     * through Util.unexpectedNull.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            kotlin.collections.emptySet(), "refresh")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            kotlin.collections.emptySet(), "state")

    /**
     * 42 equals the length of "GeneratedJsonAdapter(AccountLoginUserBean)": 21 plus 20 plus 1.
     */
    override fun toString(): String =
            buildString(42) {
                append("GeneratedJsonAdapter(").append("AccountLoginUserBean").append(')')
            }

    override fun fromJson(reader: JsonReader): AccountLoginUserBean {
        reader.beginObject()
        var auth: String? = null
        var authSet: Boolean = false
        // Unlike the string fields, refresh and state carry no Set flag. A null adapter result
        // throws, so a null local means the key was absent.
        var refresh: Long? = null
        var uid: String? = null
        var uidSet: Boolean = false
        var msg: String? = null
        var msgSet: Boolean = false
        var servertime: String? = null
        var servertimeSet: Boolean = false
        var state: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1          -> {
                    // Unknown keys are dropped, name and value together.
                    reader.skipName()
                    reader.skipValue()
                }

                0           -> {
                    auth = this.nullableStringAdapter.fromJson(reader)
                    authSet = true
                }

                1           -> {
                    refresh = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "refresh", "refresh", reader)
                }

                2           -> {
                    uid = this.nullableStringAdapter.fromJson(reader)
                    uidSet = true
                }

                3           -> {
                    msg = this.nullableStringAdapter.fromJson(reader)
                    msgSet = true
                }

                4           -> {
                    servertime = this.nullableStringAdapter.fromJson(reader)
                    servertimeSet = true
                }

                5           -> {
                    state = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                            "state", reader)
                }
            }
        }
        reader.endObject()
        return AccountLoginUserBean().apply {
            // An auth key sent as JSON null still replaces the default with null, because authSet
            // is true.
            if (authSet) {
                this.auth = auth
            }
            // With input {"refresh":42} this sets 42. With no refresh key the local stays null and
            // the constructor's default is kept.
            this.refresh = refresh ?: this.refresh
            if (uidSet) {
                this.uid = uid
            }
            if (msgSet) {
                this.msg = msg
            }
            if (servertimeSet) {
                this.servertime = servertime
            }
            this.state = state ?: this.state
        }
    }

    override fun toJson(writer: JsonWriter, value_: AccountLoginUserBean?) {
        // Writing a null bean needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("auth")
        this.nullableStringAdapter.toJson(writer, value_.auth)
        writer.name("refresh")
        this.longAdapter.toJson(writer, value_.refresh)
        writer.name("uid")
        this.nullableStringAdapter.toJson(writer, value_.uid)
        writer.name("msg")
        this.nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("servertime")
        this.nullableStringAdapter.toJson(writer, value_.servertime)
        writer.name("state")
        this.intAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}

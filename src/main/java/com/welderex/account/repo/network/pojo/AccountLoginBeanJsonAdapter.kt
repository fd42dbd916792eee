/*
 * Converts AccountLoginBean to and from a JSON object with eight keys. Adapters taken from the
 * Moshi instance at construction handle each value: one string adapter shared by six keys, one for
 * the nested user object and an Int adapter for state. fromJson matches keys against a fixed
 * options list and gathers the values into locals. It then copies them onto a bean built with the
 * no-argument constructor, so keys missing from the input keep that constructor's defaults.
 */
package com.welderex.account.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountLoginBeanJsonAdapter(moshi: Moshi) : JsonAdapter<AccountLoginBean>() {
    /**
     * selectName returns a key's position in this list, so "user" gives 4 and "state" gives 7.
     * This order and the when branches in fromJson must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("aliflashmob", "aliflashticket",
            "flashmob", "flashticket", "user", "msg", "servertime", "state")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            kotlin.collections.emptySet(), "aliflashmob")

    private val nullableAccountLoginUserBeanAdapter: JsonAdapter<AccountLoginUserBean?> =
            moshi.adapter(AccountLoginUserBean::class.java, kotlin.collections.emptySet(), "user")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            kotlin.collections.emptySet(), "state")

    /**
     * Capacity 38 is the exact result length: 21 for the prefix with its opening parenthesis, 16
     * for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
            buildString(38) {
                append("GeneratedJsonAdapter(").append("AccountLoginBean").append(')')
            }

    override fun fromJson(reader: JsonReader): AccountLoginBean {
        reader.beginObject()
        var aliflashmob: String? = null
        // Each Set flag tells an absent key from one sent as JSON null. Both leave the local null,
        // but only the second overwrites the bean's default.
        var aliflashmobSet: Boolean = false
        var aliflashticket: String? = null
        var aliflashticketSet: Boolean = false
        var flashmob: String? = null
        var flashmobSet: Boolean = false
        var flashticket: String? = null
        var flashticketSet: Boolean = false
        var user: AccountLoginUserBean? = null
        var userSet: Boolean = false
        var msg: String? = null
        var msgSet: Boolean = false
        var servertime: String? = null
        var servertimeSet: Boolean = false
        // state has no flag because a JSON null for it throws, so a null local can only mean the
        // key never appeared.
        var state: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1                      -> {
                    // Names outside the options give -1. The name and its whole value, nested
                    // content included, are skipped and the loop moves on.
                    reader.skipName()
                    reader.skipValue()
                }

                0                       -> {
                    // A repeated key is read again and the later value wins, since each match just
                    // reassigns the local.
                    aliflashmob = this.nullableStringAdapter.fromJson(reader)
                    aliflashmobSet = true
                }

                1                       -> {
                    aliflashticket = this.nullableStringAdapter.fromJson(reader)
                    aliflashticketSet = true
                }

                2                       -> {
                    flashmob = this.nullableStringAdapter.fromJson(reader)
                    flashmobSet = true
                }

                3                       -> {
                    flashticket = this.nullableStringAdapter.fromJson(reader)
                    flashticketSet = true
                }

                4                       -> {
                    user = this.nullableAccountLoginUserBeanAdapter.fromJson(reader)
                    userSet = true
                }

                5                       -> {
                    msg = this.nullableStringAdapter.fromJson(reader)
                    msgSet = true
                }

                6                       -> {
                    servertime = this.nullableStringAdapter.fromJson(reader)
                    servertimeSet = true
                }

                7                       -> {
                    state = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                            "state", reader)
                }
            }
        }
        // Consumes the closing brace, leaving the reader positioned after this object for any
        // enclosing read.
        reader.endObject()
        return AccountLoginBean().apply {
            if (aliflashmobSet) {
                this.aliflashmob = aliflashmob
            }
            if (aliflashticketSet) {
                this.aliflashticket = aliflashticket
            }
            if (flashmobSet) {
                this.flashmob = flashmob
            }
            if (flashticketSet) {
                this.flashticket = flashticket
            }
            if (userSet) {
                this.user = user
            }
            if (msgSet) {
                this.msg = msg
            }
            if (servertimeSet) {
                this.servertime = servertime
            }
            // Example: input {"msg":"ok"} leaves state null here, so AccountLoginBean()'s own
            // value is kept.
            this.state = state ?: this.state
        }
    }

    override fun toJson(writer: JsonWriter, value_: AccountLoginBean?) {
        // A null bean is refused here; wrapping this adapter with nullSafe() lets nulls be
        // written.
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the options order, each followed by its delegate adapter's
        // rendering of the property.
        writer.beginObject()
        writer.name("aliflashmob")
        this.nullableStringAdapter.toJson(writer, value_.aliflashmob)
        writer.name("aliflashticket")
        this.nullableStringAdapter.toJson(writer, value_.aliflashticket)
        writer.name("flashmob")
        this.nullableStringAdapter.toJson(writer, value_.flashmob)
        writer.name("flashticket")
        this.nullableStringAdapter.toJson(writer, value_.flashticket)
        writer.name("user")
        this.nullableAccountLoginUserBeanAdapter.toJson(writer, value_.user)
        writer.name("msg")
        this.nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("servertime")
        this.nullableStringAdapter.toJson(writer, value_.servertime)
        writer.name("state")
        this.intAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}

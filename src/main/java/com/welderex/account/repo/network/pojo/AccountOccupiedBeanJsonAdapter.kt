/*
 * Converts AccountOccupiedBean to and from a five-key JSON object. The ui key holds a nested
 * object that Moshi's adapter for AccountUserBean.UserInfo reads and writes, so its format is
 * defined there. The other keys are three nullable strings and an Int state. fromJson fills locals
 * first and only then copies them onto a newly constructed bean. toJson emits the keys in the
 * options order.
 */
package com.welderex.account.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountOccupiedBeanJsonAdapter(moshi: Moshi) : JsonAdapter<AccountOccupiedBean>() {
    /**
     * selectName returns the index in this list, so "ui" is 1 and "state" is 4, matching the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("occupied", "ui", "msg",
            "servertime", "state")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            kotlin.collections.emptySet(), "occupied")

    /**
     * Fetched once at construction and reused for every ui value in both directions.
     */
    private val nullableUserInfoAdapter: JsonAdapter<AccountUserBean.UserInfo?> =
            moshi.adapter(AccountUserBean.UserInfo::class.java, kotlin.collections.emptySet(), "ui")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            kotlin.collections.emptySet(), "state")

    /**
     * Initial capacity 41 matches the 21-character prefix, the 19-character class name and the
     * closing parenthesis.
     */
    override fun toString(): String =
            buildString(41) {
                append("GeneratedJsonAdapter(").append("AccountOccupiedBean").append(')')
            }

    override fun fromJson(reader: JsonReader): AccountOccupiedBean {
        reader.beginObject()
        var occupied: String? = null
        var occupiedSet: Boolean = false
        var ui: AccountUserBean.UserInfo? = null
        // uiSet lets a JSON null ui overwrite the bean's default, while a missing ui key leaves
        // the default in place.
        var uiSet: Boolean = false
        var msg: String? = null
        var msgSet: Boolean = false
        var servertime: String? = null
        var servertimeSet: Boolean = false
        var state: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1          -> {
                    // Unrecognised keys are skipped along with their values, however deeply
                    // nested.
                    reader.skipName()
                    reader.skipValue()
                }

                0           -> {
                    occupied = this.nullableStringAdapter.fromJson(reader)
                    occupiedSet = true
                }

                1           -> {
                    ui = this.nullableUserInfoAdapter.fromJson(reader)
                    uiSet = true
                }

                2           -> {
                    msg = this.nullableStringAdapter.fromJson(reader)
                    msgSet = true
                }

                3           -> {
                    servertime = this.nullableStringAdapter.fromJson(reader)
                    servertimeSet = true
                }

                4           -> {
                    // Only state rejects JSON null; Util.unexpectedNull builds the exception
                    // naming the property and the reader's path.
                    state = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                            "state", reader)
                }
            }
        }
        reader.endObject()
        return AccountOccupiedBean().apply {
            if (occupiedSet) {
                this.occupied = occupied
            }
            if (uiSet) {
                this.ui = ui
            }
            if (msgSet) {
                this.msg = msg
            }
            if (servertimeSet) {
                this.servertime = servertime
            }
            // Example: {"state":0} stores 0, while input without state keeps
            // AccountOccupiedBean()'s value.
            this.state = state ?: this.state
        }
    }

    override fun toJson(writer: JsonWriter, value_: AccountOccupiedBean?) {
        // A null bean stops here; nullSafe() is the way to write nulls.
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("occupied")
        this.nullableStringAdapter.toJson(writer, value_.occupied)
        writer.name("ui")
        this.nullableUserInfoAdapter.toJson(writer, value_.ui)
        writer.name("msg")
        this.nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("servertime")
        this.nullableStringAdapter.toJson(writer, value_.servertime)
        writer.name("state")
        this.intAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}

/*
 * Converts AppUpdateBean to and from a JSON object with the keys app, msg, servertime and state,
 * using Moshi. fromJson walks the object once, matching each key by its position in options and
 * holding each value in a local variable. Only after endObject does it build an AppUpdateBean and
 * copy in the values that were actually seen. toJson writes all four keys in a fixed order and
 * hands each value to an adapter that Moshi resolves when this adapter is constructed.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AppUpdateBeanJsonAdapter(moshi: Moshi) : JsonAdapter<AppUpdateBean>() {

    /**
     * selectName returns a key's index in this list, so this order fixes the branch numbers 0 to 3
     * in fromJson. Reordering one without the other would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app", "msg", "servertime", "state")

    private val nullableAppServerAppInfoAdapter: JsonAdapter<AppUpdateBean.AppServerAppInfo?> =
            moshi.adapter(AppUpdateBean.AppServerAppInfo::class.java, emptySet(), "app")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "msg")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "state")

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(AppUpdateBean)") }

    override fun fromJson(reader: JsonReader): AppUpdateBean {
        var app: AppUpdateBean.AppServerAppInfo? = null
        var msg: String? = null
        var servertime: String? = null
        var state: Int? = null
        // These flags tell an explicit JSON null apart from a missing key. A present null still
        // overwrites the constructor's value, while a missing key leaves it untouched.
        var app_isSet = false
        var msg_isSet = false
        var servertime_isSet = false
        reader.beginObject()
        // If a key repeats, the later value wins, because each branch simply reassigns its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their whole value, nested objects
                    // included, so extra server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    app = nullableAppServerAppInfoAdapter.fromJson(reader)
                    app_isSet = true
                }
                1 -> {
                    msg = nullableStringAdapter.fromJson(reader)
                    msg_isSet = true
                }
                2 -> {
                    servertime = nullableStringAdapter.fromJson(reader)
                    servertime_isSet = true
                }
                // state is a primitive int, so a null from its adapter becomes a read error naming
                // the field. When the key is absent, the local stays null and the assignment after
                // the loop keeps the default.
                3 -> state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "state", "state", reader
                )
            }
        }
        reader.endObject()
        return AppUpdateBean().apply {
            if (app_isSet) {
                this.app = app
            }
            if (msg_isSet) {
                this.msg = msg
            }
            if (servertime_isSet) {
                this.servertime = servertime
            }
            this.state = state ?: this.state
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppUpdateBean?) {
        if (value_ == null) {
            // A null bean is rejected instead of being written as JSON null; callers wanting null
            // output wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app")
        nullableAppServerAppInfoAdapter.toJson(writer, value_.app)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value_.servertime)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.endObject()
    }

}

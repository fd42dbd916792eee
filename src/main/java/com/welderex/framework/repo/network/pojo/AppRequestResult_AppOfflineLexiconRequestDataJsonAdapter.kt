/*
 * Converts between JSON objects and AppRequestResult.AppOfflineLexiconRequestData for Moshi.
 * packages and md5 are constructor parameters, so fromJson collects them and passes them straight
 * in, with null for an absent key. msg, servertime and state are not constructor parameters and
 * are assigned afterwards on the created object. A missing msg or servertime key leaves the
 * object's own value, and state, when present, must be a non-null number. toJson writes all five
 * names in options order.
 */
package com.welderex.framework.repo.network.pojo

import com.welderex.framework.repo.db.pojo.AppOffLinePackageInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AppRequestResult_AppOfflineLexiconRequestDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<AppRequestResult.AppOfflineLexiconRequestData>() {
    /**
     * The position of each name is the index matched in fromJson: packages is 0, md5 is 1 and
     * state is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("packages",
        "md5", "msg", "servertime", "state")

    /**
     * The adapter for the AppOffLinePackageInfo elements comes from the Moshi instance.
     */
    private val
            nullableListOfAppOffLinePackageInfoAdapter:
            JsonAdapter<List<AppOffLinePackageInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AppOffLinePackageInfo::class.java),
            emptySet(), "packages")

    /**
     * Also used for msg and servertime.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "md5")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "state")

    /**
     * Capacity 67 is 21 characters of prefix, 45 for the qualified class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(67) {
        append("GeneratedJsonAdapter(").append("AppRequestResult.AppOfflineLexiconRequestData")
        append(')')
    }

    override fun fromJson(reader: JsonReader): AppRequestResult.AppOfflineLexiconRequestData {
        var packages: List<AppOffLinePackageInfo>? = null
        var md5: String? = null
        var msg: String? = null
        var servertime: String? = null
        var state: Int? = null
        // Only msg and servertime need isSet flags, because packages and md5 go to the constructor
        // either way, so an absent key and a null value both yield null there.
        var msg_isSet = false
        var servertime_isSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value.
                0 -> packages = nullableListOfAppOffLinePackageInfoAdapter.fromJson(reader)
                1 -> md5 = nullableStringAdapter.fromJson(reader)
                2 -> {
                    msg = nullableStringAdapter.fromJson(reader)
                    msg_isSet = true
                }
                3 -> {
                    servertime = nullableStringAdapter.fromJson(reader)
                    servertime_isSet = true
                }
                4 -> {
                    state = intAdapter.fromJson(reader)
                    // An explicit null for state aborts parsing with a JsonDataException, while an
                    // absent key simply leaves the local null.
                    if (state == null) {
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                }
            }
        }
        reader.endObject()
        // The constructor takes packages and md5; the remaining fields are set in apply once the
        // object exists.
        return AppRequestResult.AppOfflineLexiconRequestData(
                packages = packages,
                md5 = md5
            ).apply {
            if (msg_isSet) {
                this.msg = msg
            }
            if (servertime_isSet) {
                this.servertime = servertime
            }
            // A null local means state was absent, so the object's existing state is kept.
            this.state = state ?: this.state
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppRequestResult.AppOfflineLexiconRequestData?) {
        // A null instance is refused; callers wrap the adapter with nullSafe() to accept null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes all five names in options order; whether null values appear depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("packages")
        nullableListOfAppOffLinePackageInfoAdapter.toJson(writer, value_.packages)
        writer.name("md5")
        nullableStringAdapter.toJson(writer, value_.md5)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value_.servertime)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}

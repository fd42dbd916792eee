/*
 * Converts AppTranslationInfo to and from JSON for Moshi. fromJson walks the object's keys once
 * and matches each against the options list by index. It buffers the values it reads, then builds
 * a fresh bean and copies in only the fields whose keys appeared, so absent keys keep the bean's
 * own defaults. toJson writes all four keys in a fixed order whatever their values.
 */
package com.welderex.framework.repo.network.pojo

import com.welderex.framework.repo.network.pojo.AppTranslationInfo.TranslationData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class AppTranslationInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppTranslationInfo>() {

    /**
     * selectName returns a key's position in this list, so the order here must match the branch
     * numbers in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "msg", "servertime", "state")

    /**
     * The final argument is the property name that Moshi uses in error messages.
     */
    private val nullableTranslationDataAdapter: JsonAdapter<TranslationData?> =
        moshi.adapter(TranslationData::class.java, emptySet(), "data")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "msg")

    /**
     * Non-null Int adapter: a JSON null for "state" ends in an exception instead of a stored null.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "state")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(AppTranslationInfo)")
    }

    override fun fromJson(reader: JsonReader): AppTranslationInfo {
        var bData: TranslationData? = null
        var bMsg: String? = null
        var bServertime: String? = null
        var bState: Int? = null

        // These flags tell an explicit JSON null apart from a missing key. With {"data":null},
        // data is set to null. With no "data" key, the bean's value is left alone.
        var isSetData = false
        var isSetMsg = false
        var isSetServerTime = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bData = nullableTranslationDataAdapter.fromJson(reader)
                    isSetData = true
                }

                1 -> {
                    bMsg = nullableStringAdapter.fromJson(reader)
                    isSetMsg = true
                }

                2 -> {
                    bServertime = nullableStringAdapter.fromJson(reader)
                    isSetServerTime = true
                }

                3 -> {
                    // For example, {"state":null} throws a JsonDataException that names "state"
                    // and the reader's path.
                    bState = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "state",
                        "state",
                        reader,
                    )
                }

                -1 -> {
                    // On -1 the name has not been consumed, so it is skipped first and then its
                    // whole value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Fails if the object is not properly closed.
        reader.endObject()

        val data = AppTranslationInfo()
        if (isSetData) {
            data.data = bData
        }

        if (isSetMsg) {
            data.msg = bMsg
        }

        if (isSetServerTime) {
            data.servertime = bServertime
        }

        // A missing "state" keeps the bean's default
        data.state = bState ?: data.state
        return data
    }

    override fun toJson(writer: JsonWriter, value: AppTranslationInfo?) {
        // Nullable values are meant to go through a nullSafe() wrapper, which writes JSON null
        // itself.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // The written key order differs from the options order, which reading does not depend on.
        writer.name("data")
        nullableTranslationDataAdapter.toJson(writer, value.data)

        writer.name("msg")
        nullableStringAdapter.toJson(writer, value.msg)

        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value.servertime)

        writer.name("state")
        intAdapter.toJson(writer, value.state)

        writer.endObject()
    }
}

/*
 * Converts AppTtsInfo to and from JSON for Moshi, following the same read-then-assign pattern as
 * the other bean adapters. fromJson buffers each recognised key's value with a flag marking that
 * the key was present. It then creates an AppTtsInfo and assigns only the flagged values, while
 * state falls back to the bean's own value when absent. toJson writes all five keys in a fixed
 * order and rejects a null bean.
 */
package com.welderex.framework.repo.network.pojo

import com.welderex.framework.repo.network.pojo.AppTtsInfo.AudioConfigInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class AppTtsInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppTtsInfo>() {

    /**
     * The five names map to indices 0 to 4 in the when below; a reordering here must be mirrored
     * there.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("audioTtsPath", "audioconfig", "msg", "servertime", "state")

    /**
     * One adapter is shared by audioTtsPath, msg and servertime; "audioTtsPath" only labels
     * errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "audioTtsPath")

    /**
     * Delegates the nested audio config object to whatever adapter Moshi resolves for
     * AudioConfigInfo.
     */
    private val nullableAudioConfigInfoAdapter: JsonAdapter<AudioConfigInfo?> =
        moshi.adapter(AudioConfigInfo::class.java, emptySet(), "audioconfig")

    /**
     * The primitive Int adapter refuses JSON null, backed up by the explicit throw in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "state")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(AppTtsInfo)")
    }

    /**
     * For example, {"msg":null,"state":1} sets msg to null, leaves audioTtsPath, audioconfig and
     * servertime at their defaults, and sets state to 1.
     */
    override fun fromJson(reader: JsonReader): AppTtsInfo {
        var bAudioTtsPath: String? = null
        var bAudioConfig: AudioConfigInfo? = null
        var bMsg: String? = null
        var bServertime: String? = null
        var bState: Int? = null

        // Flags separate a key given as null from a key that never appeared; state needs none
        // because its buffer is nullable.
        var isSetAudioTtsPath = false
        var isSetConfig = false
        var isSetMsg = false
        var isSetServerTime = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bAudioTtsPath = nullableStringAdapter.fromJson(reader)
                    isSetAudioTtsPath = true
                }

                1 -> {
                    bAudioConfig = nullableAudioConfigInfoAdapter.fromJson(reader)
                    isSetConfig = true
                }

                2 -> {
                    bMsg = nullableStringAdapter.fromJson(reader)
                    isSetMsg = true
                }

                3 -> {
                    bServertime = nullableStringAdapter.fromJson(reader)
                    isSetServerTime = true
                }

                4 -> {
                    // A present but null "state" is an error, unlike a missing one.
                    bState = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "state",
                        "state",
                        reader,
                    )
                }

                -1 -> {
                    // selectName did not consume the unknown name, so both the name and its value
                    // must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Defaults come from AppTtsInfo's no-arg constructor and from its base bean for msg,
        // servertime and state.
        val data = AppTtsInfo()
        if (isSetAudioTtsPath) {
            data.audioTtsPath = bAudioTtsPath
        }

        if (isSetConfig) {
            data.audioconfig = bAudioConfig
        }

        if (isSetMsg) {
            data.msg = bMsg
        }

        if (isSetServerTime) {
            data.servertime = bServertime
        }

        // A missing "state" keeps the bean's default
        data.state = bState?:data.state
        return data
    }

    override fun toJson(writer: JsonWriter, value: AppTtsInfo?) {
        // A null bean cannot be written here; wrap with nullSafe() to emit JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list.
        writer.beginObject()

        writer.name("audioTtsPath")
        nullableStringAdapter.toJson(writer, value.audioTtsPath)

        writer.name("audioconfig")
        nullableAudioConfigInfoAdapter.toJson(writer, value.audioconfig)

        writer.name("msg")
        nullableStringAdapter.toJson(writer, value.msg)

        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value.servertime)

        writer.name("state")
        intAdapter.toJson(writer, value.state)

        writer.endObject()
    }
}

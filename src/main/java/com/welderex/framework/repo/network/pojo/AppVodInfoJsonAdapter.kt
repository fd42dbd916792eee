/*
 * Converts AppVodInfo to and from JSON, covering its own four properties and the msg, servertime
 * and state it inherits. fromJson reads one object, matches keys by their index in options, and
 * skips unknown keys. Only after endObject does it build an AppVodInfo with the no-argument
 * constructor and assign the values that appeared. A nested videometa object goes to an adapter
 * that Moshi resolves for VideoMetaData. One nullable string adapter serves all five string fields
 * in both directions.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AppVodInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AppVodInfo>() {

    /**
     * The order of this list defines the branch numbers in fromJson: 0 is liveStreamUrl through 6
     * is state. Inherited keys sit last, but any order works as long as the branches match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "liveStreamUrl", "playauth", "region", "videometa", "msg", "servertime", "state"
    )

    /**
     * Shared by liveStreamUrl, playauth, region, msg and servertime; the name given at lookup is
     * only the first of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "liveStreamUrl")

    private val nullableVideoMetaDataAdapter: JsonAdapter<AppVodInfo.VideoMetaData?> =
            moshi.adapter(AppVodInfo.VideoMetaData::class.java, emptySet(), "videometa")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "state")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(AppVodInfo)")
    }

    override fun fromJson(reader: JsonReader): AppVodInfo {
        var liveStreamUrl: String? = null
        var playauth: String? = null
        var region: String? = null
        var videometa: AppVodInfo.VideoMetaData? = null
        var msg: String? = null
        var servertime: String? = null
        var state: Int? = null
        // Each flag separates "key present with null" from "key absent". Only a present key, even
        // with a null value, replaces what the constructor or superclass set.
        var liveStreamUrl_isSet = false
        var playauth_isSet = false
        var region_isSet = false
        var videometa_isSet = false
        var msg_isSet = false
        var servertime_isSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys are not rejected: each branch reassigns, so the last occurrence
            // decides the value.
            when (reader.selectName(options)) {
                -1 -> {
                    // skipValue discards the whole value, so an unknown key holding an array or
                    // object is passed over intact.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    liveStreamUrl = nullableStringAdapter.fromJson(reader)
                    liveStreamUrl_isSet = true
                }
                1 -> {
                    playauth = nullableStringAdapter.fromJson(reader)
                    playauth_isSet = true
                }
                2 -> {
                    region = nullableStringAdapter.fromJson(reader)
                    region_isSet = true
                }
                3 -> {
                    videometa = nullableVideoMetaDataAdapter.fromJson(reader)
                    videometa_isSet = true
                }
                4 -> {
                    msg = nullableStringAdapter.fromJson(reader)
                    msg_isSet = true
                }
                5 -> {
                    servertime = nullableStringAdapter.fromJson(reader)
                    servertime_isSet = true
                }
                // A null state value aborts the read with an error naming state. An absent key is
                // allowed and leaves the inherited default in place.
                6 -> state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "state", "state", reader
                )
            }
        }
        reader.endObject()
        // Example: {"playauth":"p","videometa":null,"extra":[1],"state":2} yields playauth "p",
        // videometa explicitly null, and state 2. The extra key is skipped, and region,
        // liveStreamUrl, msg and servertime stay as the constructor set them.
        return AppVodInfo().apply {
            if (liveStreamUrl_isSet) {
                this.liveStreamUrl = liveStreamUrl
            }
            if (playauth_isSet) {
                this.playauth = playauth
            }
            if (region_isSet) {
                this.region = region
            }
            if (videometa_isSet) {
                this.videometa = videometa
            }
            if (msg_isSet) {
                this.msg = msg
            }
            if (servertime_isSet) {
                this.servertime = servertime
            }
            // A null local here means the key never appeared, so the current state is kept.
            this.state = state ?: this.state
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppVodInfo?) {
        if (value_ == null) {
            // Null input is refused; nullSafe() around the adapter is the way to write a null
            // AppVodInfo.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All seven keys are written in a fixed order. Whether null values actually appear in the
        // output depends on the writer's serializeNulls setting.
        writer.name("liveStreamUrl")
        nullableStringAdapter.toJson(writer, value_.liveStreamUrl)
        writer.name("playauth")
        nullableStringAdapter.toJson(writer, value_.playauth)
        writer.name("region")
        nullableStringAdapter.toJson(writer, value_.region)
        writer.name("videometa")
        nullableVideoMetaDataAdapter.toJson(writer, value_.videometa)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value_.servertime)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.endObject()
    }

}

/*
 * Maps AppUpdateBean.AppMarketScoreInfo to and from a JSON object of five boolean flags, all
 * handled through one shared boolean adapter. fromJson reads each known key into a nullable local
 * and skips any other key. It then copies onto a new instance only the flags that appeared, so the
 * instance's own defaults fill the gaps. toJson writes all five keys in the same fixed order.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AppUpdateBean_AppMarketScoreInfoJsonAdapter(moshi: Moshi) :
        JsonAdapter<AppUpdateBean.AppMarketScoreInfo>() {

    /**
     * The position of each key here is the number matched in fromJson, 0 for after_buy through 4
     * for voice_evaluation.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "after_buy", "game_clearance", "nd_play_bihua", "nd_play_sound", "voice_evaluation"
    )

    /**
     * This single adapter is reused for all five fields, even though only after_buy is named at
     * lookup.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "after_buy")

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(AppUpdateBean.AppMarketScoreInfo)")
    }

    override fun fromJson(reader: JsonReader): AppUpdateBean.AppMarketScoreInfo {
        // No isSet flags are needed here. A null local can only mean the key was missing, because
        // a present null is turned into an error while reading.
        var after_buy: Boolean? = null
        var game_clearance: Boolean? = null
        var nd_play_bihua: Boolean? = null
        var nd_play_sound: Boolean? = null
        var voice_evaluation: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Example: {"after_buy":true,"x":1} gives after_buy true, skips x, and leaves the
                // other four flags at their constructor values; {"after_buy":null} fails with an
                // error naming after_buy.
                0 -> after_buy = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "after_buy", "after_buy", reader
                )
                1 -> game_clearance = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "game_clearance", "game_clearance", reader
                )
                2 -> nd_play_bihua = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "nd_play_bihua", "nd_play_bihua", reader
                )
                3 -> nd_play_sound = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "nd_play_sound", "nd_play_sound", reader
                )
                4 -> voice_evaluation = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "voice_evaluation", "voice_evaluation", reader
                )
            }
        }
        reader.endObject()
        return AppUpdateBean.AppMarketScoreInfo().apply {
            // The elvis operator keeps the constructor's value for every flag whose key did not
            // appear in the JSON.
            this.after_buy = after_buy ?: this.after_buy
            this.game_clearance = game_clearance ?: this.game_clearance
            this.nd_play_bihua = nd_play_bihua ?: this.nd_play_bihua
            this.nd_play_sound = nd_play_sound ?: this.nd_play_sound
            this.voice_evaluation = voice_evaluation ?: this.voice_evaluation
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppUpdateBean.AppMarketScoreInfo?) {
        if (value_ == null) {
            // A null instance throws here; nullable output needs nullSafe() around this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("after_buy")
        booleanAdapter.toJson(writer, value_.after_buy)
        writer.name("game_clearance")
        booleanAdapter.toJson(writer, value_.game_clearance)
        writer.name("nd_play_bihua")
        booleanAdapter.toJson(writer, value_.nd_play_bihua)
        writer.name("nd_play_sound")
        booleanAdapter.toJson(writer, value_.nd_play_sound)
        writer.name("voice_evaluation")
        booleanAdapter.toJson(writer, value_.voice_evaluation)
        writer.endObject()
    }

}

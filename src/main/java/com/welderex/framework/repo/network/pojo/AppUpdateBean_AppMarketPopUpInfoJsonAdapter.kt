/*
 * Reads and writes AppUpdateBean.AppMarketPopUpInfo as a JSON object with the keys action, label
 * and pos. fromJson collects values into locals in a single pass, skips unknown keys, and then
 * applies the collected values to a fresh instance. toJson writes the three keys in the same order
 * every time.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AppUpdateBean_AppMarketPopUpInfoJsonAdapter(moshi: Moshi) :
        JsonAdapter<AppUpdateBean.AppMarketPopUpInfo>() {

    /**
     * The branches 0, 1 and 2 in fromJson match on these indexes, so this list and the branches
     * must stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "label", "pos")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "action")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "pos")

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(AppUpdateBean.AppMarketPopUpInfo)")
    }

    override fun fromJson(reader: JsonReader): AppUpdateBean.AppMarketPopUpInfo {
        var action: String? = null
        var label: String? = null
        var pos: Int? = null
        // The flags record that a key was present even when its value was null, so an explicit
        // null still clears the instance's default.
        var action_isSet = false
        var label_isSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    action = nullableStringAdapter.fromJson(reader)
                    action_isSet = true
                }
                1 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    label_isSet = true
                }
                // Example: {"label":null} sets label to null and leaves action and pos at their
                // constructor values, whereas {"pos":null} fails with an error naming pos.
                2 -> pos = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pos", "pos", reader
                )
            }
        }
        reader.endObject()
        return AppUpdateBean.AppMarketPopUpInfo().apply {
            if (action_isSet) {
                this.action = action
            }
            if (label_isSet) {
                this.label = label
            }
            // A missing pos leaves the local null, so the instance keeps its own default instead
            // of being given a value.
            this.pos = pos ?: this.pos
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppUpdateBean.AppMarketPopUpInfo?) {
        if (value_ == null) {
            // Null input throws rather than writing JSON null; wrapping the adapter with
            // nullSafe() is the route for nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        nullableStringAdapter.toJson(writer, value_.action)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("pos")
        intAdapter.toJson(writer, value_.pos)
        writer.endObject()
    }

}

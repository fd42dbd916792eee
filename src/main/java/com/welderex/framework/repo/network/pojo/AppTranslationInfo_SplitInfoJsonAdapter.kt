/*
 * Converts SplitInfo to and from JSON for Moshi. fromJson reads keys in any order into locals,
 * then fills a fresh SplitInfo. The nullable strings are copied only when their keys appeared, and
 * isPhrases is copied only when it held a non-null value. toJson always writes all four keys.
 */
package com.welderex.framework.repo.network.pojo

import com.welderex.framework.repo.network.pojo.AppTranslationInfo.SplitInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class AppTranslationInfo_SplitInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SplitInfo>() {

    /**
     * Indices 0 to 3 here map to the when branches below, in this same order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("Pos", "Word", "isPhrases", "uwid")

    /**
     * One string adapter serves Pos, Word and uwid; "Pos" only labels error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "Pos")

    /**
     * Uses the primitive boolean adapter, so JSON null is not accepted as a value.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isPhrases")

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(AppTranslationInfo.SplitInfo)")
    }

    override fun fromJson(reader: JsonReader): SplitInfo {
        var bPos: String? = null
        var bWord: String? = null
        var bIsPhrases: Boolean? = null
        var bUwid: String? = null

        // isPhrases needs no flag, because its buffer can only stay null when the key is missing.
        var isSetPos = false
        var isSetWord = false
        var isSetUwid = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bPos = nullableStringAdapter.fromJson(reader)
                    isSetPos = true
                }

                1 -> {
                    bWord = nullableStringAdapter.fromJson(reader)
                    isSetWord = true
                }

                2 -> {
                    // {"isPhrases":null} throws here instead of falling back to false.
                    bIsPhrases = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isPhrases",
                        "isPhrases",
                        reader,
                    )
                }

                3 -> {
                    bUwid = nullableStringAdapter.fromJson(reader)
                    isSetUwid = true
                }

                -1 -> {
                    // Keys outside the list, such as any extra server field, are dropped with
                    // their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Starts from the no-arg constructor, so isPhrases begins as false.
        val data = SplitInfo()
        if (isSetPos) {
            data.Pos = bPos
        }

        if (isSetWord) {
            data.Word = bWord
        }

        // A missing "isPhrases" keeps the bean's default
        data.isPhrases = bIsPhrases ?: data.isPhrases

        if (isSetUwid) {
            data.uwid = bUwid
        }
        return data
    }

    /**
     * Writes keys in the options order, which matches the read branches.
     */
    override fun toJson(writer: JsonWriter, value: SplitInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Pos")
        nullableStringAdapter.toJson(writer, value.Pos)

        writer.name("Word")
        nullableStringAdapter.toJson(writer, value.Word)

        writer.name("isPhrases")
        booleanAdapter.toJson(writer, value.isPhrases)

        writer.name("uwid")
        nullableStringAdapter.toJson(writer, value.uwid)

        writer.endObject()
    }
}

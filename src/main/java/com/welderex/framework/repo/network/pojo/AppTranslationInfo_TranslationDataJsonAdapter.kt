/*
 * Converts TranslationData to and from JSON for Moshi. All three properties are nullable, so
 * fromJson never throws for null values. It only tracks which keys appeared and copies those into
 * a fresh TranslationData. The splitlist field is read and written through a list adapter that
 * Moshi builds around the SplitInfo adapter.
 */
package com.welderex.framework.repo.network.pojo

import com.welderex.framework.repo.network.pojo.AppTranslationInfo.SplitInfo
import com.welderex.framework.repo.network.pojo.AppTranslationInfo.TranslationData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused")
class AppTranslationInfo_TranslationDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TranslationData>() {

    /**
     * selectName returns 0 for "Source", 1 for "TargetText" and 2 for "splitlist".
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("Source", "TargetText", "splitlist")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "Source")

    /**
     * Types.newParameterizedType describes List<SplitInfo>, so Moshi pairs its collection adapter
     * with the SplitInfo adapter for each element.
     */
    private val nullableListOfSplitInfoAdapter: JsonAdapter<List<SplitInfo>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SplitInfo::class.java,
            ),
            emptySet(),
            "splitlist",
        )

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(AppTranslationInfo.TranslationData)")
    }

    /**
     * Local names mirror the properties. The isSet flags decide which of them overwrite the new
     * bean's defaults.
     */
    override fun fromJson(reader: JsonReader): TranslationData {
        var source: String? = null
        var targetText: String? = null
        var splitlist: List<SplitInfo>? = null

        var isSetSource = false
        var isSetTargetText = false
        var isSetSplitlist = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    isSetSource = true
                }
                1 -> {
                    targetText = nullableStringAdapter.fromJson(reader)
                    isSetTargetText = true
                }
                2 -> {
                    // {"splitlist":null} stores null, while {"splitlist":[]} stores an empty list.
                    splitlist = nullableListOfSplitInfoAdapter.fromJson(reader)
                    isSetSplitlist = true
                }
                -1 -> {
                    reader.skipName()
                    // Unrecognised keys are consumed and discarded, so newer server fields do not
                    // break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every property of the new bean starts at null, so an empty JSON object yields a bean
        // with all fields null.
        val data = TranslationData()
        if (isSetSource) {
            data.Source = source
        }

        if (isSetTargetText) {
            data.TargetText = targetText
        }

        if (isSetSplitlist) {
            data.splitlist = splitlist
        }
        return data
    }

    /**
     * Throws on a null bean; wrap the adapter with nullSafe() when writing nullable values.
     */
    override fun toJson(writer: JsonWriter, value: TranslationData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Source")
        nullableStringAdapter.toJson(writer, value.Source)

        writer.name("TargetText")
        nullableStringAdapter.toJson(writer, value.TargetText)

        writer.name("splitlist")
        nullableListOfSplitInfoAdapter.toJson(writer, value.splitlist)

        writer.endObject()
    }
}

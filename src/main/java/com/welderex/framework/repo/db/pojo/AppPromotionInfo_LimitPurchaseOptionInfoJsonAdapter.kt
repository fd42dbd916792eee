/*
 * Converts between a JSON object and AppPromotionInfo.LimitPurchaseOptionInfo with Moshi's
 * streaming reader and writer. fromJson matches each key against a fixed name table and parses its
 * value with one of three value adapters fetched once from the Moshi instance. Only fields whose
 * keys appeared are copied into a freshly constructed object. toJson writes the six fields back
 * under the same names.
 */
package com.welderex.framework.repo.db.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppPromotionInfo_LimitPurchaseOptionInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppPromotionInfo.LimitPurchaseOptionInfo>() {
    /**
     * selectName returns a key's position in this list, so this order must match the numbered
     * branches in fromJson; inserting or moving a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("grant",
        "grantorgprice", "grantprice", "granttitle", "quantity", "unlimited")

    /**
     * One adapter serves all four string fields; the last argument is only the field name Moshi is
     * given with the lookup and does not tie the adapter to grant.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "grant")

    /**
     * The boxed Integer type lets quantity accept a JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "quantity")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "unlimited")

    /**
     * Capacity 62 is the exact length: 21 for the prefix and its opening parenthesis, 40 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("AppPromotionInfo.LimitPurchaseOptionInfo").append(')')
    }

    /**
     * Each Set flag records that a key was present, even with a JSON null, so an explicit null
     * clears the field while an absent key leaves the constructor's value; a repeated key keeps
     * its last value.
     */
    override fun fromJson(reader: JsonReader): AppPromotionInfo.LimitPurchaseOptionInfo {
        reader.beginObject()
        var grant: String? = null
        var grantSet = false
        var grantorgprice: String? = null
        var grantorgpriceSet = false
        var grantprice: String? = null
        var grantpriceSet = false
        var granttitle: String? = null
        var granttitleSet = false
        var quantity: Int? = null
        var quantitySet = false
        var unlimited: Boolean? = null
        var unlimitedSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
                // Unknown keys are dropped together with their whole value, nested objects
                // included, so extra fields don't break parsing and the reader stays on the next
                // name.
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                grant = nullableStringAdapter.fromJson(reader)
                grantSet = true
            }
            1 -> {
                grantorgprice = nullableStringAdapter.fromJson(reader)
                grantorgpriceSet = true
            }
            2 -> {
                grantprice = nullableStringAdapter.fromJson(reader)
                grantpriceSet = true
            }
            3 -> {
                granttitle = nullableStringAdapter.fromJson(reader)
                granttitleSet = true
            }
            4 -> {
                quantity = nullableIntAdapter.fromJson(reader)
                quantitySet = true
            }
            5 -> {
                unlimited = nullableBooleanAdapter.fromJson(reader)
                unlimitedSet = true
            }
            }
        }
        reader.endObject()
        // Built with the no-arg constructor and then patched, so its defaults survive for omitted
        // keys.
        val result = AppPromotionInfo.LimitPurchaseOptionInfo()
        if (grantSet) {
            result.grant = grant
        }
        if (grantorgpriceSet) {
            result.grantorgprice = grantorgprice
        }
        if (grantpriceSet) {
            result.grantprice = grantprice
        }
        if (granttitleSet) {
            result.granttitle = granttitle
        }
        if (quantitySet) {
            result.quantity = quantity
        }
        if (unlimitedSet) {
            result.unlimited = unlimited
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: AppPromotionInfo.LimitPurchaseOptionInfo?) {
        if (value_ == null) {
            // A null instance cannot be written as an object; wrapping with nullSafe() emits a
            // JSON null instead of reaching this throw.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("grant")
        // Every field is written even when null; the writer's serializeNulls setting decides
        // whether a null pair reaches the output.
        nullableStringAdapter.toJson(writer, value_.grant)
        writer.name("grantorgprice")
        nullableStringAdapter.toJson(writer, value_.grantorgprice)
        writer.name("grantprice")
        nullableStringAdapter.toJson(writer, value_.grantprice)
        writer.name("granttitle")
        nullableStringAdapter.toJson(writer, value_.granttitle)
        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value_.quantity)
        writer.name("unlimited")
        nullableBooleanAdapter.toJson(writer, value_.unlimited)
        writer.endObject()
    }
}

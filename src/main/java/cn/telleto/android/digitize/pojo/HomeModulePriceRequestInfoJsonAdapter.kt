/*
 * Converts HomeModulePriceRequestInfo to and from JSON with Moshi. Each field's value goes through
 * a child adapter fetched once from the Moshi instance at construction. fromJson streams the
 * object key by key and remembers which keys actually appeared. It then builds the result with the
 * no-arg constructor and overwrites only those fields, so absent keys keep the class defaults.
 * toJson writes all seven keys in a fixed order.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class HomeModulePriceRequestInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeModulePriceRequestInfo>() {
    /**
     * The index order here is the contract for the when branches in fromJson: purchasable_items is
     * 0 and state is 6, so reordering the names requires renumbering the branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "purchasable_items",
            "ctypes",
            "md5",
            "purchase_survey_url",
            "msg",
            "servertime",
            "state"
        )

    /**
     * The trailing field name only labels lookup errors; Moshi resolves the adapter by type and
     * annotations.
     */
    private val nullableMapOfStringHomeModulePriceInfoAdapter:
            JsonAdapter<Map<String, HomeModuleInfo.HomeModulePriceInfo>?> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            HomeModuleInfo.HomeModulePriceInfo::class.java
        ),
        emptySet(), "purchasable_items"
    )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            String::class.java
        ), emptySet(), "ctypes"
    )

    /**
     * This one String adapter serves md5, purchase_survey_url, msg and servertime.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "md5"
    )

    /**
     * This is a primitive int adapter, so it never yields a value for JSON null; fromJson turns
     * that case into an error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "state"
    )

    public override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(")
        append("HomeModulePriceRequestInfo")
        append(')')
    }

    /**
     * Each Set flag separates a key sent as null, which overwrites the default with null, from a
     * missing key, which leaves the default.
     */
    override fun fromJson(reader: JsonReader): HomeModulePriceRequestInfo {
        reader.beginObject()
        var purchasable_items: Map<String, HomeModuleInfo.HomeModulePriceInfo>? = null
        var purchasable_itemsSet = false
        var ctypes: List<String>? = null
        var ctypesSet = false
        var md5: String? = null
        var md5Set = false
        var purchase_survey_url: String? = null
        var purchase_survey_urlSet = false
        var msg: String? = null
        var msgSet = false
        var servertime: String? = null
        var servertimeSet = false
        var state: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed whole, including nested objects, so new server
                    // fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    purchasable_items = nullableMapOfStringHomeModulePriceInfoAdapter.fromJson(
                        reader
                    )
                    purchasable_itemsSet = true
                }
                1 -> {
                    ctypes = nullableListOfStringAdapter.fromJson(reader)
                    ctypesSet = true
                }
                2 -> {
                    md5 = nullableStringAdapter.fromJson(reader)
                    md5Set = true
                }
                3 -> {
                    purchase_survey_url = nullableStringAdapter.fromJson(reader)
                    purchase_survey_urlSet = true
                }
                4 -> {
                    msg = nullableStringAdapter.fromJson(reader)
                    msgSet = true
                }
                5 -> {
                    servertime = nullableStringAdapter.fromJson(reader)
                    servertimeSet = true
                }
                // An explicit null for state throws through Util.unexpectedNull, which names the
                // field and its JSON path.
                6 -> state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "state", "state", reader
                )
            }
        }
        reader.endObject()
        val result = HomeModulePriceRequestInfo()
        if (purchasable_itemsSet) {
            result.purchasable_items = purchasable_items
        }
        if (ctypesSet) {
            result.ctypes = ctypes
        }
        if (md5Set) {
            result.md5 = md5
        }
        if (purchase_survey_urlSet) {
            result.purchase_survey_url = purchase_survey_url
        }
        if (msgSet) {
            result.msg = msg
        }
        if (servertimeSet) {
            result.servertime = servertime
        }
        // state needs no flag because it can never be null once read; null here means the key was
        // absent. Example: {"msg":"ok"} yields whatever state HomeModulePriceRequestInfo() sets.
        result.state = state ?: result.state
        return result
    }

    override fun toJson(writer: JsonWriter, value_: HomeModulePriceRequestInfo?) {
        // Null values have to be handled by wrapping this adapter with nullSafe(); the adapter
        // itself rejects them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null fields still pass through their child adapters; whether the key then appears
        // depends on the writer's serializeNulls setting.
        writer.name("purchasable_items")
        nullableMapOfStringHomeModulePriceInfoAdapter.toJson(writer, value_.purchasable_items)
        writer.name("ctypes")
        nullableListOfStringAdapter.toJson(writer, value_.ctypes)
        writer.name("md5")
        nullableStringAdapter.toJson(writer, value_.md5)
        writer.name("purchase_survey_url")
        nullableStringAdapter.toJson(writer, value_.purchase_survey_url)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value_.servertime)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}

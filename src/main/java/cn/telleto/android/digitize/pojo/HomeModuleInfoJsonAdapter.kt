package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeModuleInfoJsonAdapter(moshi: Moshi) : JsonAdapter<HomeModuleInfo>() {
    /**
     * selectName returns a key's index in this list, so the order here must match the numbered
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dtype", "grant", "intro_data", "price_data", "priceInfo", "introInfo")

    /**
     * A single nullable String adapter serves all four string keys, and the last argument only
     * names the property.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "dtype")

    private val nullableHomeModulePriceInfoAdapter: JsonAdapter<HomeModuleInfo.HomeModulePriceInfo?> = moshi.adapter(HomeModuleInfo.HomeModulePriceInfo::class.java, emptySet(), "priceInfo")

    private val nullableHomeModuleIntroInfoAdapter: JsonAdapter<HomeModuleInfo.HomeModuleIntroInfo?> = moshi.adapter(HomeModuleInfo.HomeModuleIntroInfo::class.java, emptySet(), "introInfo")

    override fun fromJson(reader: JsonReader): HomeModuleInfo {
        reader.beginObject()
        var dtype: String? = null
        // Each flag tells a missing key apart from an explicit JSON null. For {"dtype":null} the
        // flag is set and the default is overwritten with null, while with no dtype key the
        // default stays.
        var dtypeSet: Boolean = false
        var grant: String? = null
        var grantSet: Boolean = false
        var intro_data: String? = null
        var intro_dataSet: Boolean = false
        var price_data: String? = null
        var price_dataSet: Boolean = false
        var priceInfo: HomeModuleInfo.HomeModulePriceInfo? = null
        var priceInfoSet: Boolean = false
        var introInfo: HomeModuleInfo.HomeModuleIntroInfo? = null
        var introInfoSet: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If the same key appears twice, the later value replaces the earlier one.
                    dtype = nullableStringAdapter.fromJson(reader)
                    dtypeSet = true
                }
                1 -> {
                    grant = nullableStringAdapter.fromJson(reader)
                    grantSet = true
                }
                2 -> {
                    intro_data = nullableStringAdapter.fromJson(reader)
                    intro_dataSet = true
                }
                3 -> {
                    price_data = nullableStringAdapter.fromJson(reader)
                    price_dataSet = true
                }
                4 -> {
                    priceInfo = nullableHomeModulePriceInfoAdapter.fromJson(reader)
                    priceInfoSet = true
                }
                5 -> {
                    introInfo = nullableHomeModuleIntroInfoAdapter.fromJson(reader)
                    introInfoSet = true
                }
            }
        }
        reader.endObject()
        // Assignment happens only after the whole object has been read, so a parse error thrown
        // midway leaves no partly filled result.
        return HomeModuleInfo().also { result ->
            if (dtypeSet) {
                result.dtype = dtype
            }
            if (grantSet) {
                result.grant = grant
            }
            if (intro_dataSet) {
                result.intro_data = intro_data
            }
            if (price_dataSet) {
                result.price_data = price_data
            }
            if (priceInfoSet) {
                result.priceInfo = priceInfo
            }
            if (introInfoSet) {
                result.introInfo = introInfo
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: HomeModuleInfo?) {
        // A null value cannot be written directly, so callers that need to write null must wrap
        // this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six names are always written in the same order. Whether a null value appears as JSON
        // null or is dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("dtype")
        nullableStringAdapter.toJson(writer, value_.dtype)
        writer.name("grant")
        nullableStringAdapter.toJson(writer, value_.grant)
        writer.name("intro_data")
        nullableStringAdapter.toJson(writer, value_.intro_data)
        writer.name("price_data")
        nullableStringAdapter.toJson(writer, value_.price_data)
        writer.name("priceInfo")
        nullableHomeModulePriceInfoAdapter.toJson(writer, value_.priceInfo)
        writer.name("introInfo")
        nullableHomeModuleIntroInfoAdapter.toJson(writer, value_.introInfo)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("HomeModuleInfo").append(')')
        }
    }
}

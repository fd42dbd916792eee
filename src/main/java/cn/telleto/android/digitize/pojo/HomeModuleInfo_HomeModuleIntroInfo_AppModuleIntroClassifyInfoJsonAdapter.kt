/*
 * Converts the nested title/typeID/type classify object to and from JSON. All three keys are
 * nullable strings handled by one shared adapter. While reading, each key that is present is
 * stored with a flag, and after endObject a new instance gets only the flagged values, so missing
 * keys keep the class defaults. Writing always emits the three names in order.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeModuleInfo_HomeModuleIntroInfo_AppModuleIntroClassifyInfoJsonAdapter(moshi: Moshi) : JsonAdapter<HomeModuleInfo.HomeModuleIntroInfo.AppModuleIntroClassifyInfo>() {
    /**
     * The index that selectName returns follows this order: 0 for title, 1 for typeID and 2 for
     * type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "typeID", "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): HomeModuleInfo.HomeModuleIntroInfo.AppModuleIntroClassifyInfo {
        reader.beginObject()
        var title: String? = null
        // The flags let an explicit JSON null overwrite a default, while a missing key leaves the
        // default in place.
        var titleSet: Boolean = false
        var typeID: String? = null
        var typeIDSet: Boolean = false
        var type: String? = null
        var typeSet: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    titleSet = true
                }
                1 -> {
                    typeID = nullableStringAdapter.fromJson(reader)
                    typeIDSet = true
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    typeSet = true
                }
            }
        }
        reader.endObject()
        return HomeModuleInfo.HomeModuleIntroInfo.AppModuleIntroClassifyInfo().also { result ->
            if (titleSet) {
                result.title = title
            }
            if (typeIDSet) {
                result.typeID = typeID
            }
            if (typeSet) {
                result.type = type
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: HomeModuleInfo.HomeModuleIntroInfo.AppModuleIntroClassifyInfo?) {
        // A null top-level value is rejected here, and nullSafe() is the wrapper for nullable
        // writes.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("typeID")
        nullableStringAdapter.toJson(writer, value_.typeID)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(83) {
            append("GeneratedJsonAdapter(").append("HomeModuleInfo.HomeModuleIntroInfo.AppModuleIntroClassifyInfo").append(')')
        }
    }
}

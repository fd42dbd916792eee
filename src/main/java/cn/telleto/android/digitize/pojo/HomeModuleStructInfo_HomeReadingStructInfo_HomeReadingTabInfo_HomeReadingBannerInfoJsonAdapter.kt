/*
 * Converts HomeReadingBannerInfo objects to and from JSON objects keyed "index" and "cover", both
 * strings. A single nullable string adapter, resolved from Moshi at construction, serves both
 * keys. Reading works like the tab adapter: unknown keys are skipped, and any key that is present,
 * even as null, overwrites the default of a fresh instance. Writing emits both keys in order.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeModuleStructInfo_HomeReadingStructInfo_HomeReadingTabInfo_HomeReadingBannerInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeModuleStructInfo.HomeReadingStructInfo.HomeReadingTabInfo.HomeReadingBannerInfo>() {
    /**
     * selectName returns 0 for "index" and 1 for "cover", the indices the when branches below rely
     * on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("index",
        "cover")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "index")

    override fun toString(): String = buildString(105) {
        append("GeneratedJsonAdapter(").append(
            "HomeModuleStructInfo.HomeReadingStructInfo.HomeReadingTabInfo.HomeReadingBannerInfo")
        append(')')
    }

    override fun fromJson(reader: JsonReader):
            HomeModuleStructInfo.HomeReadingStructInfo.HomeReadingTabInfo.HomeReadingBannerInfo {

        reader.beginObject()
        var index: String? = null
        var cover: String? = null

        // Without these flags a missing key and an explicit null would look alike. Only keys that
        // were actually read replace the no-argument constructor's values.
        var index_set = false
        var cover_set = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    index = nullableStringAdapter.fromJson(reader)
                    index_set = true
                }
                1 -> {
                    cover = nullableStringAdapter.fromJson(reader)
                    cover_set = true
                }
            }
        }
        reader.endObject()
        val result = HomeModuleStructInfo.HomeReadingStructInfo.HomeReadingTabInfo.HomeReadingBannerInfo()
        if (index_set) {
            result.index = index
        }
        if (cover_set) {
            result.cover = cover
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_:
    HomeModuleStructInfo.HomeReadingStructInfo.HomeReadingTabInfo.HomeReadingBannerInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are always written. A null value is kept or dropped according to the writer's
        // serializeNulls setting.
        writer.name("index")
        nullableStringAdapter.toJson(writer, value_.index)
        writer.name("cover")
        nullableStringAdapter.toJson(writer, value_.cover)
        writer.endObject()
    }
}

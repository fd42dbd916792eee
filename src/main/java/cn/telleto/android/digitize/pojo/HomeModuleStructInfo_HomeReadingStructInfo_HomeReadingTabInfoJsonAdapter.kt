/*
 * Converts HomeReadingTabInfo objects to and from JSON objects keyed "title", "banner" and
 * "category" through Moshi. The constructor resolves each field adapter once from the given Moshi
 * and reuses it on every call. List elements go through whatever adapters Moshi supplies for the
 * banner and category element types. Reading fills a fresh default instance with only the keys
 * that appeared, and writing emits all three keys in a fixed order.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HomeModuleStructInfo_HomeReadingStructInfo_HomeReadingTabInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeModuleStructInfo.HomeReadingStructInfo.HomeReadingTabInfo>() {
    /**
     * Position sets the index that selectName returns: 0 is title, 1 is banner and 2 is category,
     * matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "banner",
        "category")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val nullableListOfHomeReadingBannerInfoAdapter:
            JsonAdapter<List<HomeModuleStructInfo.HomeReadingStructInfo.HomeReadingTabInfo.HomeReadingBannerInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            HomeModuleStructInfo.HomeReadingStructInfo.HomeReadingTabInfo.HomeReadingBannerInfo::class.java), emptySet(), "banner")

    private val nullableListOfHomeReadingCategoryInfoAdapter:
            JsonAdapter<List<HomeModuleStructInfo.HomeReadingStructInfo.HomeReadingTabInfo.HomeReadingCategoryInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            HomeModuleStructInfo.HomeReadingStructInfo.HomeReadingTabInfo.HomeReadingCategoryInfo::class.java), emptySet(), "category")

    override fun toString(): String = buildString(83) {
        append("GeneratedJsonAdapter(").append("HomeModuleStructInfo.HomeReadingStructInfo.HomeReadingTabInfo")
        append(')')
    }

    override fun fromJson(reader: JsonReader): HomeModuleStructInfo.HomeReadingStructInfo.HomeReadingTabInfo {
        reader.beginObject()
        var title: String? = null
        var banner: List<HomeModuleStructInfo.HomeReadingStructInfo.HomeReadingTabInfo.HomeReadingBannerInfo>? = null
        var category: List<HomeModuleStructInfo.HomeReadingStructInfo.HomeReadingTabInfo.HomeReadingCategoryInfo>? = null

        // A flag marks its key as present even when the value is JSON null. An explicit null
        // therefore clears the field, while a missing key keeps the default from the no-argument
        // constructor.
        var title_set = false
        var banner_set = false
        var category_set = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName gives -1 for keys not in options. The name and the whole value,
                    // nested parts included, are consumed so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the local again, so the last value wins.
                    title = nullableStringAdapter.fromJson(reader)
                    title_set = true
                }
                1 -> {
                    banner = nullableListOfHomeReadingBannerInfoAdapter.fromJson(reader)
                    banner_set = true
                }
                2 -> {
                    category = nullableListOfHomeReadingCategoryInfoAdapter.fromJson(reader)
                    category_set = true
                }
            }
        }
        reader.endObject()
        val result = HomeModuleStructInfo.HomeReadingStructInfo.HomeReadingTabInfo()
        if (title_set) {
            result.title = title
        }
        if (banner_set) {
            result.banner = banner
        }
        if (category_set) {
            result.category = category
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: HomeModuleStructInfo.HomeReadingStructInfo.HomeReadingTabInfo?) {
        if (value_ == null) {
            // Callers that may hold null should wrap this adapter with nullSafe(), which writes
            // JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null fields still go to their adapters. Whether the key then appears as null or is
        // dropped depends on the writer's serializeNulls setting.
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("banner")
        nullableListOfHomeReadingBannerInfoAdapter.toJson(writer, value_.banner)
        writer.name("category")
        nullableListOfHomeReadingCategoryInfoAdapter.toJson(writer, value_.category)
        writer.endObject()
    }
}

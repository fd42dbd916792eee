/*
 * Converts HomeReadingCategoryInfo objects to and from JSON objects keyed "title", "icon" and
 * "book". Title and icon share one nullable string adapter, while book is a list of strings read
 * through a list adapter built from Types.newParameterizedType. The constructor resolves both
 * adapters once from Moshi. fromJson then sets only the keys that appeared on a fresh no-argument
 * instance, and toJson writes all three keys in that same order.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HomeModuleStructInfo_HomeReadingStructInfo_HomeReadingTabInfo_HomeReadingCategoryInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeModuleStructInfo.HomeReadingStructInfo.HomeReadingTabInfo.HomeReadingCategoryInfo>() {
    /**
     * Indices 0, 1 and 2 returned by selectName map to title, icon and book in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "icon",
        "book")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    /**
     * The list type is parameterized so Moshi resolves an adapter for List<String>. A JSON null
     * for book yields a null list, not an empty one.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "book")

    override fun toString(): String = buildString(107) {
        append("GeneratedJsonAdapter(").append(
            "HomeModuleStructInfo.HomeReadingStructInfo.HomeReadingTabInfo.HomeReadingCategoryInfo")
        append(')')
    }

    override fun fromJson(reader: JsonReader):
            HomeModuleStructInfo.HomeReadingStructInfo.HomeReadingTabInfo.HomeReadingCategoryInfo {

        reader.beginObject()
        var title: String? = null
        var icon: String? = null
        var book: List<String>? = null

        var title_set = false
        var icon_set = false
        var book_set = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their full value, so extra fields do
                    // not stop the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    title_set = true
                }
                1 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    icon_set = true
                }
                2 -> {
                    book = nullableListOfStringAdapter.fromJson(reader)
                    book_set = true
                }
            }
        }
        reader.endObject()
        val result = HomeModuleStructInfo.HomeReadingStructInfo.HomeReadingTabInfo.HomeReadingCategoryInfo()
        if (title_set) {
            result.title = title
        }
        if (icon_set) {
            result.icon = icon
        }
        if (book_set) {
            // An explicit null for book replaces the default with null. A missing key leaves
            // whatever the constructor set.
            result.book = book
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_:
    HomeModuleStructInfo.HomeReadingStructInfo.HomeReadingTabInfo.HomeReadingCategoryInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("book")
        nullableListOfStringAdapter.toJson(writer, value_.book)
        writer.endObject()
    }
}

/*
 * Converts HomeReadingIndexInfo to and from JSON with Moshi. fromJson reads title and book into
 * locals with presence flags and applies only the keys that appeared to a new
 * HomeReadingIndexInfo. toJson writes title, then book.
 */
package cn.telleto.android.digitize.pojo

import cn.telleto.android.digitize.pojo.HomeModuleStructInfo.HomeReadingStructInfo.HomeReadingIndexInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class
HomeModuleStructInfo_HomeReadingStructInfo_HomeReadingIndexInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeReadingIndexInfo>() {
    // title is index 0 and book is index 1 in the when inside fromJson.
    private val options: JsonReader.Options = JsonReader.Options.of("title", "book")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    // book is a list of strings; a JSON array such as ["x","y"] becomes a two-element List.
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "book")

    public override fun toString(): String = buildString(85) {
        append("GeneratedJsonAdapter(")
        append("HomeModuleStructInfo.HomeReadingStructInfo.HomeReadingIndexInfo")
        append(')')
    }

    // Both fields are nullable, so null values are stored as null and never fail parsing.
    override fun fromJson(reader: JsonReader): HomeReadingIndexInfo {
        reader.beginObject()
        var title: String? = null
        var titleSet = false
        var book: List<String>? = null
        var bookSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    titleSet = true
                }
                1 -> {
                    book = nullableListOfStringAdapter.fromJson(reader)
                    bookSet = true
                }
            }
        }
        reader.endObject()
        // Fields whose keys never appeared keep this instance's defaults.
        val result = HomeReadingIndexInfo()
        if (titleSet) {
            result.title = title
        }
        if (bookSet) {
            result.book = book
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: HomeReadingIndexInfo?) {
        // Null values are refused; wrap this adapter with nullSafe() to allow them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("book")
        nullableListOfStringAdapter.toJson(writer, value_.book)
        writer.endObject()
    }
}

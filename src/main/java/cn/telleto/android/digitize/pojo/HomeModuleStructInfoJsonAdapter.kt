/*
 * Converts HomeModuleStructInfo to and from JSON with Moshi, following the same pattern. Child
 * adapters for each field type are obtained from Moshi once. fromJson walks the object and records
 * which keys appeared, and only those are copied onto a freshly constructed HomeModuleStructInfo.
 * toJson emits all six keys in declaration order. The reading field is parsed by whatever adapter
 * Moshi supplies for HomeReadingStructInfo.
 */
package cn.telleto.android.digitize.pojo

import cn.telleto.android.digitize.pojo.HomeModuleStructInfo.HomeReadingStructInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class HomeModuleStructInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeModuleStructInfo>() {
    /**
     * Positions 0 to 5 match the branch numbers in the when inside fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("lesson", "reading", "items", "msg", "servertime", "state")

    /**
     * Parses lesson as a map from string keys to string lists, for example {"a":["x","y"]}; the
     * nested parameterized type carries the inner List element type.
     */
    private val nullableMapOfStringListOfStringAdapter:
            JsonAdapter<Map<String, List<String>>?> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Types.newParameterizedType(MutableList::class.java, String::class.java)
        ), emptySet(), "lesson"
    )

    private val nullableHomeReadingStructInfoAdapter:
            JsonAdapter<HomeReadingStructInfo?> = moshi.adapter(
        HomeReadingStructInfo::class.java,
        emptySet(), "reading"
    )

    private val nullableMapOfStringHomeModuleIntroInfoAdapter:
            JsonAdapter<Map<String, HomeModuleInfo.HomeModuleIntroInfo>?> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            HomeModuleInfo.HomeModuleIntroInfo::class.java
        ), emptySet(), "items"
    )

    /**
     * Labelled msg, but also used for servertime.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "msg"
    )

    /**
     * Non-null int: JSON null for state is rejected, not mapped to a value.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "state"
    )

    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("HomeModuleStructInfo")
        append(')')
    }

    /**
     * Missing keys leave HomeModuleStructInfo's own defaults. Keys present with null overwrite
     * those defaults with null, because the flag is set either way.
     */
    override fun fromJson(reader: JsonReader): HomeModuleStructInfo {
        reader.beginObject()
        var lesson: Map<String, List<String>>? = null
        var lessonSet = false
        var reading: HomeReadingStructInfo? = null
        var readingSet = false
        var items: Map<String, HomeModuleInfo.HomeModuleIntroInfo>? = null
        var itemsSet = false
        var msg: String? = null
        var msgSet = false
        var servertime: String? = null
        var servertimeSet = false
        var state: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised names are skipped together with their whole values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    lesson = nullableMapOfStringListOfStringAdapter.fromJson(reader)
                    lessonSet = true
                }
                1 -> {
                    reading = nullableHomeReadingStructInfoAdapter.fromJson(reader)
                    readingSet = true
                }
                2 -> {
                    items = nullableMapOfStringHomeModuleIntroInfoAdapter.fromJson(reader)
                    itemsSet = true
                }
                3 -> {
                    msg = nullableStringAdapter.fromJson(reader)
                    msgSet = true
                }
                4 -> {
                    servertime = nullableStringAdapter.fromJson(reader)
                    servertimeSet = true
                }
                // A null state aborts parsing with a JsonDataException that names the field.
                5 -> state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "state", "state", reader
                )
            }
        }
        reader.endObject()
        // The result is built only after the object is fully read, so a parse failure never
        // returns a half-filled instance.
        val result = HomeModuleStructInfo()
        if (lessonSet) {
            result.lesson = lesson
        }
        if (readingSet) {
            result.reading = reading
        }
        if (itemsSet) {
            result.items = items
        }
        if (msgSet) {
            result.msg = msg
        }
        if (servertimeSet) {
            result.servertime = servertime
        }
        // With no state key the default stays; for example, {} returns the constructor's state.
        result.state = state ?: result.state
        return result
    }

    override fun toJson(writer: JsonWriter, value_: HomeModuleStructInfo?) {
        // Only non-null values are accepted; wrap this adapter with nullSafe() when nulls must be
        // written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lesson")
        nullableMapOfStringListOfStringAdapter.toJson(writer, value_.lesson)
        writer.name("reading")
        // Serialization of the nested reading value is handed to its resolved adapter.
        nullableHomeReadingStructInfoAdapter.toJson(writer, value_.reading)
        writer.name("items")
        nullableMapOfStringHomeModuleIntroInfoAdapter.toJson(writer, value_.items)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value_.servertime)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}

/*
 * Converts a key/value pair of nullable strings to and from a JSON object, with one string adapter
 * shared by both keys. Reading records each key with a flag, skips unknown keys and, after
 * endObject, copies only the present values onto a new StudyColumnChild. A missing key therefore
 * keeps the class default, and an explicit null overwrites it.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeModuleInfo_HomeModuleIntroInfo_StudyColumnChildJsonAdapter(moshi: Moshi) : JsonAdapter<HomeModuleInfo.HomeModuleIntroInfo.StudyColumnChild>() {
    /**
     * Index 0 is "key" and index 1 is "value", which matches the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "key")

    override fun fromJson(reader: JsonReader): HomeModuleInfo.HomeModuleIntroInfo.StudyColumnChild {
        reader.beginObject()
        var key: String? = null
        var keySet: Boolean = false
        var value: String? = null
        var valueSet: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised name is skipped together with its value, nested content
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated "key" entry replaces the earlier one, so the last occurrence
                    // wins.
                    key = nullableStringAdapter.fromJson(reader)
                    keySet = true
                }
                1 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    valueSet = true
                }
            }
        }
        reader.endObject()
        return HomeModuleInfo.HomeModuleIntroInfo.StudyColumnChild().also { result ->
            if (keySet) {
                result.key = key
            }
            if (valueSet) {
                result.value = value
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: HomeModuleInfo.HomeModuleIntroInfo.StudyColumnChild?) {
        // Writing a null pair throws, and nullSafe() is the way to allow nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(73) {
            append("GeneratedJsonAdapter(").append("HomeModuleInfo.HomeModuleIntroInfo.StudyColumnChild").append(')')
        }
    }
}

/*
 * Converts HomeReadingStructInfo to and from JSON with Moshi. fromJson reads the cn, en and index
 * keys into locals, flags which ones appeared, and copies only those onto a new
 * HomeReadingStructInfo. toJson writes all three keys in order. None of its fields is non-null, so
 * a null value never makes parsing fail.
 */
package cn.telleto.android.digitize.pojo

import cn.telleto.android.digitize.pojo.HomeModuleStructInfo.HomeReadingStructInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class HomeModuleStructInfo_HomeReadingStructInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeReadingStructInfo>() {
    /**
     * Indices 0, 1 and 2 here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cn", "en", "index")

    /**
     * A single tab adapter reads both cn and en, since both fields share the HomeReadingTabInfo
     * type.
     */
    private val nullableHomeReadingTabInfoAdapter:
            JsonAdapter<HomeReadingStructInfo.HomeReadingTabInfo?> = moshi.adapter(
        HomeReadingStructInfo.HomeReadingTabInfo::class.java,
        emptySet(), "cn"
    )

    /**
     * Map keys are strings, and each maps to a HomeReadingIndexInfo.
     */
    private val nullableMapOfStringHomeReadingIndexInfoAdapter:
            JsonAdapter<Map<String, HomeReadingStructInfo.HomeReadingIndexInfo>?> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            HomeReadingStructInfo.HomeReadingIndexInfo::class.java
        ), emptySet(), "index"
    )

    public override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(")
        append("HomeModuleStructInfo.HomeReadingStructInfo")
        append(')')
    }

    /**
     * A key given as null sets the field to null; an absent key leaves the default from the no-arg
     * constructor.
     */
    override fun fromJson(reader: JsonReader): HomeReadingStructInfo {
        reader.beginObject()
        var cn: HomeReadingStructInfo.HomeReadingTabInfo? = null
        var cnSet = false
        var en: HomeReadingStructInfo.HomeReadingTabInfo? = null
        var enSet = false
        var index: Map<String, HomeReadingStructInfo.HomeReadingIndexInfo>? = null
        var indexSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Any key other than cn, en and index is skipped along with its full value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cn = nullableHomeReadingTabInfoAdapter.fromJson(reader)
                    cnSet = true
                }
                1 -> {
                    en = nullableHomeReadingTabInfoAdapter.fromJson(reader)
                    enSet = true
                }
                2 -> {
                    index = nullableMapOfStringHomeReadingIndexInfoAdapter.fromJson(reader)
                    indexSet = true
                }
            }
        }
        reader.endObject()
        val result = HomeReadingStructInfo()
        if (cnSet) {
            result.cn = cn
        }
        if (enSet) {
            result.en = en
        }
        if (indexSet) {
            result.index = index
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: HomeReadingStructInfo?) {
        // Rejects null; callers that need null output wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cn")
        nullableHomeReadingTabInfoAdapter.toJson(writer, value_.cn)
        writer.name("en")
        nullableHomeReadingTabInfoAdapter.toJson(writer, value_.en)
        writer.name("index")
        nullableMapOfStringHomeReadingIndexInfoAdapter.toJson(writer, value_.index)
        writer.endObject()
    }
}

/*
 * Converts a lesson index record between a JSON object and
 * HomeModuleInfo.HomeModuleLessonIndexInfo using Moshi. It covers four string keys, a string list
 * and a string-to-string map. The constructor looks up one Moshi adapter per value type, and
 * fromJson and toJson share them; the single string adapter serves all four string keys. fromJson
 * holds values in locals and applies them to a new instance only after the whole object is read,
 * while toJson writes every key in a fixed order.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HomeModuleInfo_HomeModuleLessonIndexInfoJsonAdapter(moshi: Moshi) : JsonAdapter<HomeModuleInfo.HomeModuleLessonIndexInfo>() {

  /**
   * Each name's position in this list is its branch number in fromJson's when, so inserting or
   * reordering a name means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dtype", "grant", "ver", "host",
      "file_list", "pathMap")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "dtype")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "file_list")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "pathMap")

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(HomeModuleInfo.HomeModuleLessonIndexInfo)")
    }

  override fun fromJson(reader: JsonReader): HomeModuleInfo.HomeModuleLessonIndexInfo {
    var dtype: String? = null
    var grant: String? = null
    var ver: String? = null
    var host: String? = null
    var file_list: List<String>? = null
    var pathMap: Map<String, String>? = null
    // Each flag records that its key appeared. An explicit JSON null, as in {"ver":null},
    // overwrites the property with null, while an absent key leaves the value the no-argument
    // constructor gave.
    var dtypeSet = false
    var grantSet = false
    var verSet = false
    var hostSet = false
    var file_listSet = false
    var pathMapSet = false

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matched index, or -1 for a name not in options; a repeated key is
      // read again, and the later value wins.
      when (reader.selectName(options)) {
        0 -> {
          dtype = nullableStringAdapter.fromJson(reader)
          dtypeSet = true
        }
        1 -> {
          grant = nullableStringAdapter.fromJson(reader)
          grantSet = true
        }
        2 -> {
          ver = nullableStringAdapter.fromJson(reader)
          verSet = true
        }
        3 -> {
          host = nullableStringAdapter.fromJson(reader)
          hostSet = true
        }
        4 -> {
          file_list = nullableListOfStringAdapter.fromJson(reader)
          file_listSet = true
        }
        5 -> {
          pathMap = nullableMapOfStringStringAdapter.fromJson(reader)
          pathMapSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped as well so the next loop turn starts at a name; an unknown key
          // whose value is a nested object or array is skipped whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = HomeModuleInfo.HomeModuleLessonIndexInfo()
    if (dtypeSet) {
      result.dtype = dtype
    }
    if (grantSet) {
      result.grant = grant
    }
    if (verSet) {
      result.ver = ver
    }
    if (hostSet) {
      result.host = host
    }
    if (file_listSet) {
      result.file_list = file_list
    }
    if (pathMapSet) {
      result.pathMap = pathMap
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: HomeModuleInfo.HomeModuleLessonIndexInfo?) {
    // A null record is refused here, and nullSafe() wraps the adapter to write JSON null instead.
    // Null fields still get their name written, and whether they appear as null depends on the
    // writer's serializeNulls setting.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dtype")
    nullableStringAdapter.toJson(writer, value_.dtype)
    writer.name("grant")
    nullableStringAdapter.toJson(writer, value_.grant)
    writer.name("ver")
    nullableStringAdapter.toJson(writer, value_.ver)
    writer.name("host")
    nullableStringAdapter.toJson(writer, value_.host)
    writer.name("file_list")
    nullableListOfStringAdapter.toJson(writer, value_.file_list)
    writer.name("pathMap")
    nullableMapOfStringStringAdapter.toJson(writer, value_.pathMap)
    writer.endObject()
  }
}

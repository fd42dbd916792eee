/*
 * A Moshi adapter that turns a JSON object into an OffLinePackageInfo and back, mapping eight
 * string properties. fromJson matches each key through the options table and reads every value
 * with the one shared nullable String adapter. It builds the result only after the whole object
 * has been read, and it copies just the fields whose keys appeared. toJson writes the same eight
 * keys in the same order, so the options list, the index branches in fromJson and the names
 * written must stay aligned.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "unused")
class OffLinePackageInfoJsonAdapter(moshi: Moshi): JsonAdapter<OffLinePackageInfo>() {
  /**
   * Key order here sets the indexes that selectName returns: "word" is 0 and "durl" is 7.
   * Reordering this list means renumbering the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("word",
      "summary",
      "packagename",
      "id",
      "size",
      "v",
      "client_ver",
      "durl")

  /**
   * A single nullable String adapter serves all eight properties, and Moshi uses the trailing name
   * in its error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "word")

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(OffLinePackageInfo)")
  }

  override fun fromJson(reader: JsonReader): OffLinePackageInfo {
    var word: String? = null
    var summary: String? = null
    var packagename: String? = null
    var id: String? = null
    var size: String? = null
    var v: String? = null
    var clientVer: String? = null
    var durl: String? = null
    // Each flag records that its key was present, separately from its value. An explicit JSON null
    // therefore overwrites the property with null, while an absent key leaves the value set by
    // OffLinePackageInfo's constructor.
    var word_set: Int = 0
    var summary_set: Int = 0
    var packagename_set: Int = 0
    var id_set: Int = 0
    var size_set: Int = 0
    var v_set: Int = 0
    var client_ver_set: Int = 0
    var durl_set: Int = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          word = nullableStringAdapter.fromJson(reader)
          word_set =  1
        }
        1 -> {
          summary = nullableStringAdapter.fromJson(reader)
          summary_set =  1
        }
        2 -> {
          packagename = nullableStringAdapter.fromJson(reader)
          packagename_set =  1
        }
        3 -> {
          id = nullableStringAdapter.fromJson(reader)
          id_set =  1
        }
        4 -> {
          size = nullableStringAdapter.fromJson(reader)
          size_set =  1
        }
        5 -> {
          v = nullableStringAdapter.fromJson(reader)
          v_set =  1
        }
        6 -> {
          clientVer = nullableStringAdapter.fromJson(reader)
          client_ver_set =  1
        }
        7 -> {
          durl = nullableStringAdapter.fromJson(reader)
          durl_set =  1
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = OffLinePackageInfo()
    // For example, {"id":null} sets id to null, while {} leaves id as it was constructed.
    if (word_set == 1) {
      result.word = word
    }
    if (summary_set == 1) {
      result.summary = summary
    }
    if (packagename_set == 1) {
      result.packagename = packagename
    }
    if (id_set == 1) {
      result.id = id
    }
    if (size_set == 1) {
      result.size = size
    }
    if (v_set == 1) {
      result.v = v
    }
    if (client_ver_set == 1) {
      result.client_ver = clientVer
    }
    if (durl_set == 1) {
      result.durl = durl
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: OffLinePackageInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("word")
    nullableStringAdapter.toJson(writer, value_.word)
    writer.name("summary")
    nullableStringAdapter.toJson(writer, value_.summary)
    writer.name("packagename")
    nullableStringAdapter.toJson(writer, value_.packagename)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("size")
    nullableStringAdapter.toJson(writer, value_.size)
    writer.name("v")
    nullableStringAdapter.toJson(writer, value_.v)
    writer.name("client_ver")
    nullableStringAdapter.toJson(writer, value_.client_ver)
    writer.name("durl")
    nullableStringAdapter.toJson(writer, value_.durl)
    writer.endObject()
  }
}

/*
 * Reads and writes ShareDetailInfo as a JSON object with the keys title, desc, url and img. All
 * four are nullable strings handled by one String adapter from Moshi. fromJson first collects
 * values and presence flags, then builds a default ShareDetailInfo and overwrites only the fields
 * whose keys appeared. toJson writes all four keys in a fixed order.
 */
package cn.telleto.android.digitize.pojo

import cn.telleto.android.digitize.pojo.LearningShareInfo.ShareDetailInfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class LearningShareInfo_ShareDetailInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShareDetailInfo>() {
  /**
   * Index order matters: 0 is title, 1 is desc, 2 is url and 3 is img, matching the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "desc", "url", "img")

  /**
   * One nullable adapter serves all four fields, so a JSON null is accepted for any of them.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun toString(): String = buildString(55) { append("GeneratedJsonAdapter(LearningShareInfo.ShareDetailInfo)") }

  override fun fromJson(reader: JsonReader): ShareDetailInfo {
    var title: String? = null
    var desc: String? = null
    var url: String? = null
    var img: String? = null
    // The flags separate a key present with null from an absent key, so only keys that were sent
    // replace constructor defaults.
    var titleSet = false
    var descSet = false
    var urlSet = false
    var imgSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unrecognised keys and their whole values, objects included, are skipped so reading can
          // continue.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          titleSet = true
        }
        1 -> {
          desc = nullableStringAdapter.fromJson(reader)
          descSet = true
        }
        2 -> {
          url = nullableStringAdapter.fromJson(reader)
          urlSet = true
        }
        3 -> {
          img = nullableStringAdapter.fromJson(reader)
          imgSet = true
        }
      }
    }
    reader.endObject()
    // For {"title":null,"url":"x"}, title becomes null and url becomes x, while desc and img keep
    // their defaults.
    val result = ShareDetailInfo()
    if (titleSet) {
      result.title = title
    }
    if (descSet) {
      result.desc = desc
    }
    if (urlSet) {
      result.url = url
    }
    if (imgSet) {
      result.img = img
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: ShareDetailInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null fields are passed on to the nullable adapter rather than omitted, so all four names
    // always appear.
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("desc")
    nullableStringAdapter.toJson(writer, value_.desc)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("img")
    nullableStringAdapter.toJson(writer, value_.img)
    writer.endObject()
  }
}

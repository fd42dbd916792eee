/*
 * Converts LearningShareInfo to and from JSON with Moshi for the keys toteacher and toparent. Both
 * keys go through one shared nullable ShareDetailInfo adapter. Reading leaves a property at its
 * LearningShareInfo() default unless its key appeared. Writing emits both keys every time, nulls
 * included.
 */
package cn.telleto.android.digitize.pojo

import cn.telleto.android.digitize.pojo.LearningShareInfo.ShareDetailInfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class LearningShareInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LearningShareInfo>() {
  /**
   * selectName returns the index in this list, so 0 is toteacher and 1 is toparent, matching the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("toteacher", "toparent")

  private val nullableShareDetailInfoAdapter: JsonAdapter<ShareDetailInfo?> =
      moshi.adapter(ShareDetailInfo::class.java, emptySet(), "toteacher")

  override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(LearningShareInfo)") }

  override fun fromJson(reader: JsonReader): LearningShareInfo {
    var toteacher: ShareDetailInfo? = null
    var toparent: ShareDetailInfo? = null
    // The Set flags tell a key sent as null apart from a missing key. {"toteacher":null}
    // overwrites the default with null, while {} keeps it.
    var toteacherSet = false
    var toparentSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys such as {"extra":1} are skipped together with their values instead of
          // failing the read.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          toteacher = nullableShareDetailInfoAdapter.fromJson(reader)
          toteacherSet = true
        }
        1 -> {
          toparent = nullableShareDetailInfoAdapter.fromJson(reader)
          toparentSet = true
        }
      }
    }
    reader.endObject()
    val result = LearningShareInfo()
    if (toteacherSet) {
      result.toteacher = toteacher
    }
    if (toparentSet) {
      result.toparent = toparent
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: LearningShareInfo?) {
    if (value_ == null) {
      // A null root value is rejected here; nullable values need the adapter wrapped in
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("toteacher")
    nullableShareDetailInfoAdapter.toJson(writer, value_.toteacher)
    writer.name("toparent")
    nullableShareDetailInfoAdapter.toJson(writer, value_.toparent)
    writer.endObject()
  }
}

/*
 * Converts AppOrderInfo.AppExperienceInfo objects to and from JSON objects with the keys content,
 * ettl and period, using one Moshi adapter per field type taken from the Moshi instance at
 * construction. fromJson matches each name against a fixed Options table, skips unknown keys, and
 * then fills a newly constructed instance, keeping its initial values for keys that were absent.
 * toJson writes all three keys in a fixed order.
 */
package com.welderex.framework.repo.db.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
    "EXPOSED_PROPERTY_TYPE",
    "EXPOSED_PARAMETER_TYPE",
    "DEPRECATION",
    "unused"
)
class AppOrderInfo_AppExperienceInfoJsonAdapter(moshi: Moshi) :
        JsonAdapter<AppOrderInfo.AppExperienceInfo>() {
  /**
   * The indices 0, 1 and 2 of these names are the branch numbers in fromJson, so reordering this
   * list changes which field a key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content", "ettl", "period")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "content")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "ettl")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "period")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("AppOrderInfo.AppExperienceInfo").append(')') }

  override fun fromJson(reader: JsonReader): AppOrderInfo.AppExperienceInfo {
    var content: String? = null
    var ettl: Long? = null
    var period: Int? = null
    // A flag is kept because content may legally be null: an explicit "content": null overwrites
    // the instance value, while a missing key keeps it.
    var hasContent: Boolean = false
    reader.beginObject()
    loop@while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      0 -> {
        content = nullableStringAdapter.fromJson(reader)
        hasContent = true
      }
      1 -> {
        ettl = longAdapter.fromJson(reader)
        // A JSON null for ettl is rejected with an error naming the key and reader path instead of
        // being stored.
        if (ettl == null) {
          throw Util.unexpectedNull("ettl", "ettl", reader)
        }
      }
      2 -> {
        period = intAdapter.fromJson(reader)
        if (period == null) {
          throw Util.unexpectedNull("period", "period", reader)
        }
      }
      }
    }
    reader.endObject()
    return AppOrderInfo.AppExperienceInfo().apply {
        if (hasContent) {
          this.content = content
        }
        // ettl and period need no flag because null here can only mean the key was absent; for
        // {"period": 3} ettl keeps the instance's initial value and period becomes 3.
        this.ettl = ettl ?: this.ettl
        this.period = period ?: this.period
    }
  }

  override fun toJson(writer: JsonWriter, value_: AppOrderInfo.AppExperienceInfo?) {
    // Null values are refused here; callers that need to write null must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    nullableStringAdapter.toJson(writer, value_.content)

    writer.name("ettl")
    longAdapter.toJson(writer, value_.ettl)

    writer.name("period")
    intAdapter.toJson(writer, value_.period)

    writer.endObject()
  }
}

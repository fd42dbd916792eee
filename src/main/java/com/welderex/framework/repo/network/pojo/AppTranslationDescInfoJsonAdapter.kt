/*
 * Converts between JSON objects and AppTranslationDescInfo for Moshi, handling lang, url, msg,
 * servertime and state. fromJson reads each known key into a local and sets an isSet flag for each
 * of the four string fields. It then copies those values onto a default-constructed instance, so
 * omitted keys keep their defaults. Only state must be a non-null number when present, and toJson
 * writes all five fields in options order.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AppTranslationDescInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppTranslationDescInfo>() {
  /**
   * Index order must match the when in fromJson: lang is 0 and state is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lang",
      "url", "msg", "servertime", "state")

  /**
   * Shared by lang, url, msg and servertime.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "lang")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "state")

  /**
   * Capacity 44 is 21 characters of prefix, 22 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AppTranslationDescInfo")
      append(')')
    }

  override fun fromJson(reader: JsonReader): AppTranslationDescInfo {
    var lang: String? = null
    var url: String? = null
    var msg: String? = null
    var servertime: String? = null
    var state: Int? = null
    var lang_isSet = false
    var url_isSet = false
    var msg_isSet = false
    var servertime_isSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          lang = nullableStringAdapter.fromJson(reader)
          lang_isSet = true
        }
        1 -> {
          url = nullableStringAdapter.fromJson(reader)
          url_isSet = true
        }
        2 -> {
          msg = nullableStringAdapter.fromJson(reader)
          msg_isSet = true
        }
        3 -> {
          servertime = nullableStringAdapter.fromJson(reader)
          servertime_isSet = true
        }
        4 -> {
          state = intAdapter.fromJson(reader)
          // An explicit null for state aborts parsing with a JsonDataException, while an absent
          // key does not.
          if (state == null) {
              throw Util.unexpectedNull("state", "state", reader)
          }
        }
      }
    }
    reader.endObject()
    // Only keys that appeared are copied, so a payload of {"lang":"en"} changes lang and leaves
    // every other field at the constructor's value.
    return AppTranslationDescInfo().apply {
      if (lang_isSet) {
          this.lang = lang
      }
      if (url_isSet) {
          this.url = url
      }
      if (msg_isSet) {
          this.msg = msg
      }
      if (servertime_isSet) {
          this.servertime = servertime
      }
      // For {"state":3} state becomes 3; without the key the local stays null and the current
      // value is kept.
      this.state = state ?: this.state
    }
  }

  override fun toJson(writer: JsonWriter, value_: AppTranslationDescInfo?) {
    // A null instance is refused; nullSafe() wrapping handles that case before this method is
    // called.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("lang")
    nullableStringAdapter.toJson(writer, value_.lang)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("msg")
    nullableStringAdapter.toJson(writer, value_.msg)
    writer.name("servertime")
    nullableStringAdapter.toJson(writer, value_.servertime)
    writer.name("state")
    intAdapter.toJson(writer, value_.state)
    writer.endObject()
  }
}

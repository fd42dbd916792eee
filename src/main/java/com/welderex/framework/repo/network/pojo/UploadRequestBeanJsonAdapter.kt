/*
 * Converts UploadRequestBean to and from a JSON object with the keys url, msg, servertime and
 * state. fromJson collects values while streaming, then assigns them onto a bean from the
 * no-argument constructor. toJson writes the four properties back in the same order.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UploadRequestBeanJsonAdapter(moshi: Moshi) : JsonAdapter<UploadRequestBean>() {
  /**
   * Branch numbers in fromJson are indices into this list, so url is 0 and state is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "msg",
      "servertime", "state")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
          emptySet(), "url")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
          emptySet(), "state")


  /**
   * 39 = 21 prefix characters + 17 for UploadRequestBean + 1 parenthesis.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("UploadRequestBean").append(')')
  }

  override fun fromJson(reader: JsonReader): UploadRequestBean {
    // A Set flag is needed because the String locals are nullable. Without the flag, a missing key
    // and a JSON null would both look like null.
    var urlSet = false
    var url: String? = null
    var msgSet = false
    var msg: String? = null
    var servertimeSet = false
    var servertime: String? = null
    var state: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the entire value of an unrecognised key, nested content included.
          reader.skipValue()
        }
        0 -> {

          url = nullableStringAdapter.fromJson(reader)

          urlSet = true
        }
        1 -> {

          msg = nullableStringAdapter.fromJson(reader)

          msgSet = true
        }
        2 -> {

          servertime = nullableStringAdapter.fromJson(reader)

          servertimeSet = true
        }
        3 -> {
          // state must be a number. A JSON null for it fails with an exception instead of leaving
          // the default.
          state = intAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("state", "state", reader)
        }
      }
    }
    reader.endObject()
    
    return UploadRequestBean().apply {
      if (urlSet) {
        this.url = url
      }
      if (msgSet) {
        this.msg = msg
      }
      if (servertimeSet) {
        this.servertime = servertime
      }
      // A missing state key keeps whatever the constructor set. A later duplicate key would have
      // replaced an earlier one.
      this.state = state ?: this.state
    }
  }

  override fun toJson(writer: JsonWriter, value_: UploadRequestBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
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

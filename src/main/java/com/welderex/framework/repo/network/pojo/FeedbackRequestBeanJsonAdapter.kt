/*
 * Converts FeedbackRequestBean to and from JSON with Moshi for the keys messages, msg, servertime
 * and state. The constructor fetches one delegate adapter per value type from the given Moshi, and
 * fromJson and toJson reuse them on every call. Reading gathers each value into a local plus a
 * flag, then builds a default bean and copies over only the keys that appeared, so absent keys
 * keep the bean's own defaults.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class FeedbackRequestBeanJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackRequestBean>() {
  /**
   * A name's position here is the index selectName returns, so the when branches in fromJson rely
   * on this order; any key not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("messages", "msg", "servertime",
      "state")

  /**
   * Reads a JSON object with string values into a map; the last argument only names the field in
   * Moshi's error messages.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), emptySet(),
      "messages")

  /**
   * Shared by msg and servertime, since both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "msg")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "state")

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(FeedbackRequestBean)")
  }

  override fun fromJson(reader: JsonReader): FeedbackRequestBean {
    var messages: Map<String, String>? = null
    var msg: String? = null
    var servertime: String? = null
    var state: Int? = null
    var messages_set = false
    var msg_set = false
    var servertime_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          messages = nullableMapOfStringStringAdapter.fromJson(reader)
          messages_set = true
        }
        1 -> {
          msg = nullableStringAdapter.fromJson(reader)
          msg_set = true
        }
        2 -> {
          servertime = nullableStringAdapter.fromJson(reader)
          servertime_set = true
        }
        3 -> {
          // state is a non-null Int: an explicit JSON null throws a JsonDataException naming the
          // path, while a missing key leaves this local null.
          state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FeedbackRequestBean().apply {
      // The flag separates an explicit null, which is stored, from a missing key, which keeps the
      // default.
      if (messages_set) this.messages = messages
      if (msg_set) this.msg = msg
      if (servertime_set) this.servertime = servertime
      // With no state key the bean's own default stays; for example {"msg":"x"} gives msg "x" and
      // the default state.
      this.state = state ?: this.state
    }
  }

  override fun toJson(writer: JsonWriter, value_: FeedbackRequestBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messages")
    nullableMapOfStringStringAdapter.toJson(writer, value_.messages)
    writer.name("msg")
    nullableStringAdapter.toJson(writer, value_.msg)
    writer.name("servertime")
    nullableStringAdapter.toJson(writer, value_.servertime)
    writer.name("state")
    intAdapter.toJson(writer, value_.state)
    writer.endObject()
  }
}

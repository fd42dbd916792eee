/*
 * Converts PayReceiptNotifyBean to and from a JSON object with Moshi, using the keys acc_str,
 * renewStatus, msg, servertime and state. fromJson streams the object into local variables, then
 * copies them onto a bean from the no-argument constructor. toJson writes all five properties in
 * that fixed order.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PayReceiptNotifyBeanJsonAdapter(moshi: Moshi) : JsonAdapter<PayReceiptNotifyBean>() {
  /**
   * selectName returns a key's position in this list, so the when branches 0 to 4 depend on this
   * order; servertime, for example, yields 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("acc_str", "renewStatus", "msg", "servertime", "state")

  /**
   * One String adapter serves acc_str, msg and servertime in both directions.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "acc_str")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "renewStatus")


  /**
   * Capacity 42 is the exact length: 21 characters of prefix, 20 of class name and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("PayReceiptNotifyBean").append(')')
  }

  override fun fromJson(reader: JsonReader): PayReceiptNotifyBean {
    // Each Set flag tells an absent key from an explicit JSON null. An absent key leaves the
    // constructor's value, while null overwrites it with null.
    var acc_strSet = false
    var acc_str: String? = null
    var renewStatus: Int? = null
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
          // skipValue consumes the whole value, nested arrays or objects included, so the next
          // hasNext starts at the following key.
          reader.skipValue()
        }
        0 -> {

          acc_str = nullableStringAdapter.fromJson(reader)

          acc_strSet = true
        }
        1 -> {
          // A JSON null here ends in an exception naming renewStatus instead of being stored. A
          // repeated key just overwrites the earlier value.
          renewStatus = intAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("renewStatus", "renewStatus", reader)
        }
        2 -> {

          msg = nullableStringAdapter.fromJson(reader)

          msgSet = true
        }
        3 -> {

          servertime = nullableStringAdapter.fromJson(reader)

          servertimeSet = true
        }
        4 -> {
          state = intAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("state", "state", reader)
        }
      }
    }
    reader.endObject()
    
    return PayReceiptNotifyBean().apply {
      if (acc_strSet) {
        this.acc_str = acc_str
      }
      // Null here can only mean the key never appeared, so the constructor's renewStatus is kept.
      this.renewStatus = renewStatus ?: this.renewStatus
      if (msgSet) {
        this.msg = msg
      }
      if (servertimeSet) {
        this.servertime = servertime
      }
      this.state = state ?: this.state
    }
  }

  override fun toJson(writer: JsonWriter, value_: PayReceiptNotifyBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("acc_str")
    nullableStringAdapter.toJson(writer, value_.acc_str)
    writer.name("renewStatus")
    intAdapter.toJson(writer, value_.renewStatus)
    writer.name("msg")
    nullableStringAdapter.toJson(writer, value_.msg)
    writer.name("servertime")
    nullableStringAdapter.toJson(writer, value_.servertime)
    writer.name("state")
    intAdapter.toJson(writer, value_.state)
    writer.endObject()
  }
}

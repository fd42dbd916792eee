/*
 * Converts OrderRequestBean to and from JSON with Moshi for orderData, orderId, msg, servertime
 * and state. The constructor fetches a JSONObject adapter, a string adapter and an int adapter
 * from the given Moshi. fromJson collects values with set flags and applies only the keys present
 * to a default bean, and toJson writes all five keys in a fixed order.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import org.json.JSONObject

@OptIn(ExperimentalStdlibApi::class)
class OrderRequestBeanJsonAdapter(moshi: Moshi) : JsonAdapter<OrderRequestBean>() {
  /**
   * The index of each name is the value matched by the when branches in fromJson, so both must
   * keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("orderData", "orderId", "msg",
      "servertime", "state")

  /**
   * orderData is read and written by whatever adapter the given Moshi resolves for JSONObject.
   */
  private val nullableJSONObjectAdapter: JsonAdapter<JSONObject?> =
      moshi.adapter(JSONObject::class.java, emptySet(), "orderData")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "orderId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "state")

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(OrderRequestBean)")
  }

  override fun fromJson(reader: JsonReader): OrderRequestBean {
    var orderData: JSONObject? = null
    var orderId: String? = null
    var msg: String? = null
    var servertime: String? = null
    var state: Int? = null
    var orderData_set = false
    var orderId_set = false
    var msg_set = false
    var servertime_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          orderData = nullableJSONObjectAdapter.fromJson(reader)
          orderData_set = true
        }
        1 -> {
          orderId = nullableStringAdapter.fromJson(reader)
          orderId_set = true
        }
        2 -> {
          msg = nullableStringAdapter.fromJson(reader)
          msg_set = true
        }
        3 -> {
          servertime = nullableStringAdapter.fromJson(reader)
          servertime_set = true
        }
        4 -> {
          // An explicit JSON null for state throws a JsonDataException naming the path; a missing
          // key leaves state null here.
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
    // Only keys seen in the JSON are assigned, so an explicit null for orderId stores null while a
    // missing orderId keeps the default.
    return OrderRequestBean().apply {
      if (orderData_set) this.orderData = orderData
      if (orderId_set) this.orderId = orderId
      if (msg_set) this.msg = msg
      if (servertime_set) this.servertime = servertime
      // For {"orderId":"7"}, state stays at the bean's default and orderId becomes "7".
      this.state = state ?: this.state
    }
  }

  /**
   * A null bean throws; wrap the adapter with nullSafe() to write nulls.
   */
  override fun toJson(writer: JsonWriter, value_: OrderRequestBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderData")
    nullableJSONObjectAdapter.toJson(writer, value_.orderData)
    writer.name("orderId")
    nullableStringAdapter.toJson(writer, value_.orderId)
    writer.name("msg")
    nullableStringAdapter.toJson(writer, value_.msg)
    writer.name("servertime")
    nullableStringAdapter.toJson(writer, value_.servertime)
    writer.name("state")
    intAdapter.toJson(writer, value_.state)
    writer.endObject()
  }
}

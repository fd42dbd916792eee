/*
 * Converts ReNewBean to and from a JSON object with Moshi, covering auth, nap, refresh, token,
 * uid, msg, servertime and state. fromJson reads keys in any order into locals and then applies
 * them to a freshly constructed bean. toJson writes the same eight keys in the order listed.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReNewBeanJsonAdapter(moshi: Moshi) : JsonAdapter<ReNewBean>() {
  /**
   * The when branches 0 to 7 match positions in this list, so refresh is 2 and state is 7. Adding
   * or moving a key means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("auth", "nap",
      "refresh", "token", "uid", "msg", "servertime", "state")

  /**
   * Shared by the six String properties: auth, nap, token, uid, msg and servertime.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
          emptySet(), "auth")

  /**
   * The primitive Long adapter is used only for refresh, and state has its own Int adapter.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
          emptySet(), "refresh")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
          emptySet(), "state")


  /**
   * 31 = 21 prefix characters + 9 for ReNewBean + 1 parenthesis.
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("ReNewBean").append(')')
  }

  override fun fromJson(reader: JsonReader): ReNewBean {
    // The Set flags for the six String properties let an absent key keep the constructor default,
    // while an explicit null still clears it.
    var authSet = false
    var auth: String? = null
    var napSet = false
    var nap: String? = null
    var refresh: Long? = null
    var tokenSet = false
    var token: String? = null
    var uidSet = false
    var uid: String? = null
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
          // Unknown keys are consumed with their whole value, so extra server fields do not break
          // parsing.
          reader.skipValue()
        }
        0 -> {

          auth = nullableStringAdapter.fromJson(reader)

          authSet = true
        }
        1 -> {

          nap = nullableStringAdapter.fromJson(reader)

          napSet = true
        }
        2 -> {
          // refresh cannot hold a JSON null. Such input fails with an exception naming refresh
          // rather than defaulting.
          refresh = longAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("refresh", "refresh", reader)
        }
        3 -> {

          token = nullableStringAdapter.fromJson(reader)

          tokenSet = true
        }
        4 -> {

          uid = nullableStringAdapter.fromJson(reader)

          uidSet = true
        }
        5 -> {

          msg = nullableStringAdapter.fromJson(reader)

          msgSet = true
        }
        6 -> {

          servertime = nullableStringAdapter.fromJson(reader)

          servertimeSet = true
        }
        7 -> {
          state = intAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("state", "state", reader)
        }
      }
    }
    reader.endObject()
    
    return ReNewBean().apply {
      if (authSet) {
        this.auth = auth
      }
      if (napSet) {
        this.nap = nap
      }
      // An absent refresh key leaves the bean's own initial value, because the local only stays
      // null when no branch 2 ran.
      this.refresh = refresh ?: this.refresh
      if (tokenSet) {
        this.token = token
      }
      if (uidSet) {
        this.uid = uid
      }
      if (msgSet) {
        this.msg = msg
      }
      if (servertimeSet) {
        this.servertime = servertime
      }
      // state uses the same rule as refresh: absent keeps the default, present always overwrites.
      this.state = state ?: this.state
    }
  }

  override fun toJson(writer: JsonWriter, value_: ReNewBean?) {
    // A null bean is rejected before beginObject, so nothing is written for it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, including null Strings, through the shared adapters.
    writer.beginObject()
    writer.name("auth")
    nullableStringAdapter.toJson(writer, value_.auth)
    writer.name("nap")
    nullableStringAdapter.toJson(writer, value_.nap)
    writer.name("refresh")
    longAdapter.toJson(writer, value_.refresh)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("uid")
    nullableStringAdapter.toJson(writer, value_.uid)
    writer.name("msg")
    nullableStringAdapter.toJson(writer, value_.msg)
    writer.name("servertime")
    nullableStringAdapter.toJson(writer, value_.servertime)
    writer.name("state")
    intAdapter.toJson(writer, value_.state)
    writer.endObject()
  }
}

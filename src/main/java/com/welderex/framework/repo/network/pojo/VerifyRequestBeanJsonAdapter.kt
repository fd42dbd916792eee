/*
 * Converts VerifyRequestBean to and from a JSON object with Moshi across fifteen keys. Apart from
 * state, every property is nullable and is read through boxed, list or map adapters obtained once
 * from the Moshi instance. fromJson records each value alongside a Set flag, then copies only the
 * keys that appeared onto a bean built by the no-argument constructor. toJson writes all fifteen
 * properties in the order of the options list.
 */
package com.welderex.framework.repo.network.pojo

import com.welderex.framework.repo.db.pojo.AppOrderInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VerifyRequestBeanJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyRequestBean>() {
  /**
   * selectName returns the index of a matched key in this list, and the when branches use the same
   * numbers. For example, upcouponCertList is 10 and state is 14, so any change to the order must
   * be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("composeMaxtimes",
      "hadbuyquantityList", "oneYearMembership", "openId", "sdata", "signstatus", "signtype",
      "unlimitedCert", "unlimitedCertlastts", "upcouponCert", "upcouponCertList", "upcouponLimit",
      "msg", "servertime", "state")

  /**
   * The boxed Int adapter accepts JSON null, unlike intAdapter below. It is shared by
   * composeMaxtimes, signstatus and signtype.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
          emptySet(), "composeMaxtimes")

  /**
   * Decodes a JSON array of numbers into List<Int>, or null for a JSON null.
   */
  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
          moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
          emptySet(), "hadbuyquantityList")

  /**
   * Boxed Boolean, shared by oneYearMembership and upcouponLimit.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
          emptySet(), "oneYearMembership")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
          emptySet(), "openId")

  /**
   * sdata is a JSON object whose keys become String map keys. Each value is handled by the
   * AppOrderInfo adapter that Moshi supplies.
   */
  private val nullableMapOfStringAppOrderInfoAdapter:
          JsonAdapter<Map<String, AppOrderInfo>?> =
          moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
          AppOrderInfo::class.java), emptySet(), "sdata")

  /**
   * Only upcouponCertList uses this map, whose values must be JSON strings.
   */
  private val nullableMapOfStringStringAdapter:
          JsonAdapter<Map<String, String>?> =
          moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
          String::class.java), emptySet(), "upcouponCertList")

  /**
   * The primitive Int adapter is used only for state, the one property where a JSON null is
   * treated as an error.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
          emptySet(), "state")


  /**
   * 39 = 21 prefix characters + 17 for VerifyRequestBean + 1 parenthesis.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("VerifyRequestBean").append(')')
  }

  override fun fromJson(reader: JsonReader): VerifyRequestBean {
    // Each Set flag becomes true once its key has been read, even if the value was null. This lets
    // apply tell an absent key, which keeps the default, from an explicit null, which clears it.
    var composeMaxtimesSet = false
    var composeMaxtimes: Int? = null
    var hadbuyquantityListSet = false
    var hadbuyquantityList: List<Int>? = null
    var oneYearMembershipSet = false
    var oneYearMembership: Boolean? = null
    var openIdSet = false
    var openId: String? = null
    var sdataSet = false
    var sdata: Map<String, AppOrderInfo>? = null
    var signstatusSet = false
    var signstatus: Int? = null
    var signtypeSet = false
    var signtype: Int? = null
    var unlimitedCertSet = false
    var unlimitedCert: String? = null
    var unlimitedCertlasttsSet = false
    var unlimitedCertlastts: String? = null
    var upcouponCertSet = false
    var upcouponCert: String? = null
    var upcouponCertListSet = false
    var upcouponCertList: Map<String, String>? = null
    var upcouponLimitSet = false
    var upcouponLimit: Boolean? = null
    var msgSet = false
    var msg: String? = null
    var servertimeSet = false
    var servertime: String? = null
    var state: Int? = null
    // beginObject must come before the loop and endObject after it. Otherwise the reader is not
    // positioned on keys, or the closing brace stays unread.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognised keys are dropped together with their value, however deeply nested.
          reader.skipValue()
        }
        0 -> {

          // A JSON null is stored as null here and still marks the key as seen.
          composeMaxtimes = nullableIntAdapter.fromJson(reader)

          composeMaxtimesSet = true
        }
        1 -> {

          hadbuyquantityList = nullableListOfIntAdapter.fromJson(reader)

          hadbuyquantityListSet = true
        }
        2 -> {

          oneYearMembership = nullableBooleanAdapter.fromJson(reader)

          oneYearMembershipSet = true
        }
        3 -> {

          openId = nullableStringAdapter.fromJson(reader)

          openIdSet = true
        }
        4 -> {

          // Malformed entries inside sdata fail in the nested adapters, and the exception
          // propagates out of fromJson.
          sdata = nullableMapOfStringAppOrderInfoAdapter.fromJson(reader)

          sdataSet = true
        }
        5 -> {

          signstatus = nullableIntAdapter.fromJson(reader)

          signstatusSet = true
        }
        6 -> {

          signtype = nullableIntAdapter.fromJson(reader)

          signtypeSet = true
        }
        7 -> {

          unlimitedCert = nullableStringAdapter.fromJson(reader)

          unlimitedCertSet = true
        }
        8 -> {

          unlimitedCertlastts = nullableStringAdapter.fromJson(reader)

          unlimitedCertlasttsSet = true
        }
        9 -> {

          upcouponCert = nullableStringAdapter.fromJson(reader)

          upcouponCertSet = true
        }
        10 -> {

          // A value in this map that is not a string makes the map adapter throw rather than skip
          // the entry.
          upcouponCertList = nullableMapOfStringStringAdapter.fromJson(reader)

          upcouponCertListSet = true
        }
        11 -> {

          upcouponLimit = nullableBooleanAdapter.fromJson(reader)

          upcouponLimitSet = true
        }
        12 -> {

          msg = nullableStringAdapter.fromJson(reader)

          msgSet = true
        }
        13 -> {

          servertime = nullableStringAdapter.fromJson(reader)

          servertimeSet = true
        }
        14 -> {
          // Among all fifteen keys, only state rejects a JSON null, with an exception naming the
          // key.
          state = intAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("state", "state", reader)
        }
      }
    }
    // Values are assigned only after the whole object is read, so a parse failure midway returns
    // no partly filled bean.
    reader.endObject()
    
    // Properties are set in options order. Only flagged ones are touched, so a response carrying
    // just state and msg leaves the other thirteen at their constructor values.
    return VerifyRequestBean().apply {
      if (composeMaxtimesSet) {
        this.composeMaxtimes = composeMaxtimes
      }
      if (hadbuyquantityListSet) {
        this.hadbuyquantityList = hadbuyquantityList
      }
      if (oneYearMembershipSet) {
        this.oneYearMembership = oneYearMembership
      }
      if (openIdSet) {
        this.openId = openId
      }
      if (sdataSet) {
        this.sdata = sdata
      }
      if (signstatusSet) {
        this.signstatus = signstatus
      }
      if (signtypeSet) {
        this.signtype = signtype
      }
      if (unlimitedCertSet) {
        this.unlimitedCert = unlimitedCert
      }
      if (unlimitedCertlasttsSet) {
        this.unlimitedCertlastts = unlimitedCertlastts
      }
      if (upcouponCertSet) {
        this.upcouponCert = upcouponCert
      }
      if (upcouponCertListSet) {
        this.upcouponCertList = upcouponCertList
      }
      if (upcouponLimitSet) {
        this.upcouponLimit = upcouponLimit
      }
      if (msgSet) {
        this.msg = msg
      }
      if (servertimeSet) {
        this.servertime = servertime
      }
      // Because state has no Set flag, a null local means the key was absent, and the
      // constructor's value stays.
      this.state = state ?: this.state
    }
  }

  override fun toJson(writer: JsonWriter, value_: VerifyRequestBean?) {
    // Serialising a null bean throws before any output is written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties are passed to their adapters like any other value, so the key order in the
    // output never varies.
    writer.beginObject()
    writer.name("composeMaxtimes")
    nullableIntAdapter.toJson(writer, value_.composeMaxtimes)
    writer.name("hadbuyquantityList")
    nullableListOfIntAdapter.toJson(writer, value_.hadbuyquantityList)
    writer.name("oneYearMembership")
    nullableBooleanAdapter.toJson(writer, value_.oneYearMembership)
    writer.name("openId")
    nullableStringAdapter.toJson(writer, value_.openId)
    writer.name("sdata")
    nullableMapOfStringAppOrderInfoAdapter.toJson(writer, value_.sdata)
    writer.name("signstatus")
    nullableIntAdapter.toJson(writer, value_.signstatus)
    writer.name("signtype")
    nullableIntAdapter.toJson(writer, value_.signtype)
    writer.name("unlimitedCert")
    nullableStringAdapter.toJson(writer, value_.unlimitedCert)
    writer.name("unlimitedCertlastts")
    nullableStringAdapter.toJson(writer, value_.unlimitedCertlastts)
    writer.name("upcouponCert")
    nullableStringAdapter.toJson(writer, value_.upcouponCert)
    writer.name("upcouponCertList")
    nullableMapOfStringStringAdapter.toJson(writer, value_.upcouponCertList)
    writer.name("upcouponLimit")
    nullableBooleanAdapter.toJson(writer, value_.upcouponLimit)
    writer.name("msg")
    nullableStringAdapter.toJson(writer, value_.msg)
    writer.name("servertime")
    nullableStringAdapter.toJson(writer, value_.servertime)
    writer.name("state")
    intAdapter.toJson(writer, value_.state)
    writer.endObject()
  }
}

/*
 * Converts GenCouponBean to and from JSON with Moshi, covering its twelve own keys plus the
 * inherited msg, servertime and state. The constructor fetches four delegate adapters from the
 * given Moshi, one per value type, and both directions reuse them. fromJson reads every value into
 * a local with a set flag, then creates a default bean and assigns only the keys found, so missing
 * keys keep their defaults. toJson writes all fifteen keys in a fixed order, and nested coupons in
 * list go back through Moshi's adapter for GenCouponBean.
 */
package com.welderex.framework.repo.network.pojo

import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class GenCouponBeanJsonAdapter(moshi: Moshi) : JsonAdapter<GenCouponBean>() {
  /**
   * A name's index here is what selectName returns, so the numbered branches in fromJson must
   * follow this exact order; adding or moving a name means renumbering them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appcoupon", "applyall",
      "applylist", "couponname", "discount", "grant", "list", "nid", "price", "purchasemsg",
      "quantity", "unlimited", "msg", "servertime", "state")

  /**
   * One string adapter serves all twelve nullable string keys, from appcoupon through servertime.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "appcoupon")

  private val nullableListOfLimitPurchaseOptionInfoAdapter:
      JsonAdapter<MutableList<AppPromotionInfo.LimitPurchaseOptionInfo>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, AppPromotionInfo.LimitPurchaseOptionInfo::class.java),
      emptySet(), "applylist")

  /**
   * Elements are read with the adapter Moshi resolves for GenCouponBean, so each nested coupon is
   * parsed field by field in the same way and may hold a list of its own.
   */
  private val nullableListOfGenCouponBeanAdapter: JsonAdapter<MutableList<GenCouponBean>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, GenCouponBean::class.java), emptySet(), "list")

  /**
   * Primitive int adapter; on an explicit JSON null it yields null, which fromJson turns into an
   * error for state.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "state")

  /**
   * The capacity 35 matches the length of the fixed text.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(GenCouponBean)")
  }

  override fun fromJson(reader: JsonReader): GenCouponBean {
    var appcoupon: String? = null
    var applyall: String? = null
    var applylist: MutableList<AppPromotionInfo.LimitPurchaseOptionInfo>? = null
    var couponname: String? = null
    var discount: String? = null
    var grant: String? = null
    var list: MutableList<GenCouponBean>? = null
    var nid: String? = null
    var price: String? = null
    var purchasemsg: String? = null
    var quantity: String? = null
    var unlimited: String? = null
    var msg: String? = null
    var servertime: String? = null
    var state: Int? = null
    // These flags tell a missing key from an explicit null: {"nid":null} sets nid to null, while
    // no nid key leaves the bean's default. state needs no flag because a null local there can
    // only mean absent.
    var appcoupon_set = false
    var applyall_set = false
    var applylist_set = false
    var couponname_set = false
    var discount_set = false
    var grant_set = false
    var list_set = false
    var nid_set = false
    var price_set = false
    var purchasemsg_set = false
    var quantity_set = false
    var unlimited_set = false
    var msg_set = false
    var servertime_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          appcoupon = nullableStringAdapter.fromJson(reader)
          appcoupon_set = true
        }
        1 -> {
          applyall = nullableStringAdapter.fromJson(reader)
          applyall_set = true
        }
        2 -> {
          applylist = nullableListOfLimitPurchaseOptionInfoAdapter.fromJson(reader)
          applylist_set = true
        }
        3 -> {
          couponname = nullableStringAdapter.fromJson(reader)
          couponname_set = true
        }
        4 -> {
          discount = nullableStringAdapter.fromJson(reader)
          discount_set = true
        }
        5 -> {
          grant = nullableStringAdapter.fromJson(reader)
          grant_set = true
        }
        6 -> {
          list = nullableListOfGenCouponBeanAdapter.fromJson(reader)
          list_set = true
        }
        7 -> {
          nid = nullableStringAdapter.fromJson(reader)
          nid_set = true
        }
        8 -> {
          price = nullableStringAdapter.fromJson(reader)
          price_set = true
        }
        9 -> {
          purchasemsg = nullableStringAdapter.fromJson(reader)
          purchasemsg_set = true
        }
        10 -> {
          quantity = nullableStringAdapter.fromJson(reader)
          quantity_set = true
        }
        11 -> {
          unlimited = nullableStringAdapter.fromJson(reader)
          unlimited_set = true
        }
        12 -> {
          msg = nullableStringAdapter.fromJson(reader)
          msg_set = true
        }
        13 -> {
          servertime = nullableStringAdapter.fromJson(reader)
          servertime_set = true
        }
        14 -> {
          // An explicit null for state throws a JsonDataException naming the field and path
          // instead of storing null.
          state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value, even a nested object or array, are consumed so the
          // loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Values are set on a freshly built default bean after the whole object is read, so a key
    // repeated in the JSON ends with its last value.
    return GenCouponBean().apply {
      if (appcoupon_set) this.appcoupon = appcoupon
      if (applyall_set) this.applyall = applyall
      if (applylist_set) this.applylist = applylist
      if (couponname_set) this.couponname = couponname
      if (discount_set) this.discount = discount
      if (grant_set) this.grant = grant
      if (list_set) this.list = list
      if (nid_set) this.nid = nid
      if (price_set) this.price = price
      if (purchasemsg_set) this.purchasemsg = purchasemsg
      if (quantity_set) this.quantity = quantity
      if (unlimited_set) this.unlimited = unlimited
      if (msg_set) this.msg = msg
      if (servertime_set) this.servertime = servertime
      // Without a state key the bean keeps its initial state value.
      this.state = state ?: this.state
    }
  }

  /**
   * A null bean throws at once; callers that may pass null must use the nullSafe() wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: GenCouponBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, nulls included; whether null values reach the output depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("appcoupon")
    nullableStringAdapter.toJson(writer, value_.appcoupon)
    writer.name("applyall")
    nullableStringAdapter.toJson(writer, value_.applyall)
    writer.name("applylist")
    nullableListOfLimitPurchaseOptionInfoAdapter.toJson(writer, value_.applylist)
    writer.name("couponname")
    nullableStringAdapter.toJson(writer, value_.couponname)
    writer.name("discount")
    nullableStringAdapter.toJson(writer, value_.discount)
    writer.name("grant")
    nullableStringAdapter.toJson(writer, value_.grant)
    writer.name("list")
    nullableListOfGenCouponBeanAdapter.toJson(writer, value_.list)
    writer.name("nid")
    nullableStringAdapter.toJson(writer, value_.nid)
    writer.name("price")
    nullableStringAdapter.toJson(writer, value_.price)
    writer.name("purchasemsg")
    nullableStringAdapter.toJson(writer, value_.purchasemsg)
    writer.name("quantity")
    nullableStringAdapter.toJson(writer, value_.quantity)
    writer.name("unlimited")
    nullableStringAdapter.toJson(writer, value_.unlimited)
    writer.name("msg")
    nullableStringAdapter.toJson(writer, value_.msg)
    writer.name("servertime")
    nullableStringAdapter.toJson(writer, value_.servertime)
    writer.name("state")
    intAdapter.toJson(writer, value_.state)
    writer.endObject()
  }
}

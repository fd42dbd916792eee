/*
 * Converts AppPromotionInfo objects to and from JSON objects with sixteen known keys, such as
 * banner_img, click_count, condition and push_click. fromJson matches each name against a fixed
 * Options table and reads its value with the adapter for that field's type. Nested condition and
 * push_click values go through adapters that Moshi supplies for ConditionInfo and PushClickInfo.
 * After the object ends, a newly constructed AppPromotionInfo is filled, and keys that were absent
 * keep whatever value that instance starts with. toJson writes every key in the same alphabetical
 * order, including those whose value is null.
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
class AppPromotionInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AppPromotionInfo>() {
  /**
   * Each name's position, from 0 for bannerFilePath to 15 for weight, is the branch number in
   * fromJson, so inserting or reordering names must be matched there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bannerFilePath", "banner_img",
      "click_count", "condition", "data", "last_time", "maxlotteryCount", "message", "mylotteryCount",
      "nid", "ntype", "push_click", "show_count", "title", "type", "weight")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "bannerFilePath")

  /**
   * One adapter serves click_count, maxlotteryCount, mylotteryCount, show_count, type and weight;
   * the name passed here only labels it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "click_count")

  private val nullableConditionInfoAdapter: JsonAdapter<AppPromotionInfo.ConditionInfo?> =
      moshi.adapter<AppPromotionInfo.ConditionInfo?>(AppPromotionInfo.ConditionInfo::class.java,
      emptySet(), "condition")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "last_time")

  /**
   * ntype uses the boxed Integer class so that JSON null is accepted and stored, unlike the other
   * Int fields.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "ntype")

  private val nullablePushClickInfoAdapter: JsonAdapter<AppPromotionInfo.PushClickInfo?> =
      moshi.adapter<AppPromotionInfo.PushClickInfo?>(AppPromotionInfo.PushClickInfo::class.java,
      emptySet(), "push_click")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AppPromotionInfo").append(')') }

  override fun fromJson(reader: JsonReader): AppPromotionInfo {
    var bannerFilePath: String? = null
    var banner_img: String? = null
    var click_count: Int? = null
    var condition: AppPromotionInfo.ConditionInfo? = null
    var data: String? = null
    var last_time: Long? = null
    var maxlotteryCount: Int? = null
    var message: String? = null
    var mylotteryCount: Int? = null
    var nid: String? = null
    var ntype: Int? = null
    var push_click: AppPromotionInfo.PushClickInfo? = null
    var show_count: Int? = null
    var title: String? = null
    var type: Int? = null
    var weight: Int? = null
    // These flags exist only for fields that may hold null, so that an explicit JSON null can be
    // told apart from a missing key when the result is built.
    var hasBannerFilePath: Boolean = false
    var hasBannerImg: Boolean = false
    var hasCondition: Boolean = false
    var hasData: Boolean = false
    var hasMessage: Boolean = false
    var hasNid: Boolean = false
    var hasNtype: Boolean = false
    var hasPushClick: Boolean = false
    var hasTitle: Boolean = false
    reader.beginObject()
    loop@while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      0 -> {
        bannerFilePath = nullableStringAdapter.fromJson(reader)
        hasBannerFilePath = true
      }
      1 -> {
        banner_img = nullableStringAdapter.fromJson(reader)
        hasBannerImg = true
      }
      2 -> {
        click_count = intAdapter.fromJson(reader)
        // A null here can only come from a JSON null, which is rejected with an error naming the
        // key and reader path; the same check guards each non-null number field.
        if (click_count == null) {
          throw Util.unexpectedNull("click_count", "click_count", reader)
        }
      }
      3 -> {
        condition = nullableConditionInfoAdapter.fromJson(reader)
        hasCondition = true
      }
      4 -> {
        data = nullableStringAdapter.fromJson(reader)
        hasData = true
      }
      5 -> {
        last_time = longAdapter.fromJson(reader)
        if (last_time == null) {
          throw Util.unexpectedNull("last_time", "last_time", reader)
        }
      }
      6 -> {
        maxlotteryCount = intAdapter.fromJson(reader)
        if (maxlotteryCount == null) {
          throw Util.unexpectedNull("maxlotteryCount", "maxlotteryCount", reader)
        }
      }
      7 -> {
        message = nullableStringAdapter.fromJson(reader)
        hasMessage = true
      }
      8 -> {
        mylotteryCount = intAdapter.fromJson(reader)
        if (mylotteryCount == null) {
          throw Util.unexpectedNull("mylotteryCount", "mylotteryCount", reader)
        }
      }
      9 -> {
        nid = nullableStringAdapter.fromJson(reader)
        hasNid = true
      }
      10 -> {
        // A JSON null for ntype is accepted and stored, and hasNtype still records that the key
        // was present.
        ntype = nullableIntAdapter.fromJson(reader)
        hasNtype = true
      }
      11 -> {
        push_click = nullablePushClickInfoAdapter.fromJson(reader)
        hasPushClick = true
      }
      12 -> {
        show_count = intAdapter.fromJson(reader)
        if (show_count == null) {
          throw Util.unexpectedNull("show_count", "show_count", reader)
        }
      }
      13 -> {
        title = nullableStringAdapter.fromJson(reader)
        hasTitle = true
      }
      14 -> {
        type = intAdapter.fromJson(reader)
        if (type == null) {
          throw Util.unexpectedNull("type", "type", reader)
        }
      }
      15 -> {
        weight = intAdapter.fromJson(reader)
        if (weight == null) {
          throw Util.unexpectedNull("weight", "weight", reader)
        }
      }
      }
    }
    reader.endObject()
    // Values are applied to a default instance only after endObject, so a failure anywhere in the
    // object leaves no partly filled result.
    return AppPromotionInfo().apply {
        if (hasBannerFilePath) {
          this.bannerFilePath = bannerFilePath
        }
        if (hasBannerImg) {
          this.banner_img = banner_img
        }
        // For {"weight": 5} alone, click_count keeps the instance's initial value and weight
        // becomes 5, because a missing key leaves the local null and the elvis falls back.
        this.click_count = click_count ?: this.click_count
        if (hasCondition) {
          this.condition = condition
        }
        if (hasData) {
          this.data = data
        }
        this.last_time = last_time ?: this.last_time
        this.maxlotteryCount = maxlotteryCount ?: this.maxlotteryCount
        if (hasMessage) {
          this.message = message
        }
        this.mylotteryCount = mylotteryCount ?: this.mylotteryCount
        if (hasNid) {
          this.nid = nid
        }
        // An explicit "ntype": null clears any initial value; without the key the initial value
        // stays.
        if (hasNtype) {
          this.ntype = ntype
        }
        if (hasPushClick) {
          this.push_click = push_click
        }
        this.show_count = show_count ?: this.show_count
        if (hasTitle) {
          this.title = title
        }
        this.type = type ?: this.type
        this.weight = weight ?: this.weight
    }
  }

  override fun toJson(writer: JsonWriter, value_: AppPromotionInfo?) {
    // Null values are refused here; callers that need to write null must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written even when null, so the output always carries all sixteen keys, and
    // reading it back sets each nullable field explicitly.
    writer.beginObject()
    writer.name("bannerFilePath")
    nullableStringAdapter.toJson(writer, value_.bannerFilePath)

    writer.name("banner_img")
    nullableStringAdapter.toJson(writer, value_.banner_img)

    writer.name("click_count")
    intAdapter.toJson(writer, value_.click_count)

    writer.name("condition")
    nullableConditionInfoAdapter.toJson(writer, value_.condition)

    writer.name("data")
    nullableStringAdapter.toJson(writer, value_.data)

    writer.name("last_time")
    longAdapter.toJson(writer, value_.last_time)

    writer.name("maxlotteryCount")
    intAdapter.toJson(writer, value_.maxlotteryCount)

    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)

    writer.name("mylotteryCount")
    intAdapter.toJson(writer, value_.mylotteryCount)

    writer.name("nid")
    nullableStringAdapter.toJson(writer, value_.nid)

    writer.name("ntype")
    nullableIntAdapter.toJson(writer, value_.ntype)

    writer.name("push_click")
    nullablePushClickInfoAdapter.toJson(writer, value_.push_click)

    writer.name("show_count")
    intAdapter.toJson(writer, value_.show_count)

    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)

    writer.name("type")
    intAdapter.toJson(writer, value_.type)

    // The fields are written in the same order as the Options table, though fromJson accepts keys
    // in any order.
    writer.name("weight")
    intAdapter.toJson(writer, value_.weight)

    writer.endObject()
  }
}

/*
 * Reads and writes a module price record, HomeModuleInfo.HomeModulePriceInfo, as a JSON object via
 * Moshi. It covers five string keys, a list of strings and a list of nested HomeModulePriceSubInfo
 * items. Adapters for each value type are looked up once in the constructor, and the nested list
 * adapter hands each element to the adapter Moshi provides for HomeModulePriceSubInfo. fromJson
 * buffers each recognised key in a local plus a seen flag, then copies only the seen keys onto a
 * new instance; toJson emits all seven keys in the same order as options.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HomeModuleInfo_HomeModulePriceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<HomeModuleInfo.HomeModulePriceInfo>() {

  /**
   * Position in this list is the branch number in fromJson: title is 0 and quantity_subs is 6, so
   * any change here must be mirrored in the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "grant", "dtype", "price",
      "vip_price", "dependence", "quantity_subs")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "dependence")

  /**
   * Element conversion is delegated to whatever adapter the passed Moshi instance provides for
   * HomeModulePriceSubInfo, so that class's own mapping decides how each item is read and written.
   */
  private val nullableListOfHomeModulePriceSubInfoAdapter: JsonAdapter<List<HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo::class.java), emptySet(),
      "quantity_subs")

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(HomeModuleInfo.HomeModulePriceInfo)")
    }

  override fun fromJson(reader: JsonReader): HomeModuleInfo.HomeModulePriceInfo {
    var title: String? = null
    var grant: String? = null
    var dtype: String? = null
    var price: String? = null
    var vip_price: String? = null
    var dependence: List<String>? = null
    var quantity_subs: List<HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo>? = null
    var titleSet = false
    var grantSet = false
    var dtypeSet = false
    var priceSet = false
    var vip_priceSet = false
    var dependenceSet = false
    // The flags separate an absent key from an explicit null. {"title":null} clears title on the
    // result, while {} leaves the constructor's value in place.
    var quantity_subsSet = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          titleSet = true
        }
        1 -> {
          grant = nullableStringAdapter.fromJson(reader)
          grantSet = true
        }
        2 -> {
          dtype = nullableStringAdapter.fromJson(reader)
          dtypeSet = true
        }
        3 -> {
          // The string adapter also accepts a JSON number here and keeps its text, so a price of
          // 9.9 is stored as "9.9".
          price = nullableStringAdapter.fromJson(reader)
          priceSet = true
        }
        4 -> {
          vip_price = nullableStringAdapter.fromJson(reader)
          vip_priceSet = true
        }
        5 -> {
          dependence = nullableListOfStringAdapter.fromJson(reader)
          dependenceSet = true
        }
        6 -> {
          quantity_subs = nullableListOfHomeModulePriceSubInfoAdapter.fromJson(reader)
          quantity_subsSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value after the name keeps the loop aligned on names, including when the
          // unknown value is a nested array or object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The instance is built only after endObject, so malformed input throws before any instance
    // exists and no partly filled record is returned.
    val result = HomeModuleInfo.HomeModulePriceInfo()
    if (titleSet) {
      result.title = title
    }
    if (grantSet) {
      result.grant = grant
    }
    if (dtypeSet) {
      result.dtype = dtype
    }
    if (priceSet) {
      result.price = price
    }
    if (vip_priceSet) {
      result.vip_price = vip_price
    }
    if (dependenceSet) {
      result.dependence = dependence
    }
    if (quantity_subsSet) {
      result.quantity_subs = quantity_subs
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: HomeModuleInfo.HomeModulePriceInfo?) {
    // Fields that are not null are always written. A null field gets its name and then a null,
    // which the writer drops unless serializeNulls is on, so a null quantity_subs may vanish from
    // the output.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("grant")
    nullableStringAdapter.toJson(writer, value_.grant)
    writer.name("dtype")
    nullableStringAdapter.toJson(writer, value_.dtype)
    writer.name("price")
    nullableStringAdapter.toJson(writer, value_.price)
    writer.name("vip_price")
    nullableStringAdapter.toJson(writer, value_.vip_price)
    writer.name("dependence")
    nullableListOfStringAdapter.toJson(writer, value_.dependence)
    writer.name("quantity_subs")
    nullableListOfHomeModulePriceSubInfoAdapter.toJson(writer, value_.quantity_subs)
    writer.endObject()
  }
}

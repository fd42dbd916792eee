/*
 * Converts HomeModulePriceSubInfo objects to and from JSON with Moshi, covering the 45 keys listed
 * in one options table. Reading uses that table: each key's position picks the branch that decodes
 * the value with a per-type delegate adapter and stores it in a local variable. Only after the
 * whole object is consumed is a default-constructed instance filled in, so absent keys keep the
 * constructor's defaults. Writing goes the other way and emits every property in the same fixed
 * key order. The upgrade and upgradebatch keys nest further sub-info objects, which are handled by
 * an adapter Moshi supplies for this same type.
 */
package cn.telleto.android.digitize.pojo

import cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Delegate adapters are all obtained once from the given Moshi instance at construction and reused
 * for every read and write.
 */
class HomeModuleInfo_HomeModulePriceInfo_HomeModulePriceSubInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeModulePriceSubInfo>() {

    /**
     * The index of each name here is the number selectName returns, and fromJson's when branches
     * rely on it, so a new key must be appended here and given a branch with the matching index.
     * For example, "price" sits at index 5 and "upgradebatch" at index 42.
     */
    private val options: Options = Options.of(
        "quantity", "title", "vipType", "payType", "ctype", "price", "priceText",
        "priceColor", "priceFontSize", "priceStyle", "priceOriginal", "priceOriginalText",
        "priceUnitType", "priceUnitText", "priceUnitColor", "priceUnitStyle", "priceUnitFontSize",
        "priceName", "priceNameColor", "priceNameFontSize", "priceNameStyle", "priceInfo",
        "priceInfoFontSize", "priceInfoColor", "priceInfoSelectedColor", "priceInfoStyle",
        "priceTip", "priceRecommend", "grant", "select", "needLogin", "broadcastText",
        "broadcastColor", "broadcastFontSize", "broadcastFontStyle", "buyConfirmText", "unlimited",
        "upgrade", "upcoupon", "upcouponLimit", "upcouponCert", "unlimitedCert", "upgradebatch",
        "limitTimePurchaseCouponPrice", "limitTimePurchaseInfo",
    )

    /**
     * Shared by quantity, vipType and limitTimePurchaseCouponPrice; being primitive, it never
     * yields null for them to keep.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "quantity")
    /**
     * One nullable String adapter serves every text, colour and style key; the trailing name
     * argument is only the property label passed to Moshi's lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "ctype"
    )
    /**
     * Primitive float for price and priceOriginal, while the font-size keys below use the boxed
     * nullable variant so that a JSON null is kept.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "price")
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "priceFontSize")
    /**
     * Non-null booleans back select, needLogin and upcoupon; the boxed variant below backs
     * unlimited and upcouponLimit.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "select")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "unlimited")
    /**
     * Nested upgrade values are decoded with whatever adapter Moshi returns for this same class,
     * so one sub-info can hold another.
     */
    private val nullableHomeModulePriceSubInfoAdapter: JsonAdapter<HomeModulePriceSubInfo?> = moshi.adapter(
        HomeModulePriceSubInfo::class.java, emptySet(), "upgrade"
    )
    /**
     * upgradebatch is a list of further sub-infos, each element decoded by the adapter Moshi
     * resolves for this class.
     */
    private val nullableListOfHomeModulePriceSubInfoAdapter: JsonAdapter<List<HomeModulePriceSubInfo>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, HomeModulePriceSubInfo::class.java), emptySet(), "upgradebatch"
    )

    /**
     * The capacity 79 equals the length of the label: 21 characters for the prefix and
     * parenthesis, plus 57 for the dotted type name, plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(79) {
        append("GeneratedJsonAdapter(HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo)")
    }

    /**
     * Requires the reader to be positioned at a JSON object; beginObject fails otherwise. Values
     * land in locals first, and the result object is created only after endObject, so a failure
     * partway leaves no half-filled instance behind. If a key repeats, the later value overwrites
     * the earlier one.
     */
    override fun fromJson(reader: JsonReader): HomeModulePriceSubInfo {
        reader.beginObject()
        // Locals start as null to mean "not seen". For the non-null properties, null later selects
        // the constructor default; the nullable ones rely on the separate Set flags.
        var quantity: Int? = null
        var title: String? = null
        var vipType: Int? = null
        var payType: String? = null
        var ctype: List<String>? = null
        var price: Float? = null
        var priceText: String? = null
        var priceColor: String? = null
        var priceFontSize: Float? = null
        var priceStyle: String? = null
        var priceOriginal: Float? = null
        var priceOriginalText: String? = null
        var priceUnitType: String? = null
        var priceUnitText: String? = null
        var priceUnitColor: String? = null
        var priceUnitStyle: String? = null
        var priceUnitFontSize: Float? = null
        var priceName: String? = null
        var priceNameColor: String? = null
        var priceNameFontSize: Float? = null
        var priceNameStyle: String? = null
        var priceInfo: String? = null
        var priceInfoFontSize: Float? = null
        var priceInfoColor: String? = null
        var priceInfoSelectedColor: String? = null
        var priceInfoStyle: String? = null
        var priceTip: String? = null
        var priceRecommend: String? = null
        var grant: String? = null
        var select: Boolean? = null
        var needLogin: Boolean? = null
        var broadcastText: String? = null
        var broadcastColor: String? = null
        var broadcastFontSize: String? = null
        var broadcastFontStyle: String? = null
        var buyConfirmText: String? = null
        var unlimited: Boolean? = null
        var upgrade: HomeModulePriceSubInfo? = null
        var upcoupon: Boolean? = null
        var upcouponLimit: Boolean? = null
        var upcouponCert: String? = null
        var unlimitedCert: String? = null
        var upgradebatch: List<HomeModulePriceSubInfo>? = null
        var limitTimePurchaseCouponPrice: Int? = null
        var limitTimePurchaseInfo: String? = null
        // Nullable properties are only assigned when their key was present in the JSON
        var titleSet = false
        var payTypeSet = false
        var ctypeSet = false
        var priceTextSet = false
        var priceColorSet = false
        var priceFontSizeSet = false
        var priceStyleSet = false
        var priceOriginalTextSet = false
        var priceUnitTypeSet = false
        var priceUnitTextSet = false
        var priceUnitColorSet = false
        var priceUnitStyleSet = false
        var priceUnitFontSizeSet = false
        var priceNameSet = false
        var priceNameColorSet = false
        var priceNameFontSizeSet = false
        var priceNameStyleSet = false
        var priceInfoSet = false
        var priceInfoFontSizeSet = false
        var priceInfoColorSet = false
        var priceInfoSelectedColorSet = false
        var priceInfoStyleSet = false
        var priceTipSet = false
        var priceRecommendSet = false
        var grantSet = false
        var broadcastTextSet = false
        var broadcastColorSet = false
        var broadcastFontSizeSet = false
        var broadcastFontStyleSet = false
        var buyConfirmTextSet = false
        var unlimitedSet = false
        var upgradeSet = false
        var upcouponLimitSet = false
        var upcouponCertSet = false
        var unlimitedCertSet = false
        var upgradebatchSet = false
        var limitTimePurchaseInfoSet = false

        // Loops until the object's closing brace. Each step consumes one name and its value,
        // whether it is matched or skipped.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key backed by a non-null property fails with an exception when its JSON value
                // is null, instead of silently keeping the default. Leaving the key out is what
                // keeps the default.
                0 -> quantity = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                // The flag records that the key appeared, so an explicit {"title":null} later
                // overwrites the default with null, while a missing title leaves the default
                // alone.
                1 -> { title = nullableStringAdapter.fromJson(reader); titleSet = true }
                2 -> vipType = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vipType", "vipType", reader)
                3 -> { payType = nullableStringAdapter.fromJson(reader); payTypeSet = true }
                4 -> { ctype = nullableListOfStringAdapter.fromJson(reader); ctypeSet = true }
                5 -> price = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("price", "price", reader)
                6 -> { priceText = nullableStringAdapter.fromJson(reader); priceTextSet = true }
                7 -> { priceColor = nullableStringAdapter.fromJson(reader); priceColorSet = true }
                8 -> { priceFontSize = nullableFloatAdapter.fromJson(reader); priceFontSizeSet = true }
                9 -> { priceStyle = nullableStringAdapter.fromJson(reader); priceStyleSet = true }
                10 -> priceOriginal = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("priceOriginal", "priceOriginal", reader)
                11 -> { priceOriginalText = nullableStringAdapter.fromJson(reader); priceOriginalTextSet = true }
                12 -> { priceUnitType = nullableStringAdapter.fromJson(reader); priceUnitTypeSet = true }
                13 -> { priceUnitText = nullableStringAdapter.fromJson(reader); priceUnitTextSet = true }
                14 -> { priceUnitColor = nullableStringAdapter.fromJson(reader); priceUnitColorSet = true }
                15 -> { priceUnitStyle = nullableStringAdapter.fromJson(reader); priceUnitStyleSet = true }
                16 -> { priceUnitFontSize = nullableFloatAdapter.fromJson(reader); priceUnitFontSizeSet = true }
                17 -> { priceName = nullableStringAdapter.fromJson(reader); priceNameSet = true }
                18 -> { priceNameColor = nullableStringAdapter.fromJson(reader); priceNameColorSet = true }
                19 -> { priceNameFontSize = nullableFloatAdapter.fromJson(reader); priceNameFontSizeSet = true }
                20 -> { priceNameStyle = nullableStringAdapter.fromJson(reader); priceNameStyleSet = true }
                21 -> { priceInfo = nullableStringAdapter.fromJson(reader); priceInfoSet = true }
                22 -> { priceInfoFontSize = nullableFloatAdapter.fromJson(reader); priceInfoFontSizeSet = true }
                23 -> { priceInfoColor = nullableStringAdapter.fromJson(reader); priceInfoColorSet = true }
                24 -> { priceInfoSelectedColor = nullableStringAdapter.fromJson(reader); priceInfoSelectedColorSet = true }
                25 -> { priceInfoStyle = nullableStringAdapter.fromJson(reader); priceInfoStyleSet = true }
                26 -> { priceTip = nullableStringAdapter.fromJson(reader); priceTipSet = true }
                27 -> { priceRecommend = nullableStringAdapter.fromJson(reader); priceRecommendSet = true }
                28 -> { grant = nullableStringAdapter.fromJson(reader); grantSet = true }
                // select and needLogin are non-null booleans: a JSON null is rejected, and an
                // absent key leaves the value from the constructor.
                29 -> select = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("select", "select", reader)
                30 -> needLogin = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("needLogin", "needLogin", reader)
                31 -> { broadcastText = nullableStringAdapter.fromJson(reader); broadcastTextSet = true }
                32 -> { broadcastColor = nullableStringAdapter.fromJson(reader); broadcastColorSet = true }
                // broadcastFontSize is decoded as a string, unlike the Float font-size keys such
                // as priceFontSize.
                33 -> { broadcastFontSize = nullableStringAdapter.fromJson(reader); broadcastFontSizeSet = true }
                34 -> { broadcastFontStyle = nullableStringAdapter.fromJson(reader); broadcastFontStyleSet = true }
                35 -> { buyConfirmText = nullableStringAdapter.fromJson(reader); buyConfirmTextSet = true }
                36 -> { unlimited = nullableBooleanAdapter.fromJson(reader); unlimitedSet = true }
                // Decoding recurses into a nested object here. A JSON null is accepted and
                // recorded through upgradeSet.
                37 -> { upgrade = nullableHomeModulePriceSubInfoAdapter.fromJson(reader); upgradeSet = true }
                // upcoupon goes through the non-null boolean path, unlike upcouponLimit on the
                // next branch, which accepts null.
                38 -> upcoupon = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("upcoupon", "upcoupon", reader)
                39 -> { upcouponLimit = nullableBooleanAdapter.fromJson(reader); upcouponLimitSet = true }
                40 -> { upcouponCert = nullableStringAdapter.fromJson(reader); upcouponCertSet = true }
                41 -> { unlimitedCert = nullableStringAdapter.fromJson(reader); unlimitedCertSet = true }
                // Each list element is decoded as a full sub-info; a null list is kept as null
                // because the flag is still set.
                42 -> { upgradebatch = nullableListOfHomeModulePriceSubInfoAdapter.fromJson(reader); upgradebatchSet = true }
                43 -> limitTimePurchaseCouponPrice = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("limitTimePurchaseCouponPrice", "limitTimePurchaseCouponPrice", reader)
                44 -> { limitTimePurchaseInfo = nullableStringAdapter.fromJson(reader); limitTimePurchaseInfoSet = true }
                -1 -> {
                    // selectName returns -1 for names outside the options table, and the name and
                    // its entire value (including any nested object) are discarded so the loop
                    // stays aligned on the next key. For example, in {"quantity":3,"foo":{"a":1}}
                    // the "foo" entry is skipped whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; the reader is then positioned after this object for the
        // caller.
        reader.endObject()
        // The no-argument constructor supplies every default that the following assignments do not
        // replace.
        val result = HomeModulePriceSubInfo()
        // The Elvis fallback writes back the current default when the key was absent. For example,
        // {"quantity":3,"price":9.9} sets quantity to 3 and price to 9.9, while vipType,
        // priceOriginal and the other non-null properties keep their constructed values.
        result.quantity = quantity ?: result.quantity
        // Nullable properties are assigned only when their flag is set, which separates "key
        // absent", which keeps the default, from "key present as null", which stores null.
        if (titleSet) result.title = title
        result.vipType = vipType ?: result.vipType
        if (payTypeSet) result.payType = payType
        if (ctypeSet) result.ctype = ctype
        result.price = price ?: result.price
        if (priceTextSet) result.priceText = priceText
        if (priceColorSet) result.priceColor = priceColor
        if (priceFontSizeSet) result.priceFontSize = priceFontSize
        if (priceStyleSet) result.priceStyle = priceStyle
        result.priceOriginal = priceOriginal ?: result.priceOriginal
        if (priceOriginalTextSet) result.priceOriginalText = priceOriginalText
        if (priceUnitTypeSet) result.priceUnitType = priceUnitType
        if (priceUnitTextSet) result.priceUnitText = priceUnitText
        if (priceUnitColorSet) result.priceUnitColor = priceUnitColor
        if (priceUnitStyleSet) result.priceUnitStyle = priceUnitStyle
        if (priceUnitFontSizeSet) result.priceUnitFontSize = priceUnitFontSize
        if (priceNameSet) result.priceName = priceName
        if (priceNameColorSet) result.priceNameColor = priceNameColor
        if (priceNameFontSizeSet) result.priceNameFontSize = priceNameFontSize
        if (priceNameStyleSet) result.priceNameStyle = priceNameStyle
        if (priceInfoSet) result.priceInfo = priceInfo
        if (priceInfoFontSizeSet) result.priceInfoFontSize = priceInfoFontSize
        if (priceInfoColorSet) result.priceInfoColor = priceInfoColor
        if (priceInfoSelectedColorSet) result.priceInfoSelectedColor = priceInfoSelectedColor
        if (priceInfoStyleSet) result.priceInfoStyle = priceInfoStyle
        if (priceTipSet) result.priceTip = priceTip
        if (priceRecommendSet) result.priceRecommend = priceRecommend
        if (grantSet) result.grant = grant
        result.select = select ?: result.select
        result.needLogin = needLogin ?: result.needLogin
        if (broadcastTextSet) result.broadcastText = broadcastText
        if (broadcastColorSet) result.broadcastColor = broadcastColor
        if (broadcastFontSizeSet) result.broadcastFontSize = broadcastFontSize
        if (broadcastFontStyleSet) result.broadcastFontStyle = broadcastFontStyle
        if (buyConfirmTextSet) result.buyConfirmText = buyConfirmText
        if (unlimitedSet) result.unlimited = unlimited
        if (upgradeSet) result.upgrade = upgrade
        result.upcoupon = upcoupon ?: result.upcoupon
        if (upcouponLimitSet) result.upcouponLimit = upcouponLimit
        if (upcouponCertSet) result.upcouponCert = upcouponCert
        if (unlimitedCertSet) result.unlimitedCert = unlimitedCert
        if (upgradebatchSet) result.upgradebatch = upgradebatch
        // Same fallback rule as quantity: if limitTimePurchaseCouponPrice is missing from the
        // input, the constructor's value is left in place.
        result.limitTimePurchaseCouponPrice = limitTimePurchaseCouponPrice ?: result.limitTimePurchaseCouponPrice
        if (limitTimePurchaseInfoSet) result.limitTimePurchaseInfo = limitTimePurchaseInfo
        return result
    }

    /**
     * Writes one JSON object with all 45 keys in the same order as the options table. Nullable
     * properties are passed to their adapters even when null, and the writer's own null setting
     * decides how those appear.
     */
    override fun toJson(writer: JsonWriter, value_: HomeModulePriceSubInfo?) {
        // This adapter does not accept a null object itself. A caller that needs null support must
        // use the nullSafe wrapper, which writes a JSON null before reaching this method.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Each name call must come immediately before its value write, because JsonWriter pairs
        // each value with the preceding name.
        writer.name("quantity"); intAdapter.toJson(writer, value_.quantity)
        writer.name("title"); nullableStringAdapter.toJson(writer, value_.title)
        writer.name("vipType"); intAdapter.toJson(writer, value_.vipType)
        writer.name("payType"); nullableStringAdapter.toJson(writer, value_.payType)
        writer.name("ctype"); nullableListOfStringAdapter.toJson(writer, value_.ctype)
        writer.name("price"); floatAdapter.toJson(writer, value_.price)
        writer.name("priceText"); nullableStringAdapter.toJson(writer, value_.priceText)
        writer.name("priceColor"); nullableStringAdapter.toJson(writer, value_.priceColor)
        writer.name("priceFontSize"); nullableFloatAdapter.toJson(writer, value_.priceFontSize)
        writer.name("priceStyle"); nullableStringAdapter.toJson(writer, value_.priceStyle)
        writer.name("priceOriginal"); floatAdapter.toJson(writer, value_.priceOriginal)
        writer.name("priceOriginalText"); nullableStringAdapter.toJson(writer, value_.priceOriginalText)
        writer.name("priceUnitType"); nullableStringAdapter.toJson(writer, value_.priceUnitType)
        writer.name("priceUnitText"); nullableStringAdapter.toJson(writer, value_.priceUnitText)
        writer.name("priceUnitColor"); nullableStringAdapter.toJson(writer, value_.priceUnitColor)
        writer.name("priceUnitStyle"); nullableStringAdapter.toJson(writer, value_.priceUnitStyle)
        writer.name("priceUnitFontSize"); nullableFloatAdapter.toJson(writer, value_.priceUnitFontSize)
        writer.name("priceName"); nullableStringAdapter.toJson(writer, value_.priceName)
        writer.name("priceNameColor"); nullableStringAdapter.toJson(writer, value_.priceNameColor)
        writer.name("priceNameFontSize"); nullableFloatAdapter.toJson(writer, value_.priceNameFontSize)
        writer.name("priceNameStyle"); nullableStringAdapter.toJson(writer, value_.priceNameStyle)
        writer.name("priceInfo"); nullableStringAdapter.toJson(writer, value_.priceInfo)
        writer.name("priceInfoFontSize"); nullableFloatAdapter.toJson(writer, value_.priceInfoFontSize)
        writer.name("priceInfoColor"); nullableStringAdapter.toJson(writer, value_.priceInfoColor)
        writer.name("priceInfoSelectedColor"); nullableStringAdapter.toJson(writer, value_.priceInfoSelectedColor)
        writer.name("priceInfoStyle"); nullableStringAdapter.toJson(writer, value_.priceInfoStyle)
        writer.name("priceTip"); nullableStringAdapter.toJson(writer, value_.priceTip)
        writer.name("priceRecommend"); nullableStringAdapter.toJson(writer, value_.priceRecommend)
        writer.name("grant"); nullableStringAdapter.toJson(writer, value_.grant)
        writer.name("select"); booleanAdapter.toJson(writer, value_.select)
        writer.name("needLogin"); booleanAdapter.toJson(writer, value_.needLogin)
        writer.name("broadcastText"); nullableStringAdapter.toJson(writer, value_.broadcastText)
        writer.name("broadcastColor"); nullableStringAdapter.toJson(writer, value_.broadcastColor)
        writer.name("broadcastFontSize"); nullableStringAdapter.toJson(writer, value_.broadcastFontSize)
        writer.name("broadcastFontStyle"); nullableStringAdapter.toJson(writer, value_.broadcastFontStyle)
        writer.name("buyConfirmText"); nullableStringAdapter.toJson(writer, value_.buyConfirmText)
        writer.name("unlimited"); nullableBooleanAdapter.toJson(writer, value_.unlimited)
        // Nested upgrade and upgradebatch values are serialised through the adapters Moshi
        // resolved for this type, so deeply nested chains are written recursively.
        writer.name("upgrade"); nullableHomeModulePriceSubInfoAdapter.toJson(writer, value_.upgrade)
        writer.name("upcoupon"); booleanAdapter.toJson(writer, value_.upcoupon)
        writer.name("upcouponLimit"); nullableBooleanAdapter.toJson(writer, value_.upcouponLimit)
        writer.name("upcouponCert"); nullableStringAdapter.toJson(writer, value_.upcouponCert)
        writer.name("unlimitedCert"); nullableStringAdapter.toJson(writer, value_.unlimitedCert)
        writer.name("upgradebatch"); nullableListOfHomeModulePriceSubInfoAdapter.toJson(writer, value_.upgradebatch)
        writer.name("limitTimePurchaseCouponPrice"); intAdapter.toJson(writer, value_.limitTimePurchaseCouponPrice)
        writer.name("limitTimePurchaseInfo"); nullableStringAdapter.toJson(writer, value_.limitTimePurchaseInfo)
        // Closes the object opened by beginObject. The beginObject and endObject calls must stay
        // balanced for the writer to produce valid output.
        writer.endObject()
    }
}

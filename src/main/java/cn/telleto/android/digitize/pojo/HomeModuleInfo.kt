package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.squareup.moshi.JsonClass

/**
 * 首页模块信息 (table_app_module_info): grant, intro and price data of one module.
 */
@JsonClass(generateAdapter = true)
class HomeModuleInfo {
    var dtype: String? = null
    var grant: String? = null
    var intro_data: String? = null
    var price_data: String? = null
    var priceInfo: HomeModulePriceInfo? = null
    var introInfo: HomeModuleIntroInfo? = null

    class HomeModuleIntroInfo : MultiItemEntity {
        var id: String? = null
        var oldInfo: HomeModuleIntroInfo? = null
        var dtype: String? = null
        var dtypeName: String? = null
        var parent: String? = null
        var key: String? = null
        var category: String? = null
        var title: String? = null
        var subtitle: String? = null
        var cover: String? = null
        var banner: String? = null
        var introduction: String? = null
        // Lesson rows: the authors, joined by spaces, and the progress line shown beneath them.
        var author: List<String>? = null
        var customer: String? = null
        var publisher: String? = null
        var press: String? = null
        var grant: String? = null
        var free: List<String>? = null
        var gate: String? = null
        var bookId: String? = null
        var trialcourse: String? = null
        var dlurl: String? = null
        var recommend_path: String? = null
        var list_path: String? = null
        var list: List<StudyColumnChild>? = null
        var checked: Boolean = false
        var layoutItemType: Int = 0
        var groupKey: String? = null
        var childDtypes: List<String>? = null
        var childItems: List<HomeModuleIntroInfo>? = null
        var v: String? = null
        var updateInfo: String? = null
        var isForce: Int = 0
        var updateApp: Int = 0
        var buyConfirmText: String? = null
        var broadcastText: String? = null
        var broadcastColor: String? = null
        var broadcastFontSize: String? = null
        var broadcastFontStyle: String? = null
        var total: Int? = null
        // Home lesson tab: the link a row opens, the entry-assessment flag, the "view all" switch of
        // a group row and today's recommendation bound to a lesson row.
        var jumpLink: String? = null
        var isEntryAssessment: Int = 0
        var layoutViewAll: Boolean = false
        var recommendTodayInfo: RecommendTodayInfo? = null
        // Modules are opened by dtype, so the client module id is the row's dtype.
        val clientModuleId: String get() = dtype ?: ""

        // Rows of the home lesson list are typed by their layout type.
        override val itemType: Int get() = layoutItemType

        fun getUnionId(): String = id ?: ""

        // The home section (struct key) the row was placed in.
        fun getHomeSrc(): String = groupKey ?: ""

        @JsonClass(generateAdapter = true)

        class AppModuleIntroClassifyInfo {
            var title: String? = null
            var typeID: String? = null
            var type: String? = null
        }

        @JsonClass(generateAdapter = true)

        class AppModuleIntroDirectoryInfo {
            var title: String? = null
            var length: Int = 0
            var start: Int = 0
            var chapter: Int = 0
            var audio: String? = null
        }

        @JsonClass(generateAdapter = true)

        class StudyColumnChild {
            var key: String? = null
            var value: String? = null
        }
    }

    @JsonClass(generateAdapter = true)

    class HomeModulePriceInfo {
        var title: String? = null
        var grant: String? = null
        var dtype: String? = null
        var price: String? = null
        var vip_price: String? = null
        var dependence: List<String>? = null
        var quantity_subs: List<HomeModulePriceSubInfo>? = null

        @JsonClass(generateAdapter = true)

        class HomeModulePriceSubInfo {
            var quantity: Int = 0
            var title: String? = null
            var vipType: Int = 0
            var payType: String? = null
            var ctype: List<String>? = null
            var price: Float = 0f
            var priceText: String? = null
            var priceColor: String? = null
            var priceFontSize: Float? = null
            var priceStyle: String? = null
            var priceOriginal: Float = 0f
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
            var select: Boolean = false
            var needLogin: Boolean = false
            var broadcastText: String? = null
            var broadcastColor: String? = null
            var broadcastFontSize: String? = null
            var broadcastFontStyle: String? = null
            var buyConfirmText: String? = null
            var unlimited: Boolean? = null
            var upgrade: HomeModulePriceSubInfo? = null
            var upcoupon: Boolean = false
            var upcouponLimit: Boolean? = null
            var upcouponCert: String? = null
            var unlimitedCert: String? = null
            var upgradebatch: List<HomeModulePriceSubInfo>? = null
            var limitTimePurchaseCouponPrice: Int = 0
            var limitTimePurchaseInfo: String? = null
        }
    }

    @JsonClass(generateAdapter = true)

    class HomeModuleLessonIndexInfo {
        var dtype: String? = null
        var grant: String? = null
        var ver: String? = null
        var host: String? = null
        var file_list: List<String>? = null
        var pathMap: Map<String, String>? = null
    }
}

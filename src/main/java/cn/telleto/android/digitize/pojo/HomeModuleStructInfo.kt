/*
 * Nested holders for the home structure answer: the top level carries key lists per lesson, module
 * intros keyed by string, and a reading section. The reading section splits into a cn tab and an
 * en tab, each with banners and categories, plus a keyed index of titled book lists.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonClass

/**
 * 首页结构 (combine_update.php answer): lesson key lists, the reading tabs and the module items.
 */
@JsonClass(generateAdapter = true)
class HomeModuleStructInfo : BaseRequestBean() {
    var lesson: Map<String, List<String>>? = null
    var reading: HomeReadingStructInfo? = null
    var items: Map<String, HomeModuleInfo.HomeModuleIntroInfo>? = null

    /**
     * Each nested class carries its own annotation, because Moshi generates an adapter only for
     * annotated classes; any field the JSON omits stays null.
     */
    @JsonClass(generateAdapter = true)

    class HomeReadingStructInfo {
        var cn: HomeReadingTabInfo? = null
        var en: HomeReadingTabInfo? = null
        var index: Map<String, HomeReadingIndexInfo>? = null

        @JsonClass(generateAdapter = true)

        class HomeReadingIndexInfo {
            var title: String? = null
            var book: List<String>? = null
        }

        /**
         * The cn and en tabs share this shape.
         */
        @JsonClass(generateAdapter = true)

        class HomeReadingTabInfo {
            var title: String? = null
            var banner: List<HomeReadingBannerInfo>? = null
            var category: List<HomeReadingCategoryInfo>? = null

            @JsonClass(generateAdapter = true)

            class HomeReadingBannerInfo {
                var index: String? = null
                var cover: String? = null
            }

            @JsonClass(generateAdapter = true)

            class HomeReadingCategoryInfo {
                var title: String? = null
                var icon: String? = null
                var book: List<String>? = null
            }
        }
    }
}

/*
 * Supplies property delegates that build an Android Typeface from asset fonts and keep it in the
 * shared AppResourceBuilder.typefaceCache map. Each read of a delegated property runs getValue.
 * getValue derives a cache key from the font paths, builds and stores a typeface only when that
 * key is missing, and then returns the cached entry. On API 29 and above a target family is
 * combined with a custom fallback family, while older versions load one asset font. A failed build
 * is logged and yields null without caching, so the next read tries again.
 */
package com.welderex.collection.api

import android.content.res.AssetManager
import android.graphics.Typeface
import android.graphics.fonts.Font
import android.graphics.fonts.FontFamily
import android.os.Build

import com.welderex.collection.constant.CollectFontEnum
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.extension.toMd5OrSelf
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.log.api.WelderexLogApi

import kotlin.reflect.KProperty

class FontTypfaceProxy(val fontType: CollectFontEnum) {
    /**
     * thisRef and property are never read, so the result depends only on the paths computed inside
     * this method.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Typeface? {
        with(AppResourceBuilder.getInstance()) {
            val targetFontPath: String? = null
            val alternativeFontPath: String? = null
            val compatibilityFont: String? = null
            // Typefaces are cached under a key derived from the target and alternative paths
            val cacheKey = "$targetFontPath$alternativeFontPath".toMd5OrSelf()
            if (!AppResourceBuilder.typefaceCache.containsKey(cacheKey)) {
                try {
                    val assets: AssetManager = AppBaseApplication.instance.assets
                    // API 29+ gets the alternative font as a custom fallback, older versions load the compatibility font
                    val typeface: Typeface = if (Build.VERSION.SDK_INT >= 29) {
                        val targetFont = Font.Builder(assets, targetFontPath.toString()).build()
                        val targetFamily = FontFamily.Builder(targetFont).build()
                        val alternativeFont = Font.Builder(assets, alternativeFontPath.toString()).build()
                        val alternativeFamily = FontFamily.Builder(alternativeFont).build()
                        // Characters that the target family lacks are drawn from the alternative
                        // family.
                        Typeface.CustomFallbackBuilder(targetFamily).addCustomFallback(alternativeFamily).build()
                    } else {
                        Typeface.createFromAsset(assets, compatibilityFont.toString())
                    }
                    AppResourceBuilder.typefaceCache[cacheKey] = typeface
                } catch (e: Exception) {
                    WelderexLogApi.error(
                        AppResourceBuilder.TAG,
                        "getFontWithFallback() targetFontPath=$targetFontPath alternativeFontPath=$alternativeFontPath compatibilityFont=$compatibilityFont failed , because ${e.message}"
                    )
                    return null
                }
            }
            return AppResourceBuilder.typefaceCache[cacheKey]
        }
    }

    companion object {
        /**
         * A by delegate here is not lazy: each access calls getValue again, and only the cache
         * keeps the typeface from being rebuilt.
         */
        val songTypeface by FontTypfaceProxy(CollectFontEnum.SONG)
        val heiTypeface by FontTypfaceProxy(CollectFontEnum.HEI)
        val appTypeface by FontTypfaceProxy(CollectFontEnum.APP_COMMON)
        val symbolface by FontTypfaceProxy(CollectFontEnum.SYMBOL)
        val symbolV5face by FontTypfaceProxy(CollectFontEnum.SYMBOL_V5)
    }
}

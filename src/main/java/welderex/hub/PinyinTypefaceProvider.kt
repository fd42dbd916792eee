/*
 * Supplies the typeface used by the pinyin adapter by looking up the bundled font by its asset
 * path. The result is nullable and is returned as is.
 */
package welderex.hub

import android.graphics.Typeface

import cn.telleto.android.digitize.module.dictation.adapter.SingleChinesePinyinAdapter

import com.welderex.framework.api.WelderexAppResApi

class PinyinTypefaceProvider(private val adapter: SingleChinesePinyinAdapter) : () -> Typeface? {
    override fun invoke(): Typeface? {
        DictLexiconUtils.getInstance()
        adapter.context
        return WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")
    }
}

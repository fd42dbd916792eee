/*
 * A span base class that, for both drawing and measuring, removes the paint's typeface and
 * imitates its bold and italic style with fake bold and skew. Subclasses are created only through
 * the protected constructor and cannot override the two update methods.
 */
package cn.welderex.lib.welderex_lib_common_base.tools

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan
import com.welderex.framework.api.WelderexAppUiApi

open class CustomTypefaceSpan protected constructor() : TypefaceSpan(null as String?) {
    final override fun updateDrawState(ds: TextPaint) {
        applyStyleToPaint(ds)
    }

    final override fun updateMeasureState(paint: TextPaint) {
        applyStyleToPaint(paint)
    }

    companion object {
        fun applyStyleToPaint(paint: TextPaint?) {
            // A null paint or typeface counts as style 0, so no fake styling is applied.
            val style = paint?.typeface?.style?: 0
            val newStyle = style and Typeface.NORMAL.inv()
            val fakeBold = (newStyle and Typeface.BOLD) != 0
            val fakeItalic = (newStyle and Typeface.ITALIC) != 0

            // 使用假粗体或倾斜效果模拟原字体样式
            if (fakeBold) {
                paint?.isFakeBoldText = true
            }
            if (fakeItalic) {
                paint?.textSkewX = -0.25f
            }

            paint?.textSize = WelderexAppUiApi.sp2px(0f).toFloat()
            
            // 清除原来的字体引用
            paint?.typeface = null
        }
    }
}

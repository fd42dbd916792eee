package cn.telleto.android.digitize.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view drawn with the app's icon font (assets/font/icomoon.ttf), so its text shows icons.
 */
class FontTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        typeface = iconTypeface ?: Typeface.createFromAsset(context.assets, "font/icomoon.ttf").also { iconTypeface = it }
    }

    companion object {
        private var iconTypeface: Typeface? = null
    }
}

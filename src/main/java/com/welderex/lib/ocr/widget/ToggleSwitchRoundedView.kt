package com.welderex.lib.ocr.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import com.welderex.lib.welderex_lib_ocr_recognition.R

/**
 * Shows a two-option switch between original and translated text. The layout is inflated into this
 * LinearLayout and its two text views are found. Clicking a text view assigns translated, whose
 * setter restyles both views and tells the listener. The default true sets the backing field
 * directly, so init calls updateAppearance itself and no listener call happens then.
 */
class ToggleSwitchRoundedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val originalView: AppCompatTextView
    private val translatedView: AppCompatTextView
    var listener: ToggleSwitchListener? = null

    /**
     * Every assignment restyles the views and notifies the listener, even when the value does not
     * change.
     */
    var translated: Boolean = true
        set(value) {
            field = value
            updateAppearance()
            listener?.onTranslatedChanged(value)
        }

    init {
        // attachToRoot is true, so the inflated views become children of this layout.
        LayoutInflater.from(context).inflate(R.layout.layout_togglt_switch, this, true)

        originalView = findViewById(R.id.originalTextView)
        translatedView = findViewById(R.id.translatedTextView)
        originalView.setOnClickListener {
            translated = false
        }
        translatedView.setOnClickListener {
            translated = true
        }
        // 初始状态
        updateAppearance()
    }

    /**
     * The selected side gets the rounded drawable tinted white with the main font colour. The
     * other side gets a transparent background and white text. The tint on the other side is also
     * cleared because it keeps any earlier white tint otherwise.
     */
    private fun updateAppearance() {
        if (this.translated) {
            this.translatedView.setBackgroundResource(R.drawable.ocr_rounded_background)
            // Compose colours are converted with toArgb because the View API takes packed ARGB
            // ints.
            this.originalView.setBackgroundColor(Color.Transparent.toArgb())

            this.translatedView.backgroundTintList = ColorStateList.valueOf(Color.White.toArgb())
            this.originalView.backgroundTintList = ColorStateList.valueOf(Color.Transparent.toArgb())
            this.translatedView.setTextColor(ContextCompat.getColor(context, R.color.font_color_main))
            this.originalView.setTextColor(ContextCompat.getColor(context, R.color.base_white))
        } else {
            this.originalView.setBackgroundResource(R.drawable.ocr_rounded_background)
            this.translatedView.setBackgroundColor(Color.Transparent.toArgb())

            this.originalView.backgroundTintList = ColorStateList.valueOf(Color.White.toArgb())
            this.translatedView.backgroundTintList = ColorStateList.valueOf(Color.Transparent.toArgb())
            this.originalView.setTextColor(ContextCompat.getColor(context, R.color.font_color_main))
            this.translatedView.setTextColor(ContextCompat.getColor(context, R.color.base_white))
        }
    }


    interface ToggleSwitchListener {
        fun onTranslatedChanged(isTranslated: Boolean)
    }
}

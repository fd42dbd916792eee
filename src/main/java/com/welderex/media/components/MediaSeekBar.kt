/*
 * Draws a "current / total" time label over the seek bar, after the normal seek bar drawing. Each
 * draw formats progress and max with secondToTime, measures the label with the shared text paint
 * into thumbRect, and centers it along the track by the progress fraction. That center is pushed
 * outward by up to half of sideMarginPx at either end. Both constructors set up the paint before
 * any drawing.
 */
package com.welderex.media.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatSeekBar

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppUiApi

/**
 * @Description seekbar进度控件
 *
 */
internal class MediaSeekBar : AppCompatSeekBar {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initPaint()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initPaint()
    }

    private val sideMarginPx = WelderexAppUiApi.dip2px(80f) //虚拟左右边距
    private var thumbSpace = WelderexAppUiApi.dip2px(20f)//精度拇指的间隔距离
    private val textPaint: TextPaint = TextPaint()
    private val thumbRect: Rect by lazy {
        Rect()
    }

    //初始化画笔
    private fun initPaint() {
        textPaint.apply {
            color = Color.WHITE
            textSize = WelderexAppUiApi.sp2px(9f).toFloat()
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val progressStr = "${WelderexAppEnvApi.secondToTime(progress)} / ${WelderexAppEnvApi.secondToTime(max)}"

        textPaint?.apply {
            getTextBounds(progressStr, 0, progressStr.length, thumbRect)
        }

        //seekbar宽度
        val seekBarWidth = width - (paddingLeft - thumbOffset) - (paddingRight - thumbOffset)
        //当前进度百分比
        val progressPercent = progress.toFloat() / max
        //当前进度文字偏移量
        val offset = ( (progressPercent - 0.5f) * sideMarginPx ) + (seekBarWidth * progressPercent + ( paddingLeft - thumbOffset ))
        //seekbar高度
        val seekBarHeight = height
        // The baseline sits half the text height below the middle, so the label is roughly
        // centered vertically.
        val y = seekBarHeight / 2f + (thumbRect.height() / 2f)

        // With seekBarWidth 600, zero net padding and sideMarginPx 80, a fraction of 0.5 centers
        // the text at 300, 0 at -40 and 1 at 640.
        textPaint?.let { canvas.drawText(progressStr, offset , y, it) }

    }

}

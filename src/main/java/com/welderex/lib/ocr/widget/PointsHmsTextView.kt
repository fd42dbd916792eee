/*
 * Draws replacement text over OCR text regions. setOcrResult stores the blocks, optional rects and
 * a texts map keyed by block position ("0", "1", ...), then requests a redraw. onDraw paints a
 * white box for each keyed rect, then fits each block's text into its box. Blocks without a text
 * entry are left as they are.
 */
package com.welderex.lib.ocr.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.huawei.hms.mlsdk.text.MLText

@SuppressLint("ResourceAsColor")
class PointsHmsTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    internal val backgroundPaint = Paint().apply {
        this.color = Color.parseColor("#FFFFFFFF")
        this.style = Paint.Style.FILL
        this.strokeWidth = 0f
    }

    internal val textPaint = TextPaint().apply {
        this.textSize = 50f
        this.color = Color.GRAY
    }

    private var blocks: List<MLText.Block> = emptyList()
    private var texts: Map<String, String>? = null
    private var rects: List<Rect>? = null

    var topExtra = 0f

    fun setOcrResult(ocrResult : MLText, rects : List<Rect>? = null, texts : Map<String,String>? = null) {
        this.blocks = ocrResult.blocks
        this.rects = rects
        this.texts = texts
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 每个块之后递增，与 texts 的键和 rects 的下标对应
        var index = 0

        // This pass walks rects, not blocks, so a rect with text but no matching block still gets
        // a white box.
        rects.orEmpty().forEachIndexed { rectIndex, rect ->
            val text = texts?.get(rectIndex.toString())
            if (!text.isNullOrEmpty()) {
                canvas.drawRect(rect, backgroundPaint)
            }
        }

        blocks.forEach { block ->
            val text = texts?.get(index.toString())
            if (!text.isNullOrEmpty()) {
                // A rect at the same position takes precedence over the block's own border, so a
                // non-null rects needs an entry at every index that has text.
                val bgRect = rects?.get(index) ?: block.border
                val textToShow = (texts?.get(index.toString()) ?: block.stringValue)!!.replace("\n", "")
                val maxTextWidth = bgRect!!.width()
                val maxTextSize = 50
                var maxTextHeight = maxTextSize
                var textSize = maxTextSize.toFloat()
                // Tries sizes 50, 49, 48 and so on, keeping the first whose wrapped height fits
                // the box. If no size down to 1 fits, maxTextHeight stays 50 and the text is drawn
                // at full size.
                while (textSize > 0) {
                    textPaint.textSize = textSize
                    val layout = StaticLayout(
                        textToShow,
                        textPaint,
                        maxTextWidth,
                        Layout.Alignment.ALIGN_NORMAL,
                        1.2f,
                        0f,
                        false
                    )
                    val textHeight = layout.height
                    if (textHeight <= bgRect.height()) {
                        maxTextHeight = textSize.toInt()
                        break
                    }
                    textSize -= 1f
                }

                textPaint.textSize = maxTextHeight.toFloat()
                val layout = StaticLayout(
                    textToShow,
                    textPaint,
                    maxTextWidth,
                    Layout.Alignment.ALIGN_NORMAL,
                    1.1f,
                    0f,
                    true
                )

                // 设置画布平移到文本框的位置
                canvas.save()
                // StaticLayout draws from (0, 0), so the canvas is shifted to the box's corner. It
                // is restored afterwards so later blocks start from the unshifted canvas.
                canvas.translate(bgRect.left.toFloat(), bgRect.top.toFloat())

                // 绘制文本
                layout.draw(canvas)

                // 恢复画布状态
                canvas.restore()
            }

            // This advances for every block, drawn or not, so a block's key is always its position
            // in blocks.
            index++
        }

    }
}

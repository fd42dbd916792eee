/*
 * Draws a vertical strip of short index labels, highlights one of them, and maps touches on the
 * strip to rows so that a listener can jump to a section. One of three setters fills the shared
 * indicatorInfos list and resizes the view through its layout params. The resulting size change
 * sets itemHeight, which both onDraw and onTouchEvent use to place rows. selectedIndex is the
 * shared highlight: touches set it and notify the listener, while updateSelectedPosition and
 * setmTouchIndexSimple set it from outside. itemHeight stays 0 if the size changes while no list
 * is set.
 */
package cn.telleto.android.digitize.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.index.vm.BookIndexIndicatorInfo
import cn.telleto.android.digitize.module.index.vm.BookIndexInfo
import cn.telleto.android.digitize.module.index.vm.BookIndexWordInfo
import cn.telleto.android.digitize.module.index.vm.IndexViewModel

/**
 * 快速索引侧边栏
 *
 * 1. Paint 对象复用，避免在 onDraw 中创建
 * 2. 复用 Rect 对象测量文本
 */
class QuickIndexBar : View {
    /**
     * Rows in drawing order; null until a setter runs, then cleared and refilled in place on later
     * calls.
     */
    private var indicatorInfos: ArrayList<BookIndexIndicatorInfo>? = null
    private var paint: Paint? = null
    private var viewWidth = 0
    /**
     * Height of one row in pixels, the measured height divided by the row count; it is only
     * recomputed while data is present.
     */
    private var itemHeight = 0f
    private var fontSize = 0
    /**
     * Pixel sizes come from dp with +0.5 rounding, so density 2 gives 48.5 for the width and 32.5
     * per row.
     */
    private var indicatorWidth = 0f
    private var indicatorItemHeight = 0f

    // 颜色参数
    private var selectedTextColor = 0
    private var unselectedTextColor = 0
    private var pressedColor = 0
    private var normalBackgroundColor = 0
    /**
     * Compared against the loop row index in onDraw; each setter resets it.
     */
    private var selectedIndex = defaultSelectedIndex

    // 复用 Rect 对象
    private val textBounds = Rect()
    private var updateListener: OnIndicatorUpdateListener? = null
    /**
     * Used for a 25 ms tick when a touch selects a new row.
     */
    private var vibrator: Vibrator? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * 初始化资源
     */
    private fun init(context: Context) {
        val density = context.resources.displayMetrics.density
        val scaledDensity = context.resources.displayMetrics.scaledDensity

        // 指示器尺寸
        indicatorWidth = density * 24 + 0.5f
        indicatorItemHeight = density * 16 + 0.5f

        fontSize = 10

        // 颜色配置
        selectedTextColor = ContextCompat.getColor(context, R.color.color_text_index_indicator_select)
        unselectedTextColor = ContextCompat.getColor(context, R.color.color_text_index_indicator_unselect)
        pressedColor = ContextCompat.getColor(context, R.color.color_index_indicator_pressed)
        normalBackgroundColor = ContextCompat.getColor(context, R.color.base_transparent)

        // 初始化 Paint
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = unselectedTextColor
            // Rounded to whole pixels, so 10 sp at scaledDensity 3 gives 30.5, truncated to 30.
            textSize = (fontSize * scaledDensity + 0.5f).toInt().toFloat()
        }

        // 初始化振动
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    /**
     * 设置索引数据
     */
    fun bindIndexInfos(indexViewModel: IndexViewModel, bookIndexInfos: List<BookIndexInfo>?) {
        // Selection resets even when the input is null; in that case the previous rows are kept.
        selectedIndex = defaultSelectedIndex
        if (null == bookIndexInfos) return

        // 复用或创建新列表
        if (indicatorInfos == null) {
            indicatorInfos = ArrayList()
        } else {
            indicatorInfos!!.clear()
        }

        var index = 0
        val size = bookIndexInfos.size

        for (i in 0 until size) {
            val bookIndexInfo = bookIndexInfos[i]
            val unitName = bookIndexInfo.title

            // Only header entries produce rows; sectionIndex records the header's place in the
            // source list so that scrolling can be mapped back to a row.
            if (bookIndexInfo.isHeader) {
                // A header without a subtitle is skipped.
                val keyRange = bookIndexInfo.subtitle ?: continue

                // A subtitle without an em dash becomes a single row showing the subtitle.
                if (!keyRange.contains("—")) {
                    // 单个指示器
                    val indicatorInfo = BookIndexIndicatorInfo()
                    indicatorInfo.position = index
                    indicatorInfo.text = bookIndexInfo.subtitle
                    indicatorInfo.key = unitName
                    indicatorInfo.sectionIndex = i
                    indicatorInfos!!.add(indicatorInfo)
                    index++
                    continue
                }

                val sectionIndicatorIndicatorInfos = ArrayList<String>()

                if (0 != keyRange.length) {
                    if (keyRange.contains("—")) {
                        // A range such as "3—5" expands to rows "3", "4" and "5", all carrying
                        // this header's title as key and i as sectionIndex, and index then
                        // advances by 3; a reversed range adds nothing, and non-numeric halves
                        // make toInt throw NumberFormatException.
                        val keyRangeInfos = keyRange.split("—")
                        if (keyRangeInfos.size == 2) {
                            val startNum = keyRangeInfos[0].toInt()
                            val endNum = keyRangeInfos[1].toInt()
                            // 生成范围内的所有整数
                            if (startNum <= endNum) {
                                for (j in startNum..endNum) {
                                    sectionIndicatorIndicatorInfos.add(j.toString())
                                }
                            }
                        } else {
                            // When the dash splits the subtitle into more than two pieces, the
                            // whole subtitle is used as one row.
                            sectionIndicatorIndicatorInfos.add(keyRange)
                        }
                    } else {
                        sectionIndicatorIndicatorInfos.add(keyRange)
                    }
                }

                // 构建索引指示器
                for (key in sectionIndicatorIndicatorInfos) {
                    val indicatorInfo = BookIndexIndicatorInfo()
                    indicatorInfo.position = index
                    indicatorInfo.text = key
                    indicatorInfo.key = unitName
                    indicatorInfo.sectionIndex = i
                    indicatorInfos!!.add(indicatorInfo)
                }
                index += sectionIndicatorIndicatorInfos.size
            }
        }

        // 更新视图
        invalidate()

        // 调整视图尺寸
        val layoutParams = layoutParams
        // Needs layout params to be set already; each row requests indicatorItemHeight, so 10 rows
        // at density 2 ask for 325 px, and a changed size then reaches onSizeChanged.
        layoutParams.width = indicatorWidth.toInt()
        layoutParams.height = (indicatorItemHeight * indicatorInfos!!.size).toInt()
        setLayoutParams(layoutParams)
    }

    /**
     * 更新选中位置
     */
    fun updateSelectedPosition(sectionIndex: Int, isViewGroupScroll: Boolean?) {
        if (indicatorInfos == null) {
            return
        }

        val size = indicatorInfos!!.size

        // Picks the row with the largest sectionIndex not above the target: with sectionIndexes 0,
        // 4, 9 and a target of 6, row 1 matches because 4 ≤ 6 and the next is 9 > 6.
        for (i in 0 until size) {
            val indicatorInfo = indicatorInfos!![i]
            // The last row has no successor, so it matches whenever its sectionIndex is not above
            // the target.
            if (i == size - 1) {
                if (indicatorInfo.sectionIndex <= sectionIndex) {
                    selectedIndex = indicatorInfo.position
                    // The listener is told only when isViewGroupScroll is exactly false, with
                    // itemTop -1f; null or true only moves the highlight.
                    if (null != updateListener && isViewGroupScroll == false) {
                        updateListener!!.onIndicatorChanged(indicatorInfo, -1f, false)
                    }
                    break
                } else {
                    continue
                }
            }

            if (indicatorInfo.sectionIndex <= sectionIndex) {
                if (indicatorInfos!![i + 1].sectionIndex > sectionIndex) {
                    selectedIndex = indicatorInfo.position
                    if (null != updateListener && isViewGroupScroll == false) {
                        updateListener!!.onIndicatorChanged(indicatorInfo, -1f, false)
                    }
                    break
                }
            }
        }

        // If no row matches, selectedIndex keeps its old value, but the view still redraws.
        invalidate()
    }

    /**
     * 绘制
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (indicatorInfos == null) return

        val size = indicatorInfos!!.size
        val paint = this.paint ?: return

        // 循环绘制所有指示器
        for (i in 0 until size) {
            val indicatorInfo = indicatorInfos!![i]
            // Rows with null text are skipped but still keep their slot, since the vertical
            // position uses i.
            var rawText = indicatorInfo.text ?: continue

            // 去除 Unit 与 年级 字样
            if (rawText.contains("Unit", ignoreCase = true)) {
                rawText = rawText.replace("Unit", "", ignoreCase = true)
            }
            if (rawText.contains("年级")) {
                rawText = rawText.replace("年级", "", ignoreCase = true)
            }

            val text = rawText

            // 计算文本位置
            val posX = (viewWidth / 2f - paint.measureText(text) / 2f).toInt()

            // 复用 textBounds 对象
            val textLength = text.length
            paint.getTextBounds(text, 0, textLength, textBounds)
            val textHeight = textBounds.height()
            // The baseline for row i is its top plus half the row plus half the text height, which
            // centres the glyph bounds; with itemHeight 40 and textHeight 12, row 2 draws at 80 +
            // 20 + 6 = 106.
            val centerX = i * itemHeight + (textHeight / 2f + itemHeight / 2f)
            val posY = centerX.toInt()

            // 绘制背景
            paint.color = if (selectedIndex == i) pressedColor else normalBackgroundColor
            val top = i * itemHeight
            canvas.drawRoundRect(
                0f,
                top,
                viewWidth.toFloat(),
                top + itemHeight,
                10f,
                10f,
                paint
            )

            // 绘制文本
            paint.color = if (selectedIndex == i) selectedTextColor else unselectedTextColor
            canvas.drawText(text, posX.toFloat(), posY.toFloat(), paint)
        }
    }

    /**
     * 尺寸变化回调
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Without data, viewWidth and itemHeight keep their previous values.
        if (indicatorInfos == null) {
            return
        }

        viewWidth = measuredWidth
        // For example, 325 px over 10 rows gives 32.5.
        itemHeight = 1.0f * measuredHeight / indicatorInfos!!.size
    }

    /**
     * 触摸事件处理
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (indicatorInfos == null) {
            return true
        }

        // Finds the row under the finger by division, so y 95 with itemHeight 40 gives row 2.
        val touchIndex = ((event.y / itemHeight).toInt()).takeIf { it >= 0 } ?: -1

        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Repeated MOVE events over the same row are ignored, so the vibration and
                // callback fire once per row change.
                if (touchIndex >= 0 && touchIndex < indicatorInfos!!.size &&
                    touchIndex != selectedIndex) {
                    selectedIndex = touchIndex
                    updateListener?.let {
                        // Both happen only when a listener is set; itemTop is the bottom edge of
                        // the touched row, so row 2 at itemHeight 40 gives 120.
                        vibrator!!.vibrate(25)
                        updateListener!!.onIndicatorChanged(
                            indicatorInfos!![touchIndex],
                            itemHeight * (touchIndex + 1),
                            true
                        )
                    }
                    invalidate()
                }
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // Claimed on DOWN so that a scrolling parent does not take over the drag; it
                    // is released on UP or CANCEL below.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
                updateListener?.onTouchEnd()
            }
        }
        // Always consumes the event, even with no data, so the following MOVE and UP events keep
        // arriving here.
        return true
    }

    /**
     * 设置书籍索引内容（用于列表）
     */
    fun setBookIndexHeadersForList(indexWordList: List<String>?) {
        // The previous selection is restored after rebuilding, unless it was 0.
        val index = selectedIndex

        selectedIndex = 0

        if (indexWordList != null) {
            if (indicatorInfos == null) {
                indicatorInfos = ArrayList()
            } else {
                indicatorInfos!!.clear()
            }

            // Each word becomes one row whose position and sectionIndex equal its list index and
            // whose key is the word itself.
            for (i in indexWordList.indices) {
                val indexWord = indexWordList[i]

                val indicatorInfo = BookIndexIndicatorInfo()
                indicatorInfo.position = i
                indicatorInfo.text = indexWord
                indicatorInfo.key = indexWord
                indicatorInfo.sectionIndex = i

                indicatorInfos!!.add(indicatorInfo)
            }

            invalidate()

            val layoutParams = layoutParams
            layoutParams.width = indicatorWidth.toInt()

            val bookIndexIndicatorInfos = indicatorInfos
            var number = 0
            if (null != bookIndexIndicatorInfos) {
                number = bookIndexIndicatorInfos.size
            }

            // 限制最大显示数量
            layoutParams.height = (indicatorWidth * (if (number > 20) 20 else number)).toInt()
            // If the requested height equals the current one, no size change follows and
            // onSizeChanged will not update itemHeight, so it is recomputed here.
            if (layoutParams.height == height) {
                itemHeight = 1.0f * height / number
            }

            setLayoutParams(layoutParams)

            if (index != 0) {
                selectedIndex = index
                invalidate()
            }
        }
    }

    /**
     * 设置书籍索引内容（用于单词）
     */
    fun setBookIndexHeadersForWord(bookIndexInfos: List<BookIndexWordInfo>?) {
        selectedIndex = 0

        if (bookIndexInfos != null) {
            if (indicatorInfos == null) {
                indicatorInfos = ArrayList()
            } else {
                indicatorInfos!!.clear()
            }

            var index = 0

            for (i in bookIndexInfos.indices) {
                val bookIndexInfo = bookIndexInfos[i]

                // Only headers become rows, numbered consecutively, with sectionIndex pointing
                // back into the source list.
                if (bookIndexInfo.isHeader) {
                    val indicatorInfo = BookIndexIndicatorInfo()
                    indicatorInfo.position = index
                    indicatorInfo.text = bookIndexInfo.subtitle
                    indicatorInfo.key = bookIndexInfo.title
                    indicatorInfo.sectionIndex = i

                    indicatorInfos!!.add(indicatorInfo)

                    index++
                }
            }

            invalidate()

            val layoutParams = layoutParams
            layoutParams.width = indicatorWidth.toInt()
            layoutParams.height = (indicatorWidth * indicatorInfos!!.size).toInt()

            setLayoutParams(layoutParams)
        }
    }

    /**
     * 设置字体大小
     */
    fun setFontSize(fontSize: Int) {
        this.fontSize = fontSize

        val scaledDensity = resources.displayMetrics.scaledDensity
        // paint is created in init, so it is non-null after construction; the size is rounded to
        // whole pixels as in init.
        paint!!.textSize = (fontSize * scaledDensity + 0.5f).toInt().toFloat()
        invalidate()
    }

    /**
     * 设置索引更新监听器
     */
    fun setOnLetterUpdateListener(listener: OnIndicatorUpdateListener) {
        updateListener = listener
    }

    /**
     * 设置触摸索引
     */
    fun setmTouchIndexSimple(key: String) {
        var position = 0
        // Selects the first row whose key matches; range headers give several rows the same key,
        // so the first of them wins, and no match or no data selects 0.
        indicatorInfos?.let { infos ->
            position = infos.find { it.key == key }?.position ?: 0
        }
        selectedIndex = position
        invalidate()
    }

    /**
     * 索引更新监听接口
     */
    interface OnIndicatorUpdateListener {
        /**
         * 索引改变回调
         */
        fun onIndicatorChanged(info: BookIndexIndicatorInfo, itemTop: Float, isViewGroupScroll: Boolean)

        /**
         * 触摸结束回调
         */
        fun onTouchEnd()
    }

    companion object {
        const val defaultSelectedIndex = 0
    }
}

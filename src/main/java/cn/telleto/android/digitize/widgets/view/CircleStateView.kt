/*
 * Draws a square-bounded circular progress badge: at progress 100 it fills one circle with the
 * foreground colour; otherwise it draws the outline, the inner disc background, and a "water" fill
 * clipped from the bottom up in proportion to progress, then centres the text on top. Colours
 * start from resource defaults and are overridden by styled XML attributes in initAttributes,
 * which both constructors run. onLayout must run before onDraw, because it fixes viewSize and the
 * rectangles that onDraw reads. onMeasure sizes the view to its padding unless the parent gives an
 * exact size.
 */
package cn.telleto.android.digitize.widgets.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import cn.telleto.android.digitize.R
import kotlin.math.ceil

/**
 * 类描述：圆形状态View（外圈描边，内圆按进度填充，中心绘制文字）
 */
class CircleStateView : View {

    ///////////////////////////////////////////////////////////////////////////
    // properties
    ///////////////////////////////////////////////////////////////////////////
    private var wholeForegroundPaint: Paint? = null
    /**
     * Each paint is created in initAttributes and dereferenced with !! in onDraw, so they depend
     * on every constructor calling initAttributes first.
     */
    private var innerBackgroundPaint: Paint? = null
    private var innerTextPaint: Paint? = null
    private var innerWaterPaint: Paint? = null
    private var strokePaint: Paint? = null

    /** UI绘制边界 */
    private var outerRect: RectF? = null
    /**
     * ringRect and arcRect get identical bounds in onLayout; outerRect is the full square;
     * clipRect is scratch space that onDraw rebuilds on every progress draw.
     */
    private var ringRect: RectF? = null
    private var clipRect: RectF? = null
    private var arcRect: RectF? = null

    /** 圆的直径 */
    private var viewSize: Int = 0

    ///////////////////////////////////////////////////////////////////////////
    // style properties
    ///////////////////////////////////////////////////////////////////////////
    /** 整个前面的圆颜色 */
    private var wholeForegroundColor = Color.WHITE
    /** 内圆背景的颜色 */
    private var innerBackgroundColor = Color.WHITE

    /** 中心文字 */
    var text: String? = null
    /**
     * 进度(0-100)
     */
    var progress: Int = 0

    /** 中心文本的颜色 */
    private var innerTextColor = Color.WHITE
    /** 内圆进度的颜色 */
    private var innerWaterColor = Color.WHITE
    /** 圆圈颜色 */
    private var strokeColor = Color.WHITE

    /**
     * 外圈描边宽度
     */
    var strokeWidth: Int = -1

    /**
     * Scales the centre text size in onDraw; 1.0 keeps the base size of a third of the inner
     * diameter.
     */
    var csvFontSizeMultiple: Float = 1.0f

    ///////////////////////////////////////////////////////////////////////////
    // lifecycle
    ///////////////////////////////////////////////////////////////////////////
    constructor(context: Context?, attrs: AttributeSet) : super(context, attrs) {
        // Neither constructor accepts a null AttributeSet, so creating the view in code still
        // requires one.
        initAttributes(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        // init style properties
        wholeForegroundColor = getResources().getColor(R.color.default_whole_foreground)
        innerBackgroundColor = getResources().getColor(R.color.default_inner_background)
        innerTextColor = getResources().getColor(R.color.default_inner_text)
        innerWaterColor = getResources().getColor(R.color.default_inner_water)
        strokeColor = getResources().getColor(R.color.default_stroke)
        progress = 0
        // init properties by xml attributes
        val ta = getContext().obtainStyledAttributes(attrs, R.styleable.CircleStateView)
        // Attributes are read by raw position in the CircleStateView styleable array, so the order
        // of that array decides which attribute each index reads; recycle must come after the last
        // read.
        wholeForegroundColor = ta.getColor(7, wholeForegroundColor)
        innerBackgroundColor = ta.getColor(0, innerBackgroundColor)
        text = ta.getString(1)
        innerTextColor = ta.getColor(2, innerTextColor)
        innerWaterColor = ta.getColor(3, innerWaterColor)
        progress = ta.getInt(4, progress)
        strokeColor = ta.getColor(5, strokeColor)
        // Stays at -1 when the attribute is absent, and that value then feeds the layout insets
        // and the font size.
        strokeWidth = ta.getDimensionPixelSize(6, strokeWidth)
        ta.recycle()
        // init main painters
        wholeForegroundPaint = Paint().apply {
            this.isAntiAlias = true
        }
        wholeForegroundPaint!!.color = wholeForegroundColor
        innerBackgroundPaint = Paint().apply {
            this.isAntiAlias = true
        }
        innerBackgroundPaint!!.color = innerBackgroundColor
        innerTextPaint = Paint().apply {
            this.isAntiAlias = true
        }
        innerTextPaint!!.color = innerTextColor
        innerWaterPaint = Paint().apply {
            this.isAntiAlias = true
        }
        innerWaterPaint!!.color = innerWaterColor
        strokePaint = Paint().apply {
            this.isAntiAlias = true
            this.isDither = true
            this.style = Paint.Style.STROKE
            this.strokeCap = Paint.Cap.ROUND
            // The stroke width is copied into the paint once here; assigning strokeWidth later
            // changes the rectangles and font size but not this paint.
            this.strokeWidth = this@CircleStateView.strokeWidth.toFloat()
            this.color = strokeColor
        }
        // init UI draw bounds
        outerRect = RectF()
        ringRect = RectF()
        clipRect = RectF()
        arcRect = RectF()
    }


    ///////////////////////////////////////////////////////////////////////////
    // function
    ///////////////////////////////////////////////////////////////////////////
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 进度满时绘制整个前景圆
        if (progress == 100) {
            canvas.save()
            wholeForegroundPaint = Paint().apply {
                this.isAntiAlias = true
            }
            wholeForegroundPaint!!.color = wholeForegroundColor
            wholeForegroundPaint?.let {
                // The radius is half of outerRect's height, so a full progress draws one disc
                // covering the whole square, with no outline.
                canvas.drawCircle(outerRect!!.centerX(), outerRect!!.centerY(), outerRect!!.height() / 2, it)
            }
            canvas.restore()
        } else {
            // 外圈描边
            canvas.save()
            canvas.drawArc(arcRect!!, 0f, 360f, false, strokePaint!!)
            canvas.restore()
            // 进度圆环背景
            canvas.save()
            ringRect?.let {
                canvas.drawArc(it, 0f, 360f, false, innerBackgroundPaint!!)
            }
            canvas.restore()
            // 进度圆环
            if (0 != progress) {
                // The scratch rectangle is reset to the full square each draw, because the
                // previous draw may have moved its top down.
                clipRect!!.left = outerRect!!.left
                clipRect!!.top = outerRect!!.top
                clipRect!!.right = outerRect!!.right
                clipRect!!.bottom = outerRect!!.bottom
                // 按进度从底部向上裁剪
                if (progress != 100) clipRect!!.top = (1 - progress / 100f) * outerRect!!.height() + clipRect!!.top
                canvas.save()
                clipRect?.let {
                    canvas.clipRect(it)
                }
                canvas.drawArc(ringRect!!, 0f, 360f, false, innerWaterPaint!!)
                canvas.restore()
            }
        }

        // Integer division happens before the multiplier: viewSize 120 and strokeWidth 6 give (120
        // − 12) / 3 = 36, then 36 × 1.0 → 36 px.
        val fontSize = ((viewSize - strokeWidth * 2) / 3 * csvFontSizeMultiple).toInt()
        innerTextPaint!!.textSize = fontSize.toFloat()
        val fm = innerTextPaint!!.getFontMetrics()
        val height = ceil(fm.descent - fm.top)
        // A null text is measured as an empty string, which still gives a defined x even though
        // nothing is drawn.
        val x = (viewSize - innerTextPaint!!.measureText(text ?: "")) / 2
        // This is the baseline, not the top: a 36 px font with a ceil(descent − top) of 42 in a
        // 120 px view gives y = 36 + (120 − 42) / 2 = 75.
        val y = fontSize.toFloat() + (viewSize - height) / 2
        canvas.save()
        text?.let {
            canvas.drawText(it, x, y, innerTextPaint!!)
        }
        canvas.restore()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Bounds are recomputed only when the layout changed, so a later strokeWidth change has no
        // effect on them until the next changed layout.
        if (changed) {
            viewSize = Math.min(getWidth(), getHeight())
            // The insets are half the stroke so that the outline, which is centred on the path,
            // stays inside the square; strokeWidth 6 in 120 px gives 3..117. Odd widths truncate,
            // so 5 gives an inset of 2.
            ringRect!!.set((strokeWidth / 2).toFloat(), (strokeWidth / 2).toFloat(), (viewSize - strokeWidth / 2).toFloat(), (viewSize - strokeWidth / 2).toFloat())
            arcRect!!.set((strokeWidth / 2).toFloat(), (strokeWidth / 2).toFloat(), (viewSize - strokeWidth / 2).toFloat(), (viewSize - strokeWidth / 2).toFloat())
            outerRect!!.set(0f, 0f, viewSize.toFloat(), viewSize.toFloat())
        }
    }

    /**
     * 计算View尺寸大小
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        /** 计算宽度的尺寸大小 */
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthValue = MeasureSpec.getSize(widthMeasureSpec)
        // For AT_MOST and UNSPECIFIED the size comes only from padding: padding 8 + 8 under
        // AT_MOST 300 measures 16, and zero padding measures 0.
        if (widthMode != MeasureSpec.EXACTLY) {
            val horizontalPadding = paddingLeft + paddingRight
            widthValue = if (widthMode == MeasureSpec.AT_MOST) {
                Math.min(horizontalPadding, widthValue)
            } else {
                horizontalPadding
            }
        }

        /** 计算高度的尺寸大小 */
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightValue = MeasureSpec.getSize(heightMeasureSpec)
        if (heightMode != MeasureSpec.EXACTLY) {
            val verticalPadding = paddingTop + paddingBottom
            heightValue = if (heightMode == MeasureSpec.AT_MOST) {
                Math.min(verticalPadding, heightValue)
            } else {
                verticalPadding
            }
        }

        /** 设置View尺寸大小 */
        setMeasuredDimension(widthValue, heightValue)
    }

    companion object
}

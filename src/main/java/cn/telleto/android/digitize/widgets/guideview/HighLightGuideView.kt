/*
 * Tutorial overlay placed on the activity's decor view. Guides are collected into pages by
 * addImage, addHighLight and nextPage, and show() drops empty pages, attaches the view full-screen
 * and lays out page 0. showPage builds one image child per guide, while onDraw paints the dim
 * layer and clears an oval through it for each anchored guide. A tap advances pageIndex and
 * rebuilds the children; a tap on the last page detaches the overlay and calls onDismissListener.
 * Guides must therefore be added before show().
 */
package cn.telleto.android.digitize.widgets.guideview

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * Tutorial overlay over the whole activity: each page dims the screen, cuts a light hole around
 * each highlighted view and shows its guide image beside it (or a centred image). A tap shows the
 * next page; after the last it removes itself and tells onDismissListener.
 */
class HighLightGuideView(context: Context) : FrameLayout(context) {

    fun interface OnDismissListener {
        fun onDismiss()
    }

    companion object {
        @JvmStatic
        fun create(activity: Activity) = HighLightGuideView(activity)

        @JvmStatic
        fun newInstance(activity: Activity) = HighLightGuideView(activity)
    }

    private class Guide(val imageRes: Int, val anchor: View?)

    @JvmField
    var onDismissListener: OnDismissListener? = null
    var containerView: ViewGroup? = null
    var guideType = 0
    /**
     * Starts with one empty page, so addImage and addHighLight can append to pages.last() before
     * any nextPage call.
     */
    private val pages = mutableListOf(mutableListOf<Guide>())
    private var pageIndex = 0
    /**
     * CLEAR erases the dim colour wherever the oval is drawn, leaving a transparent hole onto the
     * activity below.
     */
    private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

    init {
        // FrameLayout skips onDraw unless it is told that it draws.
        setWillNotDraw(false)
        // A software layer gives the view its own bitmap, so the CLEAR paint cuts through only the
        // dim colour drawn here.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        setOnClickListener { nextOrDismiss() }
        // Anchors are measured with getLocationInWindow, so the overlay sits in the decor view to
        // share those coordinates.
        containerView = (context as? Activity)?.window?.decorView as? ViewGroup
    }

    fun addGuideImage(imageRes: Int) = addImage(imageRes)

    fun addImage(imageRes: Int) {
        pages.last().add(Guide(imageRes, null))
    }

    fun addHighLight(imageRes: Int, anchor: View) {
        pages.last().add(Guide(imageRes, anchor))
    }

    /** Later guides go to a new page. */
    fun nextPage() {
        pages.add(mutableListOf())
    }

    /** Drops empty pages and starts from the first. */
    fun prepare() {
        pages.removeAll { it.isEmpty() }
        pageIndex = 0
    }

    fun show() {
        prepare()
        // If every page was empty, nothing is attached and no listener is called.
        if (pages.isEmpty()) return
        // The parent check keeps a second show() from adding the view twice.
        if (parent == null) containerView?.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        showPage()
    }

    private fun showPage() {
        // Children of the previous page are discarded before the current page's images are added.
        removeAllViews()
        val location = IntArray(2)
        for (guide in pages[pageIndex]) {
            val image = ImageView(context).apply { setImageResource(guide.imageRes) }
            val anchor = guide.anchor
            if (anchor == null) {
                addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            } else {
                anchor.getLocationInWindow(location)
                val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                // Below the anchor when it sits in the top half, else above it.
                val below = location[1] + anchor.height / 2 < (containerView?.height ?: 0) / 2
                lp.leftMargin = location[0]
                // Example: with a container 2000 px tall, an anchor at y 300 and 100 px tall gives
                // 350 < 1000, so topMargin is 400, just under it. An anchor at y 1500 is
                // bottom-aligned with bottomMargin 500, so the image's lower edge meets the
                // anchor's top.
                if (below) lp.topMargin = location[1] + anchor.height else {
                    lp.gravity = Gravity.BOTTOM
                    lp.bottomMargin = (containerView?.height ?: 0) - location[1]
                }
                addView(image, lp)
            }
        }
        // The holes depend on pageIndex, so the overlay is redrawn for the new page.
        invalidate()
    }

    private fun nextOrDismiss() {
        if (pageIndex < pages.size - 1) {
            pageIndex++
            showPage()
        } else {
            visibility = View.GONE
            // pages stay filled, so a later show() starts again at page 0.
            containerView?.removeView(this)
            onDismissListener?.onDismiss()
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.parseColor("#B3000000"))
        val location = IntArray(2)
        // getOrNull covers drawing before show() has run, or when every page was empty.
        pages.getOrNull(pageIndex)?.forEach { guide ->
            guide.anchor?.let {
                it.getLocationInWindow(location)
                canvas.drawOval(RectF(location[0].toFloat(), location[1].toFloat(),
                    (location[0] + it.width).toFloat(), (location[1] + it.height).toFloat()), holePaint)
            }
        }
        // Guide images are children and are drawn after this in dispatchDraw, so they sit above
        // the dim layer.
        super.onDraw(canvas)
    }
}

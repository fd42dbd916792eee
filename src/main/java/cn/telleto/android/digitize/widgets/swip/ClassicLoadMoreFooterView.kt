/*
 * Footer for pulling up to load more: onMove switches the arrow and the title/subtitle texts
 * between a drag prompt and a release prompt, and onLoadMore swaps the arrow for a progress bar.
 * The child views are bound in onFinishInflate, and every callback dereferences them with !!, so
 * inflation must finish before any callback runs. flipped records which way the arrow last
 * rotated, so each crossing of the threshold starts one rotation. onLoadMore clears flipped so the
 * next drag starts unrotated. title and subtitle are set by callers and read on every move.
 */
package cn.telleto.android.digitize.widgets.swip

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi

class ClassicLoadMoreFooterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : SwipeLoadMoreFooterLayout(context, attrs, defStyleAttr) {
    private var flipped: Boolean = false
    private var arrowIcon: ImageView? = null
    private var progressBar: ProgressBar? = null
    private var successIcon: ImageView? = null
    private var hintView: TextView? = null
    private var loadMoreText: TextView? = null

    private val rotateUpAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.rotate_up)
    private val rotateDownAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.rotate_down)
    /**
     * Pixel threshold for the release prompt, compared in onMove against the pull distance -y.
     */
    private val headerHeight: Int = resources.getDimensionPixelOffset(R.dimen.refresh_header_height_detail)
    private val wysFont: Typeface? by lazy {
        // make sure the shared resource builder is set up before loading the font
        ResourceBuilder.instance
        WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")
    }

    var title: String? = null
    var subtitle: String? = null

    override fun reset() {
        this.successIcon!!.visibility = View.GONE
    }


    /**
     * y is negative while the footer is pulled up, so the pull distance is -y. With a threshold of
     * 100px, y = -120 gives the release text and starts the down rotation, while y = -80 gives the
     * drag text.
     */
    override fun onMove(y: Int, isComplete: Boolean, automatic: Boolean) {
        if (isComplete) {
            // A move reported with isComplete leaves the footer exactly as the previous move or
            // callback set it.
            return
        }

        arrowIcon!!.visibility = View.VISIBLE
        successIcon!!.visibility = View.GONE
        progressBar!!.visibility = View.GONE

        if (-y >= headerHeight) {

            // With no subtitle, both branches show the same last-page text and clear the hint, so
            // only the arrow rotation tells the two states apart.
            if (TextUtils.isEmpty(subtitle)) {
                loadMoreText!!.text = context.getString(R.string.detail_web_footer_last,title)
                hintView!!.text = ""
            } else {
                loadMoreText!!.text = context.getString(R.string.detail_web_footer_release, title)
                hintView!!.text = WelderexAppStringApi.text2Html(this.subtitle)
            }

            if (!flipped) {
                this.arrowIcon!!.clearAnimation()
                this.arrowIcon!!.startAnimation(this.rotateDownAnimation)
                flipped = true
            }


        } else {
            if (TextUtils.isEmpty(subtitle)) {
                loadMoreText!!.text = context.getString(R.string.detail_web_footer_last,title)
                hintView!!.text = ""
            } else {
                loadMoreText!!.text = context.getString(R.string.detail_web_footer_drag, title)
                hintView!!.text = WelderexAppStringApi.text2Html(this.subtitle)
            }
            if (flipped) {
                this.arrowIcon!!.clearAnimation()
                this.arrowIcon!!.startAnimation(this.rotateUpAnimation)
                flipped = false
            }
        }
    }

    override fun onRelease() {
    }


    override fun onPrepare() {
        arrowIcon!!.visibility = View.VISIBLE
        progressBar!!.visibility = View.GONE
        successIcon!!.visibility = View.GONE
    }


    override fun onComplete() {
        arrowIcon!!.visibility = View.VISIBLE
        progressBar!!.visibility = View.GONE
        successIcon!!.visibility = View.GONE
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        hintView = findViewById(R.id.tvRefresh_key)
        loadMoreText = findViewById(R.id.tvLoadMore)
        successIcon = findViewById(R.id.ivSuccess)
        arrowIcon = findViewById(R.id.ivArrow)
        progressBar = findViewById(R.id.progressbar)
        // Reading wysFont here is its first access, so the lazy loader runs once for each view
        // instance.
        hintView?.typeface = this.wysFont

    }

    override fun onLoadMore() {
        hintView!!.text = WelderexAppStringApi.text2Html(this.subtitle)
        loadMoreText!!.text = context.getString(R.string.detail_web_footer_drag,title)

        arrowIcon!!.clearAnimation()
        // Resetting flipped along with clearing the animation keeps the next onMove from starting
        // a rotate-up on an arrow that is no longer rotated.
        flipped = false
        arrowIcon!!.visibility = View.GONE
        progressBar!!.visibility = View.VISIBLE
    }
}

/*
 * Header for pulling down on the detail web page: onMove compares the pull offset with the header
 * height and shows either a drag or a release prompt built from title and subtitle. It also
 * rotates the arrow once per threshold crossing. onPrepare, onComplete and onRefresh clear the
 * arrow animation and choose which of the arrow, progress bar and success icon is visible;
 * onPrepare and onComplete also clear flipped. reset and onRelease change nothing. The child views
 * are bound in onFinishInflate, and the other callbacks dereference them with !!, so inflation
 * must finish first.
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

class DetailWebRefreshHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : SwipeRefreshHeaderLayout(context, attrs, defStyleAttr) {

    private var headerText: TextView? = null
    private var arrowIcon: ImageView? = null
    private var successIcon: ImageView? = null
    private var progressBar: ProgressBar? = null

    private val rotateUpAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.rotate_up)
    private val rotateDownAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.rotate_down)
    private var flipped: Boolean = false
    private val headerHeight: Int = resources.getDimensionPixelOffset(R.dimen.refresh_header_height_detail)
    private val wysFont: Typeface? by lazy {
        // make sure the shared resource builder is set up before loading the font
        ResourceBuilder.instance
        WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")
    }
    private var hintView: TextView? = null

    var title: String? = null
    var subtitle: String? = null


    override fun reset() {

    }

    override fun onMove(y: Int, isComplete: Boolean, automatic: Boolean) {
        if (isComplete) {
            return
        }

        this.arrowIcon!!.visibility = View.VISIBLE
        this.progressBar!!.visibility = View.GONE
        this.successIcon!!.visibility = View.GONE


        // With a threshold of 100px, y = 130 shows the release text and rotates the arrow up, and
        // y = 70 shows the drag text and rotates it back. y of exactly 100 matches neither branch,
        // so the texts and arrow keep their last state.
        if (y > headerHeight) {

            // An empty subtitle gives the same first-page text in both branches and clears the
            // hint, leaving the arrow as the only cue.
            if (TextUtils.isEmpty(subtitle)) {
                this.headerText!!.text = context.getString(R.string.detail_web_header_first,title)
                this.hintView!!.text = ""
            } else {
                this.headerText!!.text = context.getString(R.string.detail_web_header_release, title)
                this.hintView!!.text = WelderexAppStringApi.text2Html(subtitle)
            }

            if(!flipped) {
                this.arrowIcon!!.clearAnimation()
                this.arrowIcon!!.startAnimation(this.rotateUpAnimation)
                flipped = true
            }
        } else if (y < headerHeight) {
            if (flipped) {
                this.arrowIcon!!.clearAnimation()
                this.arrowIcon!!.startAnimation(this.rotateDownAnimation)
                flipped = false
            }
            if (TextUtils.isEmpty(subtitle)) {
                this.headerText!!.text = context.getString(R.string.detail_web_header_first,title)
                this.hintView!!.text = ""
            } else {
                this.headerText!!.text = context.getString(R.string.detail_web_header_drag,title)
                this.hintView!!.text = WelderexAppStringApi.text2Html(subtitle)
            }
        }

    }

    override fun onRelease() {
    }

    /**
     * Default implementation to set the prepare style.
     */
    override fun onPrepare() {
        // Clearing flipped together with the animation means the next move past the threshold
        // starts a fresh rotate-up.
        this.flipped = false
        this.successIcon!!.visibility = View.GONE
        arrowIcon!!.clearAnimation()
        // INVISIBLE rather than GONE hides the arrow but keeps its space in the layout.
        arrowIcon!!.visibility = View.INVISIBLE
        progressBar!!.visibility = View.GONE
    }

    /**
     * Default implementation to set the complete style.
     */
    override fun onComplete() {
        this.flipped = false
        this.successIcon!!.visibility = View.GONE
        arrowIcon!!.clearAnimation()
        arrowIcon!!.visibility = View.VISIBLE
        progressBar!!.visibility = View.GONE
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        hintView = findViewById(R.id.tvRefresh_key)
        headerText = findViewById(R.id.tvRefresh_header)
        arrowIcon = findViewById(R.id.ivArrow)
        successIcon = findViewById(R.id.ivSuccess)
        progressBar = findViewById(R.id.progressbar)
        hintView?.typeface = this.wysFont
    }

    /**
     * While refreshing, the progress bar replaces the arrow. flipped is not touched here; only
     * onPrepare or onComplete clear it.
     */
    override fun onRefresh() {
        this.successIcon!!.visibility = View.GONE
        arrowIcon!!.clearAnimation()
        arrowIcon!!.visibility = View.INVISIBLE
        progressBar!!.visibility = View.VISIBLE
    }
}

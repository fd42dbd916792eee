/*
 * Header for the reading view whose pull prompt offers to add or remove a bookmark, depending on
 * hasTag. onMove picks a drag or release text against the header height and rotates the arrow once
 * per threshold crossing, tracked by flipped. The lifecycle callbacks only reset the arrow and set
 * visibilities. Child views are bound in onFinishInflate and dereferenced with !! elsewhere, so
 * inflation must finish first.
 */
package cn.telleto.android.digitize.widgets.swip

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import cn.telleto.android.digitize.R

class ReadingRefreshHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : SwipeRefreshHeaderLayout(context, attrs, defStyleAttr) {
    /**
     * Setting hasTag also switches successIcon between the delete-bookmark and add-bookmark
     * images. The ?. skips that switch while successIcon is not yet bound. onMove reads the stored
     * value to choose the remove texts or the add texts.
     */
    var hasTag: Boolean = false
    set(value) {
        field = value
        if (field) {
            successIcon?.setImageResource(R.drawable.ic_delete_bookmark)
        } else {
            successIcon?.setImageResource(R.drawable.ic_add_bookmark)
        }
    }

    private var headerText: TextView? = null
    private var arrowIcon: ImageView? = null
    private var successIcon: ImageView? = null
    private var progressBar: ProgressBar? = null

    private val rotateUpAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.rotate_up)
    private val rotateDownAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.rotate_down)
    private var flipped: Boolean = false
    private val headerHeight: Int = resources.getDimensionPixelOffset(R.dimen.refresh_header_height_detail)


    override fun reset() {
    }

    override fun onMove(y: Int, isComplete: Boolean, automatic: Boolean) {
        if (isComplete) {
            return
        }

        this.arrowIcon!!.visibility = View.VISIBLE
        this.progressBar!!.visibility = View.GONE
        this.successIcon!!.visibility = View.GONE


        // With a threshold of 100px, y = 120 selects the release text and y = 60 the drag text. y
        // equal to the threshold leaves both the text and the arrow unchanged.
        if (y > headerHeight) {
            if (this.hasTag) {
                this.headerText!!.text = context.getString(R.string.detail_read_remove_release)
            } else {
                this.headerText!!.text = context.getString(R.string.detail_read_header_release)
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
            if (this.hasTag) {
                this.headerText!!.text = context.getString(R.string.detail_read_remove_drag)
            } else {
                this.headerText!!.text = context.getString(R.string.detail_read_header_drag)
            }
        }

    }

    override fun onRelease() {
    }

    /**
     * Default implementation to set the prepare style.
     */
    override fun onPrepare() {
        this.flipped = false
        this.successIcon!!.visibility = View.GONE
        arrowIcon!!.clearAnimation()
        // INVISIBLE keeps the arrow's layout space while it is hidden before a drag.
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
        val hintView: TextView? = findViewById(R.id.tvRefresh_key)
        headerText = findViewById(R.id.tvRefresh_header)
        arrowIcon = findViewById(R.id.ivArrow)
        successIcon = findViewById(R.id.ivSuccess)
        progressBar = findViewById(R.id.progressbar)
    }

    /**
     * Unlike the detail header, no progress bar is shown while refreshing: the arrow, progress bar
     * and success icon are all hidden.
     */
    override fun onRefresh() {
        this.successIcon!!.visibility = View.GONE
        arrowIcon!!.clearAnimation()
        arrowIcon!!.visibility = View.INVISIBLE
        progressBar!!.visibility = View.GONE
    }
}

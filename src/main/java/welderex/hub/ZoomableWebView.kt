/*
 * Web view with pinch zoom enabled and the on-screen zoom buttons hidden, whose touch events first
 * go through a tap gesture detector. A double tap uses currentScale to choose between zooming in
 * by 1/initScale and back out by initScale. A single tap sets singleTapConfirmed and posts a
 * TapDispatchRunnable after 100 ms. Setting initScale also sets the web view's initial scale as a
 * percentage.
 */
package welderex.hub

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView

@SuppressLint("ViewConstructor")
class ZoomableWebView(context: BaseApplication?, jsInterface: WordPageJsInterface, requestListener: OnWelderexWebLoadListener) :
    WelderexWebView(context, jsInterface, requestListener) {

    private val TAG by lazy<String> {
        ZoomableWebView::class.java.simpleName
    }

    var initScale: Float = 1f
        set(value) {
            field = value
            // E.g. initScale 0.5 gives setInitialScale(50).
            setInitialScale((value * 100).toInt())
        }

    var imageWidth: Double = 0.0

    var imageHeight: Double = 0.0

    /**
     * Read by onDoubleTap to choose the zoom direction.
     */
    var currentScale: Float = 1f

    var topGap: Double = 0.0

    var jsInterface: WordPageJsInterface? = null

    var tapEvent: MotionEvent? = null

    var singleTapConfirmed: Boolean = false

    /**
     * Created on first touch; as an inner class it reads and writes this view's fields.
     */
    private val gestureDetector: TapGestureDetector? by lazy {
        TapGestureDetector(context)
    }

    init {
        // Built-in controls keep pinch zoom working while their overlay buttons stay hidden.
        this.settings?.displayZoomControls = false
        this.settings?.builtInZoomControls = true
        this.settings?.setSupportZoom(true)
    }

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        // When the detector reports an event handled, such as a double tap, the web view's own
        // touch handling is skipped for that event.
        if (this.gestureDetector?.onTouchEvent(motionEvent) == true) {
            return true
        }
        return super.onTouchEvent(motionEvent)
    }

    inner class TapGestureDetector(context: Context?) : GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

        override fun onDoubleTap(e: MotionEvent): Boolean {
            WelderexLogApi.error(TAG, "onDoubleTap() time=" + System.currentTimeMillis() + " currentScale=" + currentScale + " initScale=" + initScale + " topGap=" + topGap + " contentHeight=" + contentHeight)
            // Above 1.2 times initScale counts as zoomed in: with initScale 0.5, a currentScale of
            // 0.7 exceeds 0.6 and zooms by 0.5, while 0.55 zooms by 2.
            if (currentScale.toDouble() > initScale * 1.2) {
                zoomBy(initScale)
            } else {
                // Only the zoom-in branch records the tap event.
                tapEvent = e
                zoomBy(1f / initScale)
            }
            return true
        }

        /**
         * GestureDetector calls this only after the double-tap timeout passes with no second tap,
         * so a double tap never also counts as a single tap.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            WelderexLogApi.error(TAG, "onSingleTapConfirmed() time=" + System.currentTimeMillis())
            singleTapConfirmed = true
            postDelayed(TapDispatchRunnable(this@ZoomableWebView, 1), 100)
            return super.onSingleTapConfirmed(e)
        }
    })
}

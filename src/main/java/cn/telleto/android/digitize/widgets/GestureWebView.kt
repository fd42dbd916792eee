/*
 * Extends the base web view so every touch event goes first through a lazily built gesture
 * detector. A double tap compares currentScale with initScale to choose a zoomBy factor. A
 * confirmed single tap raises a flag, and a delayed check reports it to jsInterface. Setting
 * initScale also applies it as the view's initial scale.
 */
package cn.telleto.android.digitize.widgets

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageWebActivity
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.js.WelderexBaseInterface
import com.welderex.web.view.WelderexWebView

class GestureWebView @JvmOverloads constructor(application: BaseApplication, baseInterface: WelderexBaseInterface, activity: SceneImageWebActivity) : WelderexWebView(application, baseInterface, activity) {

    var topGap: Double = 0.0
    var imageWidth: Double = 0.0
    var imageHeight: Double = 0.0
     /**
      * Set to the double-tap event only when the onDoubleTap else branch runs.
      */
     var tapEvent: MotionEvent? = null
     var jsInterface:WordPageJsInterface? = null

    private val TAG: String by lazy {
        "GestureWebView"
    }

    /**
     * Lazily created GestureDetector handling double and single taps
     */
    private val gestureDetectorLazy = lazy {
        // Built on first access from onTouchEvent, with the application as the context.
        WebGestureDetector(application, object : GestureDetector.SimpleOnGestureListener() {

            override fun onDoubleTap(e: MotionEvent): Boolean {
                WelderexLogApi.error(TAG,"onDoubleTap() time=${System.currentTimeMillis()} currentScale=${currentScale} initScale=${initScale} topGap=${topGap} contentHeight=${contentHeight}")
                // The threshold is 1.2 times initScale. With initScale 2 and currentScale 2.5
                // (above 2.4), zoomBy(2) runs. At 2.4 or below, zoomBy(0.5) runs and the event is
                // kept in tapEvent.
                if (currentScale > initScale * 1.2) {
                    zoomBy((initScale))
                }else{
                    tapEvent = e
                    zoomBy((1 / initScale))

                }
                return true
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                WelderexLogApi.error(TAG,"onSingleTapConfirmed() time=${System.currentTimeMillis()}")
                singleTapConfirmed = true
                // The flag is checked again 100 ms later, so the JS callback runs only if the flag
                // is still true then. The runnable clears it afterwards.
                postDelayed({
                    if (singleTapConfirmed) {
                        jsInterface?.onPostSingleTapText(singleTapConfirmed)
                        singleTapConfirmed = false
                    }
                },100)
                return super.onSingleTapConfirmed(e)
            }
        })
    }

    /**
     * 获取gestureDetector
     */
    private fun getGestureDetector(): WebGestureDetector {
        return gestureDetectorLazy.value
    }

    var initScale: Float = 1f
    set(value) {
        field = value
        // setInitialScale takes a percentage, so 1.5f becomes 150.
        setInitialScale((value * 100).toInt())
    }

    var currentScale: Float = 1f

    init {
        settings?.setDisplayZoomControls(false)
        settings?.setBuiltInZoomControls(true);
        settings?.setSupportZoom(true);
    }

    /**
     * touch event holder
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When the detector reports an event as handled, the WebView's own onTouchEvent is skipped
        // for it.
        if (getGestureDetector()?.onTouchEvent(event) == true) return true
        return super.onTouchEvent(event)
    }

    /**
     * web page touch event receiver
     */
    class WebGestureDetector : GestureDetector {
        constructor(context: Context, listener: OnGestureListener) : super(context, listener)
    }

    /**
     * Shared by onSingleTapConfirmed and its delayed runnable. Setting it false before the 100 ms
     * delay ends stops the callback.
     */
    var singleTapConfirmed: Boolean = false
}

/*
 * Handles a tap on one stroke step. It cancels pending animation messages and draws every stroke
 * before the step's first stroke at once in the animating color. It then animates from that stroke
 * onward through the view's usual per-frame handler loop.
 */
package com.welderex.ciku.component

import android.view.View

import com.welderex.ciku.component.WordStrokeAnimView.AppStrokeStepInfo
import com.welderex.framework.base.AppBaseBindingAdapter
import com.welderex.log.api.WelderexLogApi

class StrokeStepItemClickListener(private val animView: WordStrokeAnimView): AppBaseBindingAdapter.OnItemClickListener<AppStrokeStepInfo> {

    override fun onItemClick2(view: View, position: Int, item: AppStrokeStepInfo) {
        animView.mainHandler.removeCallbacksAndMessages(null)
        // Throws if the step has no stroke id; the value is the index of the step's first stroke.
        animView.currentStroke = item.strokeId!!
        WelderexLogApi.nLog("${animView.logTag}->onItemClick() play stroke() position=$position stroke_id=${animView.currentStroke}")
        animView.clearCanvasAndInvalidate2()
        animView.canvasExecutor2(animView.canvas) {
            animView.viewPaint.color = animView.animatingColor
            for (n in 0 until animView.currentStroke) {
                animView.createStrokePath2(animView.canvas, n)
            }
        }
        animView.drawStrokeOrderAnimate2()
    }
}

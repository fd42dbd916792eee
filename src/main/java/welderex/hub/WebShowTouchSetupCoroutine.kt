/*
 * Prepares touch handling on a web page activity: it creates the gesture detector once with long
 * press off, routes web view touches to a listener, and after 500 ms posts a switch task with
 * argument 5.
 */
package welderex.hub

import android.view.GestureDetector

import com.welderex.policy.ui.AppWebShowActivity

import kotlinx.coroutines.delay

class WebShowTouchSetupCoroutine(private val activity: AppWebShowActivity) {

    suspend fun setup() {
        if (activity.gestureDetector == null) {
            activity.gestureDetector = GestureDetector(activity, activity)
            activity.gestureDetector?.setIsLongpressEnabled(false)
        }
        val webView = activity.webView
        activity.touchView = webView
        if (webView == null) return
        webView.setOnTouchListener(WebShowTouchListener(activity))
        delay(500)
        activity.touchView?.post(SwitchRunnable(activity, 5))
    }
}

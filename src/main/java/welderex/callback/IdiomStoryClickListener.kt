/*
 * Handles two buttons of the idiom story web screen, chosen by mode. Mode 0 acts as back, and any
 * other mode opens VideoMicrolessonActivity with the activity's current dtype and lessonId as
 * extras.
 */
package welderex.callback

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.home.ui.HomeModuleIdiomStoryWebActivity
import cn.telleto.android.digitize.module.home.ui.VideoMicrolessonActivity

class IdiomStoryClickListener(val activity: HomeModuleIdiomStoryWebActivity, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Back steps through the web view's own history first and then tells the page
                // through the JS interface. The activity itself goes back only when there is no
                // history or no web view.
                if (activity.webView != null && activity.webView!!.canGoBack()) {
                    activity.webView!!.goBack()
                    activity.jsInterface?.onBackEvent()
                    activity.jsInterface?.callJsMethod("updatePage")
                } else {
                    activity.onBackPressed()
                }
            }
            else -> {
                val intent = Intent(activity.currentActivity, VideoMicrolessonActivity::class.java)
                intent.putExtra("extra_dtype", activity.dtype)
                intent.putExtra("extra_id", activity.lessonId)
                activity.startActivity(intent)
            }
        }
    }
}

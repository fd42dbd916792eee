package cn.telleto.android.digitize.module.home.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import cn.telleto.android.digitize.module.base.BaseActivity

/**
 * Page jumps of the home lesson tab. Modules open through the activity's module routing
 * (openHomeModuleById); web links open in a browser.
 */
object PageSkipUtil {

    fun startNavigationActivity(activity: Activity?) {
        (activity as? BaseActivity)?.openHomeModuleById("3030")
    }

    // Opens one unit (unionId) of the module; homeSrc and position only describe where the click came from.
    fun startUnitDetailActivity(activity: Activity?, unionId: Int, moduleId: Int, homeSrc: String?, position: String?) {
        (activity as? BaseActivity)?.openHomeModuleById(moduleId.toString(), "1", unionId.toString())
    }

    fun startEntryAssessmentActivity(activity: Activity?, type: Int) {
        (activity as? BaseActivity)?.openHomeModuleById("1037", "1", type.toString())
    }

    fun startWebJsActivity(activity: Activity?, enableJs: Boolean, url: String?) {
        if (activity == null || url.isNullOrEmpty()) return
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}

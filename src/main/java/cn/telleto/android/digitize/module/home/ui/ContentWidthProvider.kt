/*
 * Returns, on each call, the activity's screen pixel width minus dip2px(36f), read from current
 * display metrics.
 */
package cn.telleto.android.digitize.module.home.ui

import com.welderex.framework.api.WelderexAppUiApi

class ContentWidthProvider(
    private val activity: HomeLessonListActivity
) : () -> Int {
    override fun invoke() =
        activity.resources.displayMetrics.widthPixels - WelderexAppUiApi.dip2px(36f)
}

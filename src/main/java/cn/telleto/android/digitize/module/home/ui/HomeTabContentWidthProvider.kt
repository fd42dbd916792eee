/*
 * Returns, on each call, the fragment's screen pixel width minus dip2px(36f), read from current
 * display metrics.
 */
package cn.telleto.android.digitize.module.home.ui

import com.welderex.framework.api.WelderexAppUiApi

class HomeTabContentWidthProvider(
    private val fragment: HomeTabLessonFragment
) : () -> Int {
    override fun invoke() =
        fragment.resources.displayMetrics.widthPixels - WelderexAppUiApi.dip2px(36f)
}

/*
 * Game banner width is the screen width in pixels minus 36 dp converted to pixels.
 */
package cn.telleto.android.digitize.module.home.ui

import com.welderex.framework.api.WelderexAppUiApi

internal class HomeTabLessonAdapterGameBannerWidth(private val fragment: HomeTabLessonFragment) : () -> Int {
    override fun invoke() =  fragment.resources.displayMetrics.widthPixels - WelderexAppUiApi.dip2px(36F)
}

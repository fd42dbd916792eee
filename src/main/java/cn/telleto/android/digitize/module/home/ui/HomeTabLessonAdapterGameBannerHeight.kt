/*
 * Derives the game banner height from its width, keeping a fixed 1017:573 aspect ratio.
 */
package cn.telleto.android.digitize.module.home.ui

internal class HomeTabLessonAdapterGameBannerHeight(private val adapter: HomeTabLessonFragment.HomeTabLessonAdapter) : () -> Int {
    override fun invoke(): Int = adapter.gameBannerWidth * 573 / 1017
}

package cn.telleto.android.digitize.module.home.ui

/**
 * Integer math truncates: an item width of 1000 gives 573000 / 1017 = 563.
 */
class HomeTabItemWidthProvider(
    private val adapter: HomeTabLessonFragment.HomeTabLessonAdapter
) : () -> Int {
    // Scales the item width by the 573:1017 image ratio
    override fun invoke() =
        adapter.gameBannerWidth * 573 / 1017
}

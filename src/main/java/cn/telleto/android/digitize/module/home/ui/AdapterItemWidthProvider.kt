package cn.telleto.android.digitize.module.home.ui

/**
 * Integer math truncates: a banner width of 1000 gives 573000 / 1017 = 563.
 */
class AdapterItemWidthProvider(
    private val adapter: HomeLessonListActivity.MyAdapter
) : () -> Int {
    // Scales the banner width by the 573:1017 image ratio
    override fun invoke() =
        adapter.gameBannerWidth * 573 / 1017
}

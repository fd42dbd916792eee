/*
 * Handles a click on a lesson card, using the four values fixed at construction. The adapter only
 * supplies the Context for the Intent, the entity supplies the id, dtype and page path, and the
 * recommendation supplies the content id. The video path runs in a coroutine launched on the
 * fragment's own scope.
 */
package cn.telleto.android.digitize.module.home.ui

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.RecommendTodayInfo
import kotlinx.coroutines.launch

/**
 * [RecommendTodayInfo.dtype]为5017和5018时在协程中处理，
 * 其他则打开[HomeModuleIdiomStoryWebActivity]详情页
 */
class LessonCardClickListener(
    val recommendTodayInfo: RecommendTodayInfo,
    val lessonFragment: HomeTabLessonFragment,
    val adapter: HomeTabLessonFragment.HomeTabLessonAdapter,
    val entity: HomeModuleInfo.HomeModuleIntroInfo,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (recommendTodayInfo.dtype == "5017" || recommendTodayInfo.dtype == "5018") {

            lessonFragment.launch {
                lessonFragment.openLessonVideo(recommendTodayInfo)
            }
            // Returning here means a video card never also opens the detail page.
            return
        }

        val i = Intent(adapter.context, HomeModuleIdiomStoryWebActivity::class.java)
        i.putExtra("extra_id", entity.id)
        i.putExtra("extra_data", entity.dtype)
        i.putExtra("extra_html", entity.recommend_path)
        i.putExtra("extra_page", "go_to_detail_page")
        i.putExtra("extra_content_id", recommendTodayInfo.uwid)
        // The Intent is built from the adapter's context but started through the fragment.
        lessonFragment.startActivity(i)
    }
}

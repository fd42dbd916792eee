/*
 * Handles a tap on a lesson recommendation in the home tab list and picks an action from the
 * recommendation's dtype. Two dtype values start a coroutine job on the fragment. Any other value
 * opens the idiom story web activity, passing the module entry's id, dtype and path together with
 * the recommendation's uwid. The constructor only stores its four arguments, so the listener holds
 * the fragment and adapter for as long as a view keeps it.
 */
package welderex.hub

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.home.ui.HomeModuleIdiomStoryWebActivity
import cn.telleto.android.digitize.module.home.ui.HomeTabLessonFragment
import cn.telleto.android.digitize.module.home.ui.HomeTabLessonFragment.HomeTabLessonAdapter.VideoPlayerLaunchJob
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.RecommendTodayInfo
import kotlinx.coroutines.launch

class LessonItemClickListener(
    recommendTodayInfo: RecommendTodayInfo,
    fragment: HomeTabLessonFragment,
    adapter: HomeTabLessonFragment.HomeTabLessonAdapter,
    entity: HomeModuleInfo.HomeModuleIntroInfo
) : View.OnClickListener {
    /** The recommendation that was clicked. */
    val recommendTodayInfo: RecommendTodayInfo
    /** The fragment hosting the list. */
    val fragment: HomeTabLessonFragment
    /** The adapter of the list. */
    val adapter: HomeTabLessonFragment.HomeTabLessonAdapter
    /** The module entry of the clicked item. */
    val entity: HomeModuleInfo.HomeModuleIntroInfo

    init {
        this.recommendTodayInfo = recommendTodayInfo
        this.fragment = fragment
        this.adapter = adapter
        this.entity = entity
    }

    override fun onClick(v: View) {
        val dtype = recommendTodayInfo.dtype
        // The constant is compared first, so a null dtype falls through to the web page branch.
        if (("5017" == dtype) || ("5018" == dtype)) {
            // These types are handled in a coroutine on the fragment's scope.
            fragment.launch(block = VideoPlayerLaunchJob(fragment, recommendTodayInfo, null))
        } else {
            // The intent is built from the adapter's context but started through the fragment.
            val i: Intent = Intent(adapter.context, HomeModuleIdiomStoryWebActivity::class.java)
            i.putExtra("extra_id", entity.id)
            i.putExtra("extra_data", entity.dtype)
            i.putExtra("extra_html", entity.recommend_path)
            i.putExtra("extra_page", "go_to_detail_page")
            i.putExtra("extra_content_id", recommendTodayInfo.uwid)
            fragment.startActivity(i)
        }
    }
}

/*
 * ViewPager2 adapter that creates one SceneImageShowFragment per entry in wordInfos, passing its
 * position, uwid and img.compPic.
 */
package welderex.hub

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowFragment
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowPageActivity
import cn.telleto.android.digitize.pojo.WordDiscriminationInfo

class SceneImagePagerAdapter(activity: SceneImageShowPageActivity) :
    FragmentStateAdapter(activity) {

    /**
     * A null list shows zero pages; after replacing it, the adapter must be notified before pages
     * change.
     */
    @JvmField
    var wordInfos: List<WordDiscriminationInfo>? = null

    override fun getItemCount(): Int {
        return wordInfos?.size ?: 0
    }

    override fun createFragment(position: Int): Fragment {
        // A null uwid becomes an empty string, and a missing img or compPic passes null as the
        // picture.
        val wordInfo = wordInfos?.get(position)
        return SceneImageShowFragment.newInstance(
            position,
            wordInfo?.uwid ?: "",
            wordInfo?.img?.compPic
        )
    }
}

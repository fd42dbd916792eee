/*
 * Pager adapter that makes one SceneImageShowFragment per word in items, passing its position, its
 * uwid (empty when null) and its compressed picture.
 */
package cn.telleto.android.digitize.module.sceneimage.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowFragment
import cn.telleto.android.digitize.pojo.WordDiscriminationInfo

class SceneImagePagesAdapter (activity: FragmentActivity) : FragmentStateAdapter(activity){
    internal  var items: List<WordDiscriminationInfo>? = null
    /**
     * This replaces the list without notifying the pager; the caller must notify it for the change
     * to show.
     */
    fun setItems(items: List<WordDiscriminationInfo>) {
        this.items = items
    }
    override fun getItemCount(): Int {
        return items?.size?:0
    }



    override fun createFragment(position: Int): Fragment {
        val item = items?.get(position)
        return SceneImageShowFragment.newInstance(position, item?.uwid?:"", item?.img?.compPic)
    }
}

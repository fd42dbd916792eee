/*
 * Reacts to observed list updates for a ReviewWordsListFragment, with kind choosing the target.
 * Kind 0 treats the list as index headers for the side scroller, and any other kind treats it as
 * the word list handed to the adapter.
 */
package welderex.callback

import android.view.View

import androidx.lifecycle.Observer

import com.chad.library.adapter.base.entity.MultiItemEntity

import cn.telleto.android.digitize.databinding.FragmentDictIndexBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.lesson.ui.ReviewWordsListFragment

/**
 * 数据列表变化 时的 回调
 */
class ReviewWordsListObserver(val reviewWordsListFragment: ReviewWordsListFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(objects: Any?) {
        when (kind) {
            0 -> {
                objects as List<String>

                // This cast smart-casts the fragment so that getDataBinding() can be called.
                reviewWordsListFragment as BaseVmDbFragment<*, *>
                // The scroller appears only with more than four headers: five entries show it, and
                // four or fewer hide it.
                if (objects.size > 4) {
                    (reviewWordsListFragment.getDataBinding() as FragmentDictIndexBinding).qibIndexScroller
                        .setBookIndexHeadersForList(
                            objects)
                    (reviewWordsListFragment.getDataBinding() as FragmentDictIndexBinding).qibIndexScroller.setVisibility(
                        View.VISIBLE)
                } else {
                    (reviewWordsListFragment.getDataBinding() as FragmentDictIndexBinding).qibIndexScroller.setVisibility(
                        View.GONE)
                }
            }
            else -> {
                // When wordAdapter is null the list is never read. Otherwise a null list throws at
                // !!, and the adapter receives a new mutable copy.
                objects as List<String>?

                reviewWordsListFragment.wordAdapter?.setList(objects!!.toMutableList() as MutableList<MultiItemEntity>)
            }
        }
    }
}

/*
 * Handles clicks on the word index list: group rows (viewType 0) expand or collapse their children
 * in place, and all other rows open the word search screen. Before it opens that screen, it builds
 * a queue of uwids in display order, stores the queue through WelderexAppResApi, and passes the
 * clicked word's place in that queue as an extra.
 */
package welderex.hub

import android.content.Intent
import android.view.View

import cn.telleto.android.digitize.module.dict.ui.WordIndexV5ListFragment
import cn.telleto.android.digitize.module.dict.ui.WordSearchV5Activity
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.pojo.WordIndexV5Info

import com.welderex.framework.api.WelderexAppResApi

class WordIndexItemClickListener(val fragment: WordIndexV5ListFragment) :
    BaseBindingAdapter.OnItemClickListener2 {
    override fun onItemClick(position: Int, view: View) {
        if (position < 0) return
        val indexItem = fragment.listAdapter.getItem(position)
        if (indexItem?.viewType == 0) {
            if (indexItem.isExpanded) {
                // Collapsing rebuilds the list without the rows whose indexParentKey matches this
                // group's indexKey.
                fragment.listAdapter
                    .setData(
                        fragment.listAdapter.items?.filter {
                            it.indexParentKey != indexItem.indexKey
                        } as? ArrayList<WordIndexV5Info>)
                indexItem.isExpanded = false
            } else {
                (fragment.listAdapter.items as ArrayList<WordIndexV5Info>)
                    .addAll(position + 1, indexItem.childList)
                indexItem.isExpanded = true
            }
            // A full refresh is used because rows may have been inserted or removed.
            fragment.listAdapter.notifyDataSetChanged()
        } else if (indexItem != null) {
            val uwidList = ArrayList<String>()
            fragment.listAdapter.items?.forEach {
                // A collapsed group stands in for its hidden children, so the children's uwids are
                // queued instead; rows without a uwid add nothing.
                if (it.childList.isNotEmpty() && !it.isExpanded) {
                    it.childList.forEach { innerItem ->
                        innerItem.uwid?.let { uwidList.add(it) }
                    }

                } else {
                    it.uwid?.let { uwidList.add(it) }
                }
            }
            // indexOf returns -1 when the clicked uwid is not in the queue, for example when that
            // uwid is null.
            val uwidIndex = uwidList.indexOf(indexItem.uwid)

            WelderexAppResApi.setUwidQueue(uwidList)
            val wordExtraInfo = WordExtraInfo(indexItem.uwid)
            wordExtraInfo.uwidIndex = uwidIndex
            wordExtraInfo.indexTitle =
                indexItem.dictWord?.word
            fragment.startActivity(
                Intent(
                    fragment.requireContext(),
                    WordSearchV5Activity::class.java
                ).apply {
                    this.putExtra(
                        "extra_data",
                        wordExtraInfo
                    )
                    this.putExtra(
                        "detail_type",
                        "detail_type_index"
                    )
                }
            )
        }
    }
}

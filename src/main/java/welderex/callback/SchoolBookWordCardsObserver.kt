/*
 * Feeds LiveData values into a word card detail fragment, and type tells how to cast each value.
 * Type 0 gets a Pair for the SVG view, 1 the list of pinyin entries, 2 a Pair of position and
 * count, and any other type a list of tab titles. A value of the wrong type makes the cast throw.
 */
package welderex.callback

import android.view.View
import androidx.lifecycle.Observer
import cn.telleto.android.digitize.databinding.FragmentBookLessonCardBinding
import cn.telleto.android.digitize.module.lesson.ui.SchoolBookWordCardsDetailFragment
import cn.telleto.android.digitize.pojo.ChinesePinyinEntity
import com.welderex.log.api.WelderexLogApi

class SchoolBookWordCardsObserver(val fragment: SchoolBookWordCardsDetailFragment, val type: Int) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (type) {
            //svg字符
            0 -> {
                it as Pair<*, *>
                val binding = fragment.dataBinding
                WelderexLogApi.error(fragment.logTag, "SVG加载：${fragment.viewModel.currentUwid}${it.first}")

                // An empty second item hides both the web view and the zoom button. A null second
                // item fails the CharSequence cast instead.
                if ((it.second as CharSequence).length == 0) {
                    binding.webviewContent.visibility = View.GONE
                    binding.ivZoomBig.visibility = View.GONE
                } else {
                    binding.webviewContent.visibility = View.VISIBLE
                    binding.ivZoomBig.visibility = View.VISIBLE
                    // second is cast to String here, so it must be a String and not just any
                    // CharSequence.
                    fragment.jsInterface.loadNewSvg(it.first as String, 0, it.second as String)
                }
            }
            //数据列表
            1 -> {
                it as List<ChinesePinyinEntity>
                val adapter = fragment.pinyinAdapter
                adapter.setNewInstance(it.toMutableList())

                // The first entry with a non-empty svgFileString is selected. For example, entries
                // whose svg strings are empty, null and filled select position 2. If no entry has
                // one, position 0 is used, even for an empty list.
                val selectedEntity = it.firstOrNull { entity ->
                    !entity.svgFileString.isNullOrEmpty()
                }

                if (selectedEntity == null) {
                    fragment.viewModel.changeWordByPos(0)
                    fragment.pinyinAdapter.setSelectedPosition(0)
                } else {
                    val selectedPosition = it.indexOf(selectedEntity)
                    fragment.viewModel.changeWordByPos(selectedPosition)
                    fragment.pinyinAdapter.setSelectedPosition(selectedPosition)
                }
            }
            2 -> {
                it as Pair<*, *>
                val binding = fragment.dataBinding
                // Either item may be null and is bound as it is.
                binding.pos = it.first as Int?
                binding.count = it.second as Int?
            }
            else -> {
                it as List<String>?
                if (!it.isNullOrEmpty()) {
                    val tabFlipDetails = (fragment.dataBinding).tabFlipDetails
                    tabFlipDetails.visibility = View.VISIBLE
                    tabFlipDetails.setTabData(it.toTypedArray())

                } else {
                    (fragment.dataBinding).tabFlipDetails.visibility = View.GONE
                }
            }
        }
    }

}

/*
 * Drives the index tip and the list position from a quick index bar. Selecting an entry shows its
 * title in tvIndexScrollerTip and scrolls the fragment's list so that the matching row is at the
 * top. Lifting the finger hides the tip again.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.databinding.FragmentDictIndexBinding
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageListFragment
import cn.telleto.android.digitize.pojo.WordDiscriminationHeaderInfo
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import cn.telleto.android.digitize.widgets.QuickIndexBar

class SceneIndexScrollListener(private val fragment: SceneImageListFragment) :
    QuickIndexBar.OnIndexSelectListener {
    override fun onTouchEnd() {
        (fragment.dataBinding as FragmentDictIndexBinding).tvIndexScrollerTip.visibility = View.GONE
    }

    override fun onLetterSelected(
        indexInfo: IndexIndicatorInfo,
        position: Float,
        fullAlphabet: Boolean,
    ) {
        // Fall back to the label when the indicator has no title
        val title = indexInfo.title ?: indexInfo.label ?: return
        (fragment.dataBinding as FragmentDictIndexBinding).tvIndexScrollerTip.visibility = View.VISIBLE
        (fragment.dataBinding as FragmentDictIndexBinding).tvIndexScrollerTip.text = title
        val slash = fragment.getString(R.string.code_slash)
        // When the title equals the slash string, ignoring case, the list is scanned from its end,
        // so the last non-null item of view type 101 is the one brought to the top.
        if (slash.equals(title, ignoreCase = true)) {
            for (index in fragment.adapter.data.size - 1 downTo 0) {
                val data = fragment.adapter.getItem(index)
                if (data != null && fragment.adapter.getItemViewType(index) == 101) {
                    fragment.layoutManager.scrollToPositionWithOffset(index, 0)
                    break
                }
            }
        } else {
            // Otherwise the list is scrolled to the first header whose headText equals the title,
            // ignoring case; for example, title "b" matches header "B". With no match the list
            // stays where it is, while the tip still shows the title.
            fragment.adapter.data.forEachIndexed { index, data ->
                if (data is WordDiscriminationHeaderInfo && !data.headText.isNullOrBlank()
                    && data.headText.equals(title, ignoreCase = true)) {
                    fragment.layoutManager.scrollToPositionWithOffset(index, 0)
                    return
                }
            }
        }
    }
}

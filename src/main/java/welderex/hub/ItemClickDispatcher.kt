/*
 * Routes list item clicks for two kinds of host, chosen by count. With 0, the host is an
 * IndexSecondLevelFragment whose single-selection highlight moves to the clicked entry. Any other
 * value treats the host as a DialogWordShow that opens the clicked word. The selected row is kept
 * on the fragment as scrollTargetIndex, which is read and rewritten here.
 */
package welderex.hub

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.index.ui.IndexSecondLevelFragment
import cn.telleto.android.digitize.widgets.dialog.DialogWordShow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class ItemClickDispatcher(
    private val host: Fragment,
    private val count: Int
) : OnItemClickListener
{
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
    {
        when (count)
        {
            0 ->
            {
                // A host of the wrong type for count 0 throws ClassCastException; with no listener
                // set, the click does nothing, not even highlighting.
                if ((host as IndexSecondLevelFragment).levelSelectListener != null)
                {
                    val model = adapter.data[position] as BookIndexInfo
                    if (!model.isDisabled)
                    {
                        // A negative index means nothing is selected yet, so only the new row is
                        // highlighted.
                        if (host.scrollTargetIndex >= 0)
                        {
                            val oldModel = adapter.data[host.scrollTargetIndex] as BookIndexInfo
                            oldModel.isSelected = false
                            adapter.notifyItemChanged(host.scrollTargetIndex)
                        }
                        model.isSelected = true
                        adapter.notifyItemChanged(position)
                        host.scrollTargetIndex = position
                        val section = model.section
                        // The selection has already moved here, so an entry without a tagged
                        // section stays highlighted but is not reported.
                        if (section == null || TextUtils.isEmpty(section.getTag()))
                        {
                            return
                        }
                        section.setWord(
                            host.viewModel.lookupWord(section.getTag())
                        )
                        host.levelSelectListener!!.onItemSelected(section)
                    }
                }
            }
            else ->
            {
                val dialog = host as DialogWordShow
                // The word is opened only when it is non-empty and the dialog sits inside a
                // BaseFragment; otherwise the click is dropped.
                val word = dialog.wordAdapter?.getItem(position) as String?
                if (!word.isNullOrEmpty() && dialog.parentFragment is BaseFragment)
                {
                    (dialog.parentFragment as BaseFragment).openWordByUwid(word)
                }
            }
        }
    }
}

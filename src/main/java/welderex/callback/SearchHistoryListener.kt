/*
 * Handles the history list of SearchEnglishV5HistoryFragment. A tap parses the stored string into
 * WordExtraInfo, hides the keyboard and navigates to the word detail destination, passing that
 * entry's word_uwid. Scroll changes are compared only on the vertical offset.
 */
package welderex.callback

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ext.navigateSafely
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishV5HistoryFragment
import cn.telleto.android.digitize.pojo.WordExtraInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.welderex.framework.api.WelderexAppKeyboardApi

class SearchHistoryListener(val fragment: SearchEnglishV5HistoryFragment) :
    OnItemClickListener,
    NestedScrollView.OnScrollChangeListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // When the adapter or its data is null, the tap does nothing.
        fragment.historyAdapter?.data?.let {
            val wordUwid = WordExtraInfo(it[position] as String).word_uwid
            // The focused view is looked up through the fragment's activity and window, so null
            // may be passed when either is missing.
            WelderexAppKeyboardApi.hideKeyboard(fragment.activity?.window?.currentFocus)
            // The uwid travels in the bundle under the arg_uwid key.
            fragment.findNavController().navigateSafely(
                R.id.action_searchEnglishV5HistoryFragment_to_wordDetailV5Fragment,
                bundleOf("arg_uwid" to wordUwid)
            )
        }
    }

    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        if (scrollY != oldScrollY) {
            fragment.activity.let {

            }
        }
    }

}

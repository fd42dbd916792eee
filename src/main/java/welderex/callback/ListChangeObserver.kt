package welderex.callback

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.databinding.FragmentFuluCkxxListBinding
import cn.telleto.android.digitize.module.dict.ui.FuluCkxxListFragment

/** Observer that either updates the index headers or refreshes the collect status, selected by [kind]. */
class ListChangeObserver(val fragment: FuluCkxxListFragment, val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(it: Any?) {
        // Kind 0 passes the nullable header list to the index scroller. Any other kind casts the
        // value to String? but ignores it and only refreshes the collect status.
        when (kind) {
            0 -> { val list = it as List<String>?; val c = fragment; val dataBinding = c.dataBinding as FragmentFuluCkxxListBinding; dataBinding.qibIndexScroller.setBookIndexHeadersForList(list) }
            else -> { it as String?; val c = fragment; c.parentViewModel.reloadCkxxDatas() }
        }
    }
}

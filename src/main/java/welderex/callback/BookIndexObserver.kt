/*
 * Pushes each new list of index headers into the book index scroller. Kind 0 only updates the
 * headers, while any other kind first makes the scroller visible and then sets them.
 */
package welderex.callback

import android.view.View

import androidx.lifecycle.Observer

import cn.telleto.android.digitize.databinding.FragmentDictIndexBinding

class BookIndexObserver(val binding: FragmentDictIndexBinding, val kind: Int) : Observer<List<String>> {
    override fun onChanged(it: List<String>) {
        when (kind) {
            0 -> {
                binding.qibIndexScroller.setBookIndexHeadersForList(it)
            }

            else -> {
                binding.qibIndexScroller.run {
                    visibility = View.VISIBLE
                    setBookIndexHeadersForList(it)
                }
            }
        }
    }
}

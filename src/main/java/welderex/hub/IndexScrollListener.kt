/*
 * Keeps a dictionary index list's side scroller and header title in step with the first visible
 * row. Both callbacks start from the first visible item: a WordIndexHeaderInfo supplies the name
 * directly, and any other item is mapped back to its nearest header with findHeaderPosition.
 * onScrollStateChanged sets the adapter's indexTitle and notifies a row at once. onScrolled acts
 * only when dy is 0 and posts a header task to the scroller. Any failure in either path goes to
 * reportFailure.
 */
package welderex.hub

import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.FragmentDictIndexBinding
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.dict.ui.WordsIndexListFragment
import cn.telleto.android.digitize.pojo.WordIndexHeaderInfo
import com.welderex.log.api.WelderexLogApi

class IndexScrollListener(
    private val fragment: WordsIndexListFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        WelderexLogApi.info(this@IndexScrollListener.fragment.logTag, "onScrollStateChanged:${newState}")

        super.onScrollStateChanged(recyclerView, newState)

        // State 1 is SCROLL_STATE_DRAGGING, so the keyboard is hidden once a drag starts, but only
        // inside WordSearchActivity.
        if (newState == 1 && this@IndexScrollListener.fragment.activity is WordSearchActivity) {
            (this@IndexScrollListener.fragment.activity as WordSearchActivity).hideInput()
        }
        try {
            val findFirstVisibleItemPosition =
                this@IndexScrollListener.fragment.layoutManager.findFirstVisibleItemPosition()
            // A null item leaves the scroller and header untouched.
            val item = this@IndexScrollListener.fragment.adapter.getItem(findFirstVisibleItemPosition) ?: return

            (item as? WordIndexHeaderInfo)?.let {
                (this@IndexScrollListener.fragment.dataBinding as FragmentDictIndexBinding).qibIndexScroller.setmTouchIndexSimple(
                    it.name.toString()
                )
                this@IndexScrollListener.fragment.adapter.indexTitle = it.name
                // The 776 payload asks the adapter for a partial rebind of that row; the
                // header-lookup branch uses the same payload.
                this@IndexScrollListener.fragment.adapter.notifyItemChanged(
                    findFirstVisibleItemPosition,
                    776
                )
            } ?: run {
                // For a non-header item, the header is the nearest WordIndexHeaderInfo at or
                // before that item's own position.
                val itemPosition =
                    findHeaderPosition(this@IndexScrollListener.fragment.adapter.getItemPosition(item))
                (this@IndexScrollListener.fragment.adapter.getItem(itemPosition) as? WordIndexHeaderInfo)?.let {
                    (this@IndexScrollListener.fragment.dataBinding as FragmentDictIndexBinding).qibIndexScroller.setmTouchIndexSimple(
                        it.name.toString()
                    )
                    this@IndexScrollListener.fragment.adapter.indexTitle = it.name
                    // Here the row notified is the header's position, not the first visible one.
                    this@IndexScrollListener.fragment.adapter.notifyItemChanged(
                        itemPosition,
                        776
                    )
                }
            }

        } catch (e: Throwable) {
            // Throwables such as a failed dataBinding cast are reported instead of escaping the
            // scroll callback.
            reportFailure(e)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        WelderexLogApi.info(this@IndexScrollListener.fragment.logTag, "onScrolled:${dy}")

        // Movement with a nonzero dy is only logged; a dy of 0 arrives when RecyclerView reports a
        // layout change without scrolling.
        if (dy == 0) {
            try {
                val findFirstVisibleItemPosition =
                    this@IndexScrollListener.fragment.layoutManager.findFirstVisibleItemPosition()
                val item = this@IndexScrollListener.fragment.adapter.getItem(findFirstVisibleItemPosition) ?: return

                (item as? WordIndexHeaderInfo)?.let {
                    (this@IndexScrollListener.fragment.dataBinding as FragmentDictIndexBinding).qibIndexScroller.setmTouchIndexSimple(
                        it.name.toString()
                    )
                    (this@IndexScrollListener.fragment.dataBinding as FragmentDictIndexBinding).qibIndexScroller.post(
                        TopHeaderUpdateTask(this@IndexScrollListener.fragment, it, findFirstVisibleItemPosition)
                    )
                } ?: run {
                    val itemPosition =
                        findHeaderPosition(this@IndexScrollListener.fragment.adapter.getItemPosition(item))
                    (this@IndexScrollListener.fragment.adapter.getItem(itemPosition) as? WordIndexHeaderInfo)?.let {
                        (this@IndexScrollListener.fragment.dataBinding as FragmentDictIndexBinding).qibIndexScroller.setmTouchIndexSimple(
                            it.name.toString()
                        )
                        (this@IndexScrollListener.fragment.dataBinding as FragmentDictIndexBinding).qibIndexScroller.post(
                            HeaderUpdateTask(this@IndexScrollListener.fragment, it, findFirstVisibleItemPosition)
                        )
                    }
                }
            } catch (e: Throwable) {
                reportFailure(e)
            }
        }
    }

    /**
     * Walks back from position, counting position itself, to the nearest WordIndexHeaderInfo, and
     * returns -1 if there is none; for example, position 5 with headers at 0 and 3 gives 3.
     */
    private fun findHeaderPosition(position: Int): Int {
        var i = position
        while (i >= 0 && this@IndexScrollListener.fragment.adapter.getItem(i) !is WordIndexHeaderInfo) i--
        return i
    }
}

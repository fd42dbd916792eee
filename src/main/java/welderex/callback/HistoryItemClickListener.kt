/*
 * Click listener for one row of LookupEnglishHistoryAdapter: kind 0 passes the word's uwid to
 * onItemDeleted, every other kind to onItemClick.
 */
package welderex.callback

import android.view.View
import cn.telleto.android.digitize.module.dict.adapter.LookupEnglishHistoryAdapter
import cn.telleto.android.digitize.pojo.DictWord

class HistoryItemClickListener(
        private val adapter: LookupEnglishHistoryAdapter,
        private val word: DictWord?,
        private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val c = adapter
        val d = word
        when(kind) {
            0 -> {
                // A null word passes a null uwid, and an unset callback makes the click a no-op.
                c.onItemDeleted?.invoke(d?.uwid)

            }
            else -> {
                c.onItemClick?.invoke(d?.uwid)
            }
        }
    }
}

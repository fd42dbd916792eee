/*
 * Collapses the participle layout manager's adapter at its cut index when run, and both mode
 * values do the same.
 */
package welderex.callback

import com.welderex.ciku.adapter.HaierParticipleWordsLayoutManager

class ParticipleLayoutRunnable(
    val layoutManager: HaierParticipleWordsLayoutManager,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // cutIndex is read when run executes, not at construction.
                layoutManager.adapter.collapseItems(layoutManager.cutIndex)
            }
            else -> {
                layoutManager.adapter.collapseItems(layoutManager.cutIndex)
            }
        }
    }
}

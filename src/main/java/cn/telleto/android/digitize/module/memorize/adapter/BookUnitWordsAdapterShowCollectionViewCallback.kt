/*
 * A callback that redraws the single row at pos in the given BookUnitWordsAdapter.
 */
package cn.telleto.android.digitize.module.memorize.adapter

class BookUnitWordsAdapterShowCollectionViewCallback(val adapter: BookUnitWordsAdapter, val pos: Int) : () -> Unit {
    override fun invoke() {
        adapter.notifyItemChanged(pos)
    }

}

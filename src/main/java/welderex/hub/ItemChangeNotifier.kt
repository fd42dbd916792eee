/*
 * Function object that asks the adapter to redraw the item at its fixed position.
 */
package welderex.hub

internal class ItemChangeNotifier(
    private val adapter: BookWordsAdapter,
    private val position: Int
) : () -> Unit {
    override operator fun invoke() {
        adapter.notifyItemChanged(position)
    }
}

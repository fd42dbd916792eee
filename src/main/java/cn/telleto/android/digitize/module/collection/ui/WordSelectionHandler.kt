/*
 * Adds or removes a word id in the shared selection set on each checkbox callback, then hands the
 * fragment's checkType2 to the adapter and redraws it.
 */
package cn.telleto.android.digitize.module.collection.ui

class WordSelectionHandler(
    private val fragment: CollectionWordMainFragment,
    private val selectIds: MutableSet<Int>
) : (Int?, Boolean?) -> Unit {
    override fun invoke(index: Int?, isChecked: Boolean?) {
        if (isChecked!!) {
            selectIds.add(index!!)
        } else {
            selectIds.remove(index!!)
        }
        fragment.checkType = selectIds
        fragment.wordAdapter?.checkedItems = fragment.checkType2
        fragment.wordAdapter?.notifyDataSetChanged()

    }
}

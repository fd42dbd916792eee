/*
 * Handles a click on the sentence collection page by reading the fragment's current category from
 * its view model; with kind 0 it shows a QR share dialog for that category in the fragment's child
 * fragment manager.
 */
package welderex.callback

import android.view.View

import com.welderex.collection.ui.collection.ui.CollectionSentenceMainFragment
import com.welderex.collection.ui.dialog.DialogQrShareCategory

// Click actions of the sentence collection page, chosen by [kind].
class CollectionSentenceClickListener(val fragment: CollectionSentenceMainFragment,val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind){
            // When the category is null, no dialog is shown.
            0 -> fragment.viewModel.category?.also {
                DialogQrShareCategory(it).show(fragment.childFragmentManager, "DialogQrShareCategory")
            }
            1 -> fragment.viewModel.category
            2 -> fragment.viewModel.category
            else -> fragment.viewModel.category
        }
    }

}

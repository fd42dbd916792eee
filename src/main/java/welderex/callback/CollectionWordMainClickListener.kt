package welderex.callback

import android.view.View
import com.welderex.collection.ui.collection.ui.CollectionWordMainFragment
import com.welderex.collection.ui.dialog.DialogQrShareCategory

class CollectionWordMainClickListener(private val fragment: (CollectionWordMainFragment), private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // The dialog opens only when a favourite category is set. It is tagged
                // "DialogQrShareCategory" in the child fragment manager.
                if (fragment.viewModel.category != null) {
                    val d = DialogQrShareCategory(fragment.viewModel.category!!)
                    d.show(fragment.childFragmentManager, "DialogQrShareCategory")
                }
            }
            1 -> {
                // Only reads the current category; no action follows.
                fragment.viewModel.category
            }
            2 -> {
                // Only reads the current category; no action follows.
                fragment.viewModel.category
            }
            else -> {
                // Only reads the current category; no action follows.
                fragment.viewModel.category
            }
        }
    }
}

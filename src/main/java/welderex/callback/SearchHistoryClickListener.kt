/*
 * Handles two clicks on SearchHistoryFragment, chosen by actionId: 0 asks for confirmation before
 * clearing all history, and any other id reloads the word history list.
 */
package welderex.callback

import android.view.View
import androidx.appcompat.app.AlertDialog
import cn.telleto.android.digitize.module.dict.ui.ClearHistoryClickListener
import cn.telleto.android.digitize.module.dict.ui.SearchHistoryFragment
import com.welderex.pay.R

class SearchHistoryClickListener(val target: SearchHistoryFragment,
                                 val actionId: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when(actionId) {
            0-> target.apply {
                // Nothing is cleared here; clearing goes only through the confirm button's
                // ClearHistoryClickListener, and cancel goes to DialogDismissCallback. The title
                // and message come from the app's R, while the button labels come from
                // com.welderex.pay.R.
                AlertDialog.Builder(requireContext())
                    .setTitle(cn.telleto.android.digitize.R.string.clear_all_history)
                    .setMessage(cn.telleto.android.digitize.R.string.is_clear_all_history)
                    .setPositiveButton(
                        R.string.title_confirm,
                        ClearHistoryClickListener(this)
                    )
                    .setNegativeButton(
                        R.string.title_cancel,
                        DialogDismissCallback(7)
                    )
                    .show()
            }
            else-> target.apply {
                // Reloads the word history from the fragment itself for every action id other than
                // 0.
                loadWordHistoryData()
            }
        }
    }

}

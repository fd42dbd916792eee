/*
 * Reacts to a button press on a dialog: only the positive button deletes user history through
 * DBHistoryWordApi, reloads history from index 0 through the fragment's shared page view model,
 * and empties the fragment's adapter.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.DialogInterface
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.repo.database.api.DBHistoryWordApi

class ClearHistoryDialogListener(private val fragment: SearchEnglishV5HistoryFragment) : (DialogInterface?, Int) -> Unit {

    override fun invoke(di: DialogInterface?, which: Int) {

        if(which == DialogInterface.BUTTON_POSITIVE) {

            with(fragment.viewModel) {

                with(WordSearchViewModel) {

                    DBHistoryWordApi.deleteUserHistory()
                }

                fragment.viewModel4.refreshHistoryData(0)

                fragment.historyAdapter?.setNewData(null)
            }
        }

        // Runs for every button, not just the positive one.
        di?.dismiss()
    }
}

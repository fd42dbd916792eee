/*
 * On a dialog button press, starts a coroutine on the fragment that clears the query history,
 * refreshes it and receives the dialog.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.DialogInterface
import kotlinx.coroutines.launch

/**
 * description: 清空查询历史
 */
class ClearHistoryClickListener(private val fragment: SearchHistoryFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.launch { fragment.clearQueryHistoryAndRefresh(dialog)  }
    }
}

/*
 * Handles the clear-history confirmation dialog: the positive button clears stored history,
 * reloads word search from page 0 and empties the adapter. Every button press dismisses the
 * dialog.
 */
package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishV5HistoryFragment

/**
 * 清空搜索历史确认弹窗的回调。
 */
public class SearchHistoryClearCallback(
  public val historyFragment: SearchEnglishV5HistoryFragment
) : Function2<DialogInterface?, Int, Unit> {
  override fun invoke(di: DialogInterface?, which: Int) {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      this.historyFragment.getViewModel()
      SearchHistoryViewModel.clearHistory()
      (this.historyFragment.wordSearchViewModelLazy.value as WordSearchViewModel).loadPage(0)
      this.historyFragment.adapter?.setNewData(null)
    }
    di?.dismiss()
  }
}

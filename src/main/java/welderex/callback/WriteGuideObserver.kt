/*
 * Reacts to observed values for a write-guide list fragment, with the constructor's mode saying
 * which stream it watches and so what type each value is cast to. Mode 0 sets the loading flag
 * from a content list, and mode 1 feeds index headers to the scroller. Any other mode takes a flag
 * and search word, toggles a toolbar button and reloads the word list.
 */
package welderex.callback

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.constant.CommonConstant
import cn.telleto.android.digitize.module.dict.ui.FuluWriteGuideListFragment
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.FuluContentInfo
import cn.telleto.android.digitize.repo.tool.StringTool

class WriteGuideObserver(
  @JvmField val fragment: FuluWriteGuideListFragment,
  @JvmField val mode: Int
) : Observer<Any?> {
  override fun onChanged(t: Any?) {
    when (mode) {
      0 -> {
        val it: List<FuluContentInfo>? = t as List<FuluContentInfo>?

        val stateCache: Pair<*, *>? = fragment.parentViewModel.statusData
          .value
        if (stateCache != null) {
          // An empty status text clears loading; otherwise loading stays on while the list is
          // empty. That branch needs a non-null list, or the !! throws.
          if ((stateCache.second as CharSequence).length == 0) {
            fragment.viewModel.isLoading.set(false)
          } else {
            fragment.viewModel.isLoading.set(it!!.isEmpty())
          }
        }
      }
      1 -> {
        val it: List<Nothing> = t as List<Nothing>
        fragment.dataBinding.qibIndexScroller.setBookIndexHeadersForList(it)
      }
      else -> {
        val it: Pair<Boolean, String?> = t as Pair<Boolean, String?>
        val baseToolbarConfig: BaseToolbarConfig? = fragment
          .parentViewModel.toolbarConfig
          .value
        if (baseToolbarConfig != null) {
          // The button is shown when the pair's flag is false and hidden when it is true.
          baseToolbarConfig.drawableBtnOneVisible.set(!it.first)
        }
        val word = it.second
        // A non-empty word that fails StringTool.matchesFormat stops here. Null, empty and
        // matching words go on to reload, with null sent as an empty string.
        if (!StringTool.matchesFormat(word) && !(word == null || word.isEmpty())) {
          return
        }
        val indexKey: String? = fragment.indexKey
          
        if (indexKey != null) {
          val bookInfo = fragment.parentViewModel.findContentInfo(indexKey)
          if (bookInfo != null) {
            // The last argument is 9999 when the page type is in dtypeGroupJ and 9 otherwise;
            // nothing loads if indexKey or its content info is missing.
            fragment.viewModel.loadWordsListData(
              bookInfo,
              word ?: "",
              fragment.parentViewModel.pageType.toString(),
              if (CommonConstant.dtypeGroupJ.contains(fragment.parentViewModel.pageType)) 9999 else 9
            )
          }
        }
      }
    }
  }
}

/*
 * Provides a task for the pad search fragment that ends a search. It hides the loading state and
 * publishes the dictionary name shown in the index as the current search word. Both type branches
 * do the same thing. postValue lets the task run off the main thread, but the binding must still
 * exist or the !! throws.
 */
package welderex.callback

import cn.telleto.android.digitize.databinding.FragmentPadSearchWordBinding
import cn.telleto.android.digitize.module.home.ui.SearchEnglishTabPadFragment

class SearchPadRunnable(val fragment: SearchEnglishTabPadFragment, val type:Int):Runnable {
    override fun run() {
        when (type) {
            0-> {
                fragment.run {
                    // Loading is cleared first, so observers see it hidden before the new word
                    // arrives.
                    mainPadHomeViewModel.showLoading.postValue(false)
                    mainPadHomeViewModel.curSearchWord.postValue((dataBinding as FragmentPadSearchWordBinding?)!!.tvIndexDictionaryName.text.toString())  // 更新显示词条
                }
            }
            else -> {
                fragment.run {
                    mainPadHomeViewModel.showLoading.postValue(false)
                    mainPadHomeViewModel.curSearchWord.postValue((dataBinding as FragmentPadSearchWordBinding?)!!.tvIndexDictionaryName.text.toString())  // 更新显示词条

                }
            }
        }
    }
}

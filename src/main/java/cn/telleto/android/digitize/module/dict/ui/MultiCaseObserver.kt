/*
 * Dispatches LiveData updates to one of five screens by caseIndex, casting target and data without
 * checks, so each observer must be registered on a LiveData whose values match its case. The cases
 * reload search history when a flag is set, fill the history list and check paging, react to
 * account status codes, render word details in a compose view, and show a purchase dialog from an
 * Event on the word pages screen.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.Observer
import cn.telleto.android.digitize.databinding.SearchHistoryV5FragmentBinding
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.utils.Event
import cn.telleto.android.digitize.module.base.isActivityAlive
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.launch

/**
 * 同一接口的 多个 Observer  实现拆分
 */
class MultiCaseObserver(private val target: Any, private val caseIndex: Int) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (caseIndex) {
            0 -> {
                (target as SearchEnglishHistoryFragment).let { fragment ->
                    val map = data as HashMap<String, Any>
                    // The flag is reset to false and the map reposted, so the reposted value
                    // reaches this observer with task false and the reload runs once per flag set.
                    val task = map.get("suggestion_activity") == true
                    if (task) {
                        fragment.launch { fragment.loadWordHistoryData() }
                        map["suggestion_activity"] = false
                        fragment.sharedViewModel?.liveDataG?.postValue(map)
                    }
                }
            }

            1 -> {
                (target as SearchEnglishV5HistoryFragment).let { fragment ->
                    val historyList = data as List<String>?
                    val binding = fragment.dataBinding as SearchHistoryV5FragmentBinding
                    // The clear controls hide for a null or empty list, and the adapter then gets
                    // an empty list.
                    if (historyList.isNullOrEmpty()) {
                        binding.clearGroup.visibility = View.GONE
                    } else {
                        binding.clearGroup.visibility = View.VISIBLE
                    }
                    fragment.historyAdapter?.setNewInstance((historyList ?: emptyList()).toMutableList());
                    WelderexLogApi.info(
                        fragment.logTag,
                        "setMoreViewShow  currentDataPage = " + fragment.pageIndex
                    )
                    // After the list is set, checks whether a page after pageIndex exists and lets
                    // SetMoreViewShowAction update the more view.
                    fragment.viewModel4.checkNextPageExist(
                        fragment.pageIndex,
                        SetMoreViewShowAction(fragment)
                    )
                }
            }

            // Codes -12 and -16 both trigger an account status check, -14 starts reauthorization
            // in a coroutine, and 3, null and any other code do nothing.
            2 -> {
                (target as WordDetailV5TabFragment).let { fragment ->
                    when (data as Int?) {
                        -12 -> WelderexAccountModuleApi.checkAccountStatus(fragment.activity)
                        -14 -> fragment.launch { fragment.reAuth() }
                        -16 -> {
                            WelderexAccountModuleApi.checkAccountStatus(fragment.activity)
                        }

                        3 -> {

                        }

                        else -> {

                        }
                    }
                }

            }
            // A null list renders as an empty detail view.
            3 -> {
                (target as WordDetailV5WebFragment).let { fragment ->
                    val mEvents = data as List<DictWord>?
                    fragment.binding?.composeView?.setContent(fragment.buildWordDetailUngContent(mEvents ?: emptyList()))
                }
            }

            else -> {
                (target as WordPagesActivity).let { activity ->
                    val event = data as Event<*>
                    // The content is taken only when getContentIfNotHandled returns it; the dialog
                    // is skipped if the activity is not resumed or is finishing.
                    event.getContentIfNotHandled()?.let { purchaseType ->
                        if (!activity.resumed || activity.isFinishing) return@let
                        // While the purchase dialog is up the share button is disabled and the
                        // menu hidden.
                        activity.getMenuBinding()?.ivWordShare?.isEnabled = false
                        activity.updateToolbarMenuStatus(true)
                        activity.setMenuVisible(false)
                        val viewModel = activity.viewModel!!
                        DialogFactory.showPurchaseDialog(activity.currentActivity, purchaseType as Int)
                            ?.apply {
                                // Restores the toolbar and collect status and re-enables the share
                                // button so it can be tapped again.
                                dismissAction = {
                                    activity.updateToolbarMenuStatus(false)
                                    activity.updateCollectStatus()
                                    //以便再次点击
                                    activity.getMenuBinding()?.ivWordShare?.isEnabled = true
                                }
                                // Re-applies the dictionary name from tvDictName's tag, only while
                                // the activity is still alive.
                                onDismissCallback = {
                                    activity.isActivityAlive {
                                        it.setUpDictName(it.tvDictName.tag.toString())
                                    }
                                }
                            }
                    }
                }
            }
        }
    }
}

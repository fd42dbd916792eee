/*
 * Handles three LiveData streams for the pad word page fragment, chosen by caseIndex: a purchase
 * event, a horizontal web scroll flag, and an intent bundle event. Event contents are taken
 * through contentIfNotHandled, and data is cast without checks, so each LiveData's type must match
 * its case.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.DialogInterface
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.utils.Event
import cn.telleto.android.digitize.widgets.dialog.DialogBase
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.launch

class WordPagePadObserver(private val fragment: WordPagePadFragment, private val caseIndex: Int) : Observer<Any> {
    override fun onChanged(data: Any?) {
        when (caseIndex) {
            0 -> {
                WordPagePadFragment.let {
                    fragment.let { ft ->
                        val event = data as Event
                        event.contentIfNotHandled?.let { type ->
                            ft.mViewModel.firstLoadFlag.postValue(false)
                            ft.mViewModel.dirtyFlag.postValue(false)
                            ft.mViewModel.showPurchaseDialog(
                                ft.activity,
                                type as Int
                            )?.apply {
                                // On dismiss the word for mUwid is loaded again, but only if the
                                // activity is still alive.
                                dismissAction = DialogInterface.OnDismissListener {
                                    ft.isActivityAlive {
                                        ft.firstLoorWordData(ft.mUwid);
                                    }
                                }
                                // Restores the dictionary name from tvDictName's tag; tvDictName
                                // is asserted non-null.
                                onDismissCallback = DialogBase.OnDismissCallback {
                                    ft.isActivityAlive { wordPageActivity ->
                                        wordPageActivity.setUpDictName(
                                            wordPageActivity.tvDictName!!.tag.toString()
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            1 -> {
                WordPagePadFragment.let {
                    fragment.let {ft->
                        val scrollX = data as Boolean
                        // The scroll handler runs in a coroutine on the fragment.
                        ft.launch{
                            ft.onWebScrollX1(scrollX)
                        }
                    }
                }
            }
            else -> {
                WordPagePadFragment.let {
                    fragment.let { ft ->
                        val event = data as Event
                        // The bundle is read only while the fragment is visible; when hidden,
                        // contentIfNotHandled is not touched and only the log line is written.
                        val visible = ft.isVisible
                        WelderexLogApi.error(ft.logTag, "查词页可见：$visible")
                        if (visible) {
                            val bundle = event.contentIfNotHandled as Bundle?
                            bundle?.let {
                                // handlerIntent1 runs in the view model's scope rather than the
                                // fragment's.
                                ft.mViewModel.viewModelScope.launch {
                                    ft.handlerIntent1(bundle)
                                }
                            }

                        }
                    }
                }
            }
        }
    }
}

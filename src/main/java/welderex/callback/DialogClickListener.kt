/*
 * Handles a dialog button click in one of two modes, chosen by the constructor used: checking a
 * name typed into an EditText, or clearing the caches ticked in a multi-choice list. Each
 * constructor stores its arguments untyped in target and payload and sets kind. onClick casts them
 * back according to kind, so the pair must always match the mode. In name mode the dialog stays
 * open when the input is rejected. In clear mode it is dismissed once the selected deletions have
 * run.
 */
package welderex.callback

import android.content.Context
import android.content.DialogInterface
import android.widget.EditText

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.database.api.DBHistoryWordApi
import cn.telleto.android.digitize.repo.io.FileStorageApi

import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppUiApi

class DialogClickListener : DialogInterface.OnClickListener {
    /**
     * 0 selects name-input mode and 1 selects cache-clearing mode; any other value makes onClick
     * do nothing.
     */
    private val kind: Int
    private val target: Any?
    private val payload: Any

    constructor(
        editText: EditText?,
        clickCallback: (String) -> Unit
    ) {
        kind = 0
        this.target = editText
        this.payload = clickCallback
    }

    constructor(
        selectedItems: BooleanArray,
        ctx: Context
    ) {
        kind = 1
        this.target = selectedItems
        this.payload = ctx
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val editText = target as EditText?
                val clickCallback = payload as (String) -> Unit
                val input = editText?.text?.toString()
                when {
                    // Each failed check shows a toast and returns before the dismiss call, so the
                    // user can correct the text in place.
                    input.isNullOrEmpty() -> {
                        WelderexAppUiApi.showToast(R.string.category_add_cateName_isNull)
                        return
                    }
                    // The limit counts UTF-8 bytes, not characters. 24 ASCII letters pass, and
                    // eight three-byte CJK characters give exactly 24 bytes and pass, but nine
                    // give 27 and are rejected.
                    input.toByteArray().size > 24 -> {
                        WelderexAppUiApi.showToast(R.string.category_add_cateName_maxLength)
                        return
                    }
                    input.contains("*") -> {
                        WelderexAppUiApi.showToast(R.string.category_cateName_contain_stuff)
                        return
                    }
                }

                // The callback receives the untrimmed text before the keyboard is hidden and the
                // dialog is closed.
                clickCallback.invoke(input)
                WelderexAppKeyboardApi.hideKeyboard(editText)
                dialog?.dismiss()
            }
            1 -> {
                val selectedItems = target as BooleanArray
                val ctx = payload as Context

                // Only the first three flags are read, so the array needs at least three entries;
                // a shorter array throws ArrayIndexOutOfBoundsException.
                for (itemIndex in 0 until 3) {
                    if (selectedItems[itemIndex]) {
                        when (itemIndex) {
                            0 -> {
                                FileStorageApi.deleteRecursively(
                                    FileStorageApi.getFilePath(
                                        ctx,
                                        "audio/"
                                    )
                                )
                            }
                            1 -> {
                                FileStorageApi.deleteRecursively(
                                    FileStorageApi.getFilePath(
                                        ctx,
                                        "image/"
                                    )
                                )
                            }
                            2 -> {
                                DBHistoryWordApi.deleteUserHistory()

                                // Flags both screens so that observers of activityStates can
                                // refresh once the history is gone. postValue hands the map to the
                                // main thread later, so this step works from any thread.
                                val livedata: MutableMap<String, Boolean> = HashMap()
                                livedata["home_main_activity"] = true
                                livedata["suggestion_activity"] = true

                                val sharedViewModel = BaseApplication.getApplication().
                                sharedViewModel.value
                                sharedViewModel.activityStates.postValue(livedata)
                            }
                        }
                    }
                }

                // This toast is shown even when no item was ticked.
                WelderexAppUiApi.showToast(R.string.clear_cache_success)
                dialog?.dismiss()
            }
        }
    }
}

/*
 * Handles a toolbar click for two screens, picked by the mode fixed at construction. Mode 0 casts
 * the host to ClipBoardWebActivity and asks before wiping the clipboard. Any other mode casts it
 * to WebBrowserHistoryActivity and asks before clearing its history fragment. Each path shows a
 * confirm dialog from DialogFactory and acts only in that dialog's callback. The history path
 * passes a ClearAllHistoryListener to the dialog, and shows a toast instead when the list is
 * empty.
 */
package cn.telleto.android.digitize.module.set.ui

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.DialogInterface
import android.view.View

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.widgets.dialog.DialogFactory

import com.welderex.framework.api.WelderexAppUiApi

/**
 * 剪切板页面与浏览历史页面的点击事件
 */
class ActionClickListener(activity: BaseVmDbActivity<*, *>, mode: Int) :
    View.OnClickListener {
    /**
     * 模式
     * 0：剪切板页面
     * 其他：浏览历史页面，清空历史记录
     */
    private val mode: Int

    /**
     * activity
     */
    private val activity: BaseVmDbActivity<*, *>

    override fun onClick(view: View) {
        // The casts below require the activity to match the mode; a mismatch throws
        // ClassCastException on click.
        when (mode) {
            0 -> {
                val clipboardWebActivity =
                    activity as ClipBoardWebActivity
                clearClipboardWebDataDialog(clipboardWebActivity, view)
            }

            else -> {
                val clipboardWebActivity =
                    activity as WebBrowserHistoryActivity
                val browserHistoryFragment =
                    clipboardWebActivity.historyFragment
                // With no history fragment, no dialog or toast appears, but the result is still
                // set below.
                if (browserHistoryFragment != null) {
                    val data =
                        browserHistoryFragment.adapter?.data
                    //判断是否有内容
                    var sourceSize = 0
                    sourceSize = data?.size?:0
                    // A null adapter or null data counts as size 0, so the toast is shown instead
                    // of the dialog.
                    if (sourceSize > 0) { //有数据
                        val context: Context? = browserHistoryFragment.context
                        val title: String = browserHistoryFragment.getString(R.string.title_prompt)
                        val content: String = browserHistoryFragment.getString(R.string.is_clear_all_history)
                        val confirm: String = browserHistoryFragment.getString(R.string.title_confirm)
                        val cancel = ClearAllHistoryListener(browserHistoryFragment)
                        DialogFactory.showTitleMessageDialog(
                            context,
                            title,
                            content,
                            confirm,
                            cancel
                        )
                    } else {
                        WelderexAppUiApi.showToast(R.string.clibboard_no_history)
                    }
                }
                // RESULT_OK is set on every click in this mode, whether or not anything was
                // cleared.
                clipboardWebActivity.setResult(Activity.RESULT_OK)
            }
        }
    }

    /**
     * Asks before clearing the clipboard page: the clipboard and the shown text are emptied and
     * the toolbar goes back to the empty-clipboard mode.
     */
    private fun clearClipboardWebDataDialog(activity: ClipBoardWebActivity, view: View) {
        DialogFactory.showTitleMessageDialog(
            activity,
            activity.getString(R.string.title_prompt),
            activity.getString(R.string.clear_all),
            activity.getString(R.string.title_confirm)
        ) { dialog, which ->
            dialog.dismiss()
            // Every button dismisses the dialog, but only the positive one clears.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                //清空剪切板内容
                activity.currentText = ""
                // If clipboardManager is null, the clipboard keeps its content, yet the shown text
                // and the toolbar are still reset.
                activity.clipboardManager?.setPrimaryClip(ClipData.newPlainText("text", ""))
                activity.updateToolbar(70011)
            }
        }
    }

    init {
        this.mode = mode
        this.activity = activity
    }
}

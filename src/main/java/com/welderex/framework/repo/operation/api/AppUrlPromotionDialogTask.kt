/*
 * Builds an AppPromotionPageDialog that loads the given url and shows it through the activity's
 * support fragment manager; nothing happens when the activity is null.
 */
package com.welderex.framework.repo.operation.api

import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.operation.widget.AppPromotionPageDialog

/**
 * 用来包装显示URL内容对话框的方法
 */
internal class AppUrlPromotionDialogTask(
    private val activity: AppDispatcherActivity?,
    private val url: String?,
    private val cancelable: String?
) {
    fun run() {
        // A null, empty or "0" value gives true, and any other string gives false; the result is
        // assigned to the dialog's cancelable.
        val notCancelable =
            if (cancelable == null || cancelable.isEmpty() || cancelable == "0")
                true
            else false
        activity?.also {
            val dialog: AppPromotionPageDialog = AppPromotionPageDialog()
                .also {
                    it.url = url
                    it.cancelable = notCancelable
                }
            // Uses the same fragment tag as the notice dialog.
            dialog.show(it.supportFragmentManager, "AppPromotionPageDialog")
        }
    }
}

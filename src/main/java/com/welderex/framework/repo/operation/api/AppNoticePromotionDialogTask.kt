/*
 * Builds an AppPromotionPageDialog whose resource is the given nid and shows it through the
 * activity's support fragment manager; nothing happens when the activity is null.
 */
package com.welderex.framework.repo.operation.api

import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.operation.widget.AppPromotionPageDialog

/**
 * 用来包装显示活动内通告对话框的方法
 */
internal class AppNoticePromotionDialogTask(
    private val activity: AppDispatcherActivity?,
    private val nid: String?,
    private val cancelable: String?
) {
    fun run() {
        // A null, empty or "0" value gives true; any other string, e.g. "1", gives false.
        val notCancelable =
            if (cancelable == null || cancelable.isEmpty() || cancelable == "0")
                true
            else false
        activity?.also {
            val dialog: AppPromotionPageDialog = AppPromotionPageDialog()
                .also {
                    // promotionId is fixed to "notice_data", and the nid is passed as resourceId.
                    it.promotionId = "notice_data"
                    it.resourceId = nid
                    it.cancelable = notCancelable
                }
            dialog.show(it.supportFragmentManager, "AppPromotionPageDialog")
        }
    }
}

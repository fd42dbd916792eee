/*
 * Routes a share action. It shows the image share dialog and closes when the dialog is dismissed
 * or the root layout is tapped.
 */
package cn.telleto.android.digitize.module.set.ui

import android.view.ViewGroup

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.widgets.dialog.DialogFactory

/**
 * 分享的路由Activity
 */
class AppShareRouteActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_app_share_route

    override fun initViews() {
        findViewById<ViewGroup>(R.id.fl_root).setOnClickListener {
            finishActivity()
        }
    }

    override fun initData3() {
        // If no dialog is returned, no dismiss callback is set, so only a tap on the root closes
        // the activity.
        val appBaseDialogFragment = DialogFactory.showImageShareDialog(this) ?: return
        appBaseDialogFragment.onDismissCallback = {
            finishActivity()
        }
    }
}

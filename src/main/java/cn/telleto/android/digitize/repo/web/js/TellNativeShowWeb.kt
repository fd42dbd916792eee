/*
 * Opens DialogFactory's showBihuaWebDialog on the given activity for the given uwid and key.
 */
package cn.telleto.android.digitize.repo.web.js

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.widgets.dialog.DialogFactory

/**
 * 通知native使用DialogFactory的对话框显示，传入参数：uwid,key
 */
private suspend inline fun tellNativeShowWeb(act: BaseActivity,uwid: String,key: String){

    DialogFactory.showBihuaWebDialog(act,uwid,key)
}

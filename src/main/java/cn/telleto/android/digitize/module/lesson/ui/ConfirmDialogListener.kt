/*
 * Dialog callback that, when invoked, asks the application singleton to open the account module
 * from the fragment's activity.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.content.DialogInterface

import cn.telleto.android.digitize.app.BaseApplication

//登录确认窗口
class ConfirmDialogListener(private val fragment: ReviewWordsListFragment):
    (DialogInterface) -> Unit {


    override fun invoke(dialog: DialogInterface) {
        // The dialog argument is ignored; only the fragment's current activity is passed, with the
        // other three arguments null.
        BaseApplication.getInstance().openAccountModule(fragment.activity, null, null,null)
    }
}

/*
 * Acts as a dialog callback that opens the application's account module from the fragment's
 * activity each time it is invoked, ignoring the dialog passed in.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication

internal class ReviewWordsAccountDialogListener(private val fragment: ReviewWordsListFragment) :
    (DialogInterface?) -> Unit {
    override fun invoke(di: DialogInterface?) {
        BaseApplication.getApplication().openAccountModule(fragment.activity, null, null, null)
    }
}

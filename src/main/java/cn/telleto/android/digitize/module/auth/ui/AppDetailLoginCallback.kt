package cn.telleto.android.digitize.module.auth.ui

import android.content.DialogInterface
import android.content.Intent
import cn.telleto.android.digitize.app.BaseApplication

/**
 * A [android.app.Dialog] callback to handle dialog click events.
 */
class AppDetailLoginCallback(val activity: AppDetailActivity) :((DialogInterface?, Int) -> Unit){
    override fun invoke(dialog: DialogInterface?, which: Int) {
        // The dialog is dismissed for every button, not only the positive one.
        dialog?.dismiss()
        if(which == DialogInterface.BUTTON_POSITIVE){
            /**
             * Launch account module, coming back here after login.
             */
            val intent = Intent(activity.currentActivity, AppDetailActivity::class.java)
            // Marks the return intent so onNewIntent refreshes the state and checks authorization
            // after login.
            intent.putExtra("extra_after_login", true)
            BaseApplication.getInstance().openAccountModule(activity, null, null, intent)
        }
    }

}

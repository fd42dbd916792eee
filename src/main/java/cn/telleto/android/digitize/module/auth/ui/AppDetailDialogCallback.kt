/*
 * Routes clicks from a dialog shown over AppDetailActivity. The neutral button sets an environment
 * id and restarts MainActivity. The positive button opens the purchase dialog. Any other button
 * shows a loading message and starts a grant exchange on the activity's view model.
 */
package cn.telleto.android.digitize.module.auth.ui

import android.content.DialogInterface
import android.content.Intent
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.api.WelderexAppEnvApi
import cn.telleto.android.digitize.module.base.grantExchange
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A [android.app.Dialog] callback to handle dialog click events.
 */
class AppDetailDialogCallback(val activity: AppDetailActivity) : ((DialogInterface?, Int) -> Unit){
    override fun invoke(dialog: DialogInterface?, which: Int) {
        if(which == DialogInterface.BUTTON_NEUTRAL){
            WelderexAppEnvApi.setGtypeId(10010)
            //Finish current and restart Main.
            val intent = Intent(activity.currentActivity, MainActivity::class.java)
            intent.putExtra("extra_restart", true)
            activity.startActivity(intent)
            activity.finishActivity()
        }else if(which == DialogInterface.BUTTON_POSITIVE){
            // 103 is the request code passed to the purchase dialog.
            DialogFactory.showPurchaseDialog(activity, 103)
        }else{
            activity.showLoading(activity.getString(R.string.loading),false)
            val callback = AppDetailGrantCallback(activity)
            // The exchange runs in a coroutine launched through the activity, so the click handler
            // returns at once. The exchange is given the AppDetailGrantCallback created just
            // above.
            activity.launch { activity.viewModel.grantExchange(callback) }
        }
    }

}

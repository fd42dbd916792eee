/*
 * Shows a loading indicator and updates the user name on the IO dispatcher. It then reports the
 * outcome by snackbar in the caller's context; on state 1 the activity returns RESULT_OK and
 * finishes.
 */
package welderex.hub

import android.app.Activity
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.account.ui.WelderexSetUserNameActivity
import com.welderex.framework.api.WelderexAppUiApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.submitUserName(activity: WelderexSetUserNameActivity, cacheKey: String) {
    activity.showLoadingById(R.string.register_upload_name)
    val resultDeferred = async(Dispatchers.IO) { AppSession.updateUserName(AppSession.instance, cacheKey, null, null, 1024) }
    val result = resultDeferred.await()
    // Any other state keeps the activity open and shows the returned message.
    if (result.state == 1) {
        activity.dismissLoading()
        WelderexAppUiApi.showSnackbar(activity.window, R.string.register_name_success)
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    } else {
        activity.dismissLoading()
        WelderexAppUiApi.showSnackbar(activity.window, result.msg)
    }
}

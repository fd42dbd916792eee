package cn.telleto.android.digitize.repo.impl

import android.content.Intent
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.module.set.ui.WebShowActivity
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseApplication
import com.welderex.lib.ocr.OcrHistoryActivity
import com.welderex.lib.ocr.bean.TranslationRequestType
import com.welderex.lib.ocr.callback.TranslationModuleCallback

/**
 * 拍照翻译、语音翻译模块的回调：历史记录、文本翻译页、无网络提示
 *
 */
class TranslationModuleCallbackImpl : TranslationModuleCallback {

    // The translation screens are the membership's, as the grammar points are (GrammaticalAnalysisFragment):
    // without its grant the app's VIP purchase page opens instead.
    override fun onUserAuthCheck(activity: AppBaseActivity, type: TranslationRequestType): Boolean {
        if (WelderexAppAuthApi.isAuthorize(WelderexAppEnvApi.appMembershipGrant)) return true
        activity.startActivity(Intent(activity, ProductPurchaseActivity::class.java))
        return false
    }

    // The app's own translation page is the web page of site "google" with the text as its key.
    override fun onTextTranslateClick(text: String?) {
        val activity = AppBaseApplication.getInstance().currentActivity ?: return
        activity.startActivity(Intent(activity, WebShowActivity::class.java)
            .putExtra("extra_web_site", "google")
            .putExtra("extra_search_key", text.orEmpty()))
    }

    override fun onNoNetwork(activity: AppBaseActivity) {
        WelderexAppUiApi.showToast(R.string.no_network)
    }

    override fun onHistoryClick(activity: AppBaseActivity) {
        activity.startActivity(Intent(activity, OcrHistoryActivity::class.java))
    }
}

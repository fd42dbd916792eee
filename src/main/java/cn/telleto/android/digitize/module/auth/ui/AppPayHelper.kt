package cn.telleto.android.digitize.module.auth.ui

import androidx.fragment.app.FragmentActivity
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo
import com.welderex.pay.api.WelderexAppPayApi

/**
 * Starts in-app pay for grant with the pay group's ctype, falling back to the module's category.
 * The result is left to the pay module; nothing is marked paid here.
 */
object AppPayHelper {
    fun startPayOnApp(activity: FragmentActivity?, payGroup: AppPurchaseResultInfo.AppPayGroup?, grant: String?, model: HomeModuleInfo?) {
        payGroup ?: return
        WelderexAppPayApi.startPay(activity, grant, payGroup.ctype ?: model?.introInfo?.category, payCallback = null)
    }
}

/*
 * Claims a coupon by requesting "coupon_get" personal data on the IO dispatcher inside the
 * activity's lifecycle scope. On success the page reloads, the coupon red point is set and a
 * success toast shows; any other state shows a failure toast.
 */
package cn.telleto.android.digitize.module.auth.ui

import androidx.lifecycle.lifecycleScope

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.repo.network.RequestApi

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.log.api.WelderexLogApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun AdWebDetailActivity.getCoupon() {
    lifecycleScope.launch {
        val personalBean = withContext(Dispatchers.IO) {
            RequestApi.requestPersonalData("coupon_get", noticeId.toString())
        }
        // Only state 1 counts as success; initData3 reloads the page for the current action.
        if (personalBean.state == 1) {
            WelderexLogApi.error(tag, "getWebResourceData(complete)")
            initData3()
            // 领取优惠券成功之后，加载web之后显示小红点
            viewModel.couponRedPoint = true

            showToast(getString(R.string.get_coupon_success, WelderexAppAccountApi.getLoginUserInfo()?.username))
        } else {
            showToast(getString(R.string.get_coupon_fail))
        }
    }
}

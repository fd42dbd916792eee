/*
 * Shows the confirmation dialog for cancelling an account and sends the cancellation request.
 * initView wires the left button to ActionClickListener and the right button to
 * MultiActionClickListener with code 26, then finds the loading layout. submitAccountCancellation
 * runs the request on the IO dispatcher. On success it calls the listener, switches the owning
 * activity to its result layout, sets RESULT_OK and dismisses. Otherwise it restores the dialog
 * and shows an error toast.
 */
package com.welderex.policy.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseDialogFragment
import com.welderex.policy.R
import com.welderex.policy.listener.OnWelderexAccountCancellationListener
import welderex.callback.MultiActionClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserAccountCancellationConfirmDialog : AppBaseDialogFragment() {
    var loadingLayout: LinearLayout? = null

    // 监听账号注销解除绑定状态的监听器
    var unBindListener: UserAccountCancellationUnBindListener? = null

    companion object {

    }

    override fun initLayout() = R.layout.dialog_layout_account_cancellation_confirm
    /**
     * On a wear device the dialog fills the screen width with MATCH_PARENT height. Elsewhere it is
     * 24 dp narrower than the screen with WRAP_CONTENT height. For example, 1080 px at 3x density
     * gives 1080 - 72 = 1008 px.
     */
    override fun getDialogSize(): Triple<Int, Int, Float> {
        val ui = WelderexAppUiApi
        return if (ui.isWearDevice()) {
            Triple(resources.displayMetrics.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
        } else {
            Triple(
                resources.displayMetrics.widthPixels - ui.dip2px(24f),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0.7f
            )
        }
    }

    override fun initView() {
        rootView.findViewById<Button>(R.id.btn_dialog_left)
            .apply {
                setOnClickListener(
                    ActionClickListener(this@UserAccountCancellationConfirmDialog, 0)
                )
            }
        rootView.findViewById<Button>(R.id.btn_dialog_right)
            .apply {
                setOnClickListener(
                    MultiActionClickListener(this@UserAccountCancellationConfirmDialog, 26)
                )
            }
        loadingLayout = rootView.findViewById<LinearLayout>(R.id.ll_loading)
        // 设置对话框可以被取消
        isCancelable = true
    }

    // 提交注销账号请求，根据结果更新界面
    fun submitAccountCancellation(cancellationListener: OnWelderexAccountCancellationListener) {
        // Runs in lifecycleScope, so if the dialog is destroyed before the request returns, the
        // coroutine is cancelled and none of the result handling runs.
        lifecycleScope.launch {
            val httpResult = withContext(Dispatchers.IO) {
                val atypeId = WelderexAppRequestApi
                    .feedback(getString(R.string.account_canclellation_name), WelderexAppEnvApi.getServertime() / 1000)
                atypeId
            }
            if (httpResult.getState() == 1) {
                // 执行注销账号状态监听器回调
                cancellationListener.onAccountCancellation()

                // 通知布局更新
                unBindListener?.activity?.apply {
                    infoLayout?.visibility = View.GONE
                    resultLayout?.visibility = View.VISIBLE
                    // 设置 ActivityResult 退出状态
                    setResult(Activity.RESULT_OK)
                }

                // 关闭本弹框
                dismiss()
            } else {
                // 隐藏加载页
                loadingLayout?.let {
                    it.visibility = View.GONE
                }
                // 设置对话框可以被取消
                isCancelable = true
                // 显示失败原因信息内容
                WelderexAppUiApi.showToast(
                    if (httpResult.getMsg().isNullOrEmpty()) {
                        getString(R.string.account_canclellation_failed)
                    } else {
                        httpResult.getMsg()
                    }
                )
            }
        }
    }

    override fun onViewReady() {

    }

    /**
     * 监听设置账号注销状态的接口类
     */
    interface OnUnBindListener {
    }
}

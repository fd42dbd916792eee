/*
 * Base dialog fragment that inflates a layout id or leaves view creation to subclasses. It then
 * runs subclass hooks in a fixed order: initView, window setup from getDialogSize, then
 * onViewReady. It is its own coroutine scope on the main thread, tied to a Job that is cancelled
 * when the view is destroyed. Permission results go to one-shot granted and denied callbacks, with
 * toasts and a settings prompt on refusal. Loading dialogs are delegated to the host activity when
 * it is an AppBaseActivity.
 */
package com.welderex.framework.base

import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.camera.ui.ScanWordShowDialog
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.constant.AppDeviceType
import com.welderex.framework.repo.system.AppPermissionApi
import com.welderex.framework.ui.dialog.BaseLoadingDialog
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * 项目中所有Dialog的基类
 */
abstract class AppBaseDialogFragment : DialogFragment(), CoroutineScope {
    companion object {
        /**
         * 在 Dialog 中显示一个 BaseFragment
         */
        @JvmStatic
        fun showFragmentInDialog(dlg: ScanWordShowDialog, fra: BaseFragment) {
            // Looks for fl_content first in the dialog's own view, then in the host activity. If
            // the lookup throws, the error is logged and a null container is passed on.
            val container = try {
                dlg.view?.findViewById<ViewGroup>(cn.telleto.android.digitize.R.id.fl_content)
                    ?: dlg.requireActivity().findViewById<ViewGroup>(cn.telleto.android.digitize.R.id.fl_content)

            } catch (e: Exception) {
                WelderexLogApi.exception(dlg.dlgTag, e)
                null
            }
            // Swaps the fragment into the dialog's child fragment manager with no tag and no back
            // stack entry, so back does not return to a previous fragment.
            WelderexAppUiApi.switchFragment(
                fragmentManager = dlg.childFragmentManager,
                containerView = container,
                to = fra,
                fragmentTag = null,
                isToBackStack = false,
            )
        }
    }

    /**
     * 权限获取成功时回调
     */
    var onPermissionGranted: (() -> Unit)? = null

    /**
     * 权限获取失败（用户拒绝）时回调
     */
    var onPermissionDenied: (() -> Unit)? = null

    /**
     * Invoked on each dismissal and never cleared, so it fires again if the same instance is shown
     * and dismissed again.
     */
    var onDismissCallback: (() -> Unit)? = null

    lateinit var rootView: View
    protected abstract fun initLayout(): Int
    protected abstract fun initView()
    abstract fun onViewReady()

    /**
     * Triple of window width, height and dim amount. Returning null gives full width, wrap-content
     * height and a 0.7 dim.
     */
    protected abstract fun getDialogSize(): Triple<Int, Int, Float>?

    val dlgTag by lazy { this.javaClass.simpleName }
    val logTag: String get() = dlgTag
    /**
     * Created on first use. Once onDestroyView cancels it, coroutines started through this scope
     * are cancelled.
     */
    private val job by lazy { Job() }
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Does nothing when the fragment is detached or the host is not an AppBaseActivity.
     */
    fun dismissLoadingDialog() {
        when (val act = activity) {
            is AppBaseActivity -> act.dismissLoadingDialog()
        }
    }

    fun showLoadingDialog(loadingType: Int): BaseLoadingDialog? {
        return when (val act = activity) {
            is AppBaseActivity -> act.showLoading(loadingType)
            else -> null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WelderexLogApi.info(dlgTag, "onCreate()")
        // STYLE_NO_TITLE with theme 0 removes the title bar and keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // A layout id of zero or below returns null, leaving view creation to subclasses that
        // override onCreateView.
        return if (initLayout() > 0) {
            rootView = inflater.inflate(initLayout(), container, false)
            rootView
        } else {
            null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        job.cancel()
        WelderexLogApi.nLog("$dlgTag onDestroyView()")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        WelderexLogApi.error(dlgTag, "onDismiss(dialog)")
        onDismissCallback?.invoke()
    }

    override fun onPause() {
        super.onPause()
        WelderexLogApi.info(dlgTag, "onPause()")
    }

    @CallSuper
    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked, so with several permissions requested, later results
        // do not decide which callback runs. An empty result array counts as denied.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //允许
            onPermissionGranted?.invoke()
            // Cleared after use so the callback fires once per registration; the denied callback
            // is left in place on this path.
            onPermissionGranted = null
        } else {
            onPermissionDenied?.invoke()
            onPermissionDenied = null

            // Request code 1003 shows the need_camera_rule message, 1001 shows
            // need_audio_input_rule, and any other code shows the generic message.
            when (requestCode) {
                1003 -> {
                    WelderexAppUiApi.showToast(R.string.need_camera_rule)
                }

                1001 -> {
                    WelderexAppUiApi.showToast(R.string.need_audio_input_rule)
                }

                else -> {
                    WelderexAppUiApi.showToast(R.string.permission_ask_message)
                }
            }

            if (permissions.isEmpty()) {
                return
            }

            // On phone or tablet device types, when no rationale should be shown for the first
            // permission, the app's permission settings dialog is opened.
            if ((WelderexAppUiApi.getDeviceType() == AppDeviceType.DEVICE_TYPE_PHONE.value
                        || WelderexAppUiApi.getDeviceType() == AppDeviceType.DEVICE_TYPE_TABLET.value)
                && !shouldShowRequestPermissionRationale(permissions[0])
            ) {
                AppPermissionApi.showPermissionDialog(context)
            }
            WelderexLogApi.uLog("onRefuse permission: ${permissions.contentToString()}")
        }
    }


    override fun onResume() {
        super.onResume()
        WelderexLogApi.nLog("$dlgTag onResume()")
    }

    override fun onStart() {
        super.onStart()
        WelderexLogApi.info(dlgTag, "onStart()")
    }

    override fun onStop() {
        super.onStop()
        WelderexLogApi.info(dlgTag, "onStop()")
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initView runs before the window is sized, and onViewReady runs last,
        // after the window attributes are applied.
        initView()
        dialog?.window?.let { window ->
            // 使背景透明，只显示内容
            window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            window.setWindowAnimations(R.style.com_welderex_hub_dialog_loading)
            // 设置窗口属性
            val layoutParams = window.attributes.apply {
                gravity = Gravity.CENTER
            }
            // 设置宽度和高度
            getDialogSize()?.let { (width, height, dimAmount) ->
                layoutParams.width = width
                layoutParams.height = height
                layoutParams.dimAmount = dimAmount
            } ?: run {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.dimAmount = 0.7f
            }
            // Reassigning the attributes applies the changed gravity, size and dim amount to the
            // window.
            window.attributes = layoutParams
        }
        onViewReady()
    }

    /**
     * A null amount is ignored. Otherwise the change is posted to the main thread through this
     * scope and skipped if the dialog or window is gone.
     */
    fun updateDimAmount(dimAmount: Float?) {
        dimAmount?.let {
            launch {
                dialog?.window?.attributes?.let { layoutParams ->
                    layoutParams.dimAmount = it
                    dialog?.window?.setAttributes(layoutParams)
                }
            }
        }
    }

    /**
     * Any exception from super.show is logged and swallowed, so the dialog simply does not appear
     * and the caller does not crash.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            WelderexLogApi.exception(dlgTag, e)
        }
    }
}

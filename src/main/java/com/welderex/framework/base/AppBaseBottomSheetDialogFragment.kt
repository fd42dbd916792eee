package com.welderex.framework.base

import android.graphics.drawable.ColorDrawable
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.constant.AppDeviceType
import com.welderex.framework.repo.system.AppPermissionApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Arrays
import kotlin.coroutines.CoroutineContext

abstract class AppBaseBottomSheetDialogFragment : BottomSheetDialogFragment(), CoroutineScope {

    lateinit var rootView: View

    private val tagLazy = lazy { this.javaClass.simpleName }

    private val jobLazy = lazy { Job() }
    final override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + jobLazy.value

    fun getLogTag() = tagLazy.value

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WelderexLogApi.info(getLogTag(), "onCreate()")
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        return null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(0))
            window.setWindowAnimations(R.style.com_welderex_hub_dialog_loading)
            val wl = window.attributes
            wl.gravity = Gravity.CENTER
            // 窗口宽高及背景暗度
            val size = getWindowLayout()
            wl.width = size.first.toInt()
            wl.height = size.second.toInt()
            wl.dimAmount = size.third.toFloat()
            window.attributes = wl
        }
        initData()
    }

    abstract fun initView()

    abstract fun initData()

    abstract fun getWindowLayout(): Triple<Number,Number,Number>

    final override fun onStart() {
        super.onStart()
        WelderexLogApi.info(getLogTag(), "onStart()")
    }

    final override fun onResume() {
        super.onResume()
        WelderexLogApi.nLog(getLogTag() + " onResume()")
    }

    final override fun onPause() {
        super.onPause()
        WelderexLogApi.info(getLogTag(), "onPause()")
    }

    final override fun onStop() {
        super.onStop()
        WelderexLogApi.info(getLogTag(), "onStop()")
    }

    /**
     * 更改对话框窗口背景色
     */
    fun updateDimAmount(dimAmount: Float) {
        launch {
            val params: WindowManager.LayoutParams? = dialog?.window?.attributes
            if (params != null) {
                params.dimAmount = dimAmount
                dialog?.window?.attributes = params
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        jobLazy.value.cancel()
        WelderexLogApi.nLog(getLogTag() + " onDestroyView()")
    }
    
    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        WelderexLogApi.error(getLogTag(),"onDismiss(dialog)")
    }

    final override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            WelderexLogApi.exception(getLogTag(),e)
        }
    }

    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && PackageManager.PERMISSION_GRANTED == grantResults[0]) {
            return
        }
        if (1001 == requestCode) { // 麦克风权限
            WelderexAppUiApi.showToast(R.string.need_audio_input_rule)
        } else if (1003 == requestCode) { //  摄像头权限
            WelderexAppUiApi.showToast(R.string.need_camera_rule)
        } else { // 其他情况
            WelderexAppUiApi.showToast(R.string.permission_ask_message)
        }
        if (permissions.isEmpty()) return
        if ((WelderexAppUiApi.getDeviceType() == AppDeviceType.DEVICE_TYPE_PHONE.value || WelderexAppUiApi.getDeviceType() == AppDeviceType.DEVICE_TYPE_TABLET.value) && !shouldShowRequestPermissionRationale(permissions[0])) {
            AppPermissionApi.showPermissionDialog(context)
        }
        WelderexLogApi.uLog("onRefuse permission: ${Arrays.toString(permissions)}")

    }
}

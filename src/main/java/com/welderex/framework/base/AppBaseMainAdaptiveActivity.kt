/*
 * Activity base that splits its screen between a left and a right container divided by a
 * guideline. On a fresh start it places the subclass's left and right fragments. On every start it
 * adds the subclass's left and right views, then sets the guideline fraction from the device type.
 * Orientation changes re-run the sizing, and the device-type hook is called on every sizing pass.
 * It hands its own binding to the parent through pendingBinding before calling the parent's
 * onCreate.
 */
package com.welderex.framework.base

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.constant.AppDeviceType
import com.welderex.framework.databinding.BaseLayoutBaseMainActivityBinding
import com.welderex.log.api.WelderexLogApi

/**
 * 折叠屏适配Activity
 */
abstract class AppBaseMainAdaptiveActivity : AppBaseViewBindingActivity<BaseLayoutBaseMainActivityBinding>() {
    //是否允许小屏显示左右布局（不是左右折叠）
    protected open val allowSmallGuideline = true

    /**
     * Holds the Bundle given to onCreate; a non-null value means the activity is being recreated.
     */
    private var savedState: Bundle? = null
    /**
     * Last orientation seen; only a change from this value triggers a new guideline update.
     */
    private var orientation = Configuration.ORIENTATION_PORTRAIT
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation
            updateLayoutGuideline()
        }
    }
    /**
     * 添加左对应View
     */
    protected abstract fun getLeftView(): View?

    /**
     * 添加右对应View
     */
    protected abstract fun getRightView(): View?

    /**
     * 添加左对应Fragment
     */
    protected abstract fun getLeftFragment(): AppBaseFragment?

    /**
     * 添加右对应Fragment
     */
    protected abstract fun getRightFragment(): AppBaseFragment?


    /**
     * 切换屏幕大小时回调
     */
    protected open fun onDeviceTypeChanged(deviceType: AppDeviceType, isLandscape: Boolean) {
        WelderexLogApi.nLog("[screen] onDeviceTypeChanged() deviceType=$deviceType isLandscape=$isLandscape")
    }

    /**
     * 更新左右屏比例
     */
    protected final fun updateLayoutGuideline() {
        val isLandscape=orientation==Configuration.ORIENTATION_LANDSCAPE
        val isPortrait =orientation==Configuration.ORIENTATION_PORTRAIT
        // A foldable gives 0.5, a tablet 0.4, and anything else 1. Foldable is tested first, so a
        // device that also reports as a tablet gets 0.5.
        val scale = when {
            WelderexAppUiApi.isFoldableDevice() -> {
                onDeviceTypeChanged(AppDeviceType.DEVICE_TYPE_FOLDABLE,isLandscape)
                WelderexLogApi.nLog("[screen] 折叠屏模式--展开--"+if (isLandscape){
                    "横屏"
                }else if(isPortrait){
                    "竖屏"
                }else{
                    "未知"
                })
                0.5f
            }
            WelderexAppUiApi.isTabletDevice() -> {
                onDeviceTypeChanged(AppDeviceType.DEVICE_TYPE_TABLET,isLandscape)
                WelderexLogApi.nLog("[screen] 平板模式--"+if (isLandscape){
                    "横屏"
                }else if(isPortrait){
                    "竖屏"
                }else{
                    "未知"
                })
                0.4f
            }
            else -> {
                onDeviceTypeChanged(AppDeviceType.DEVICE_TYPE_PHONE,isLandscape)
                WelderexLogApi.nLog("[screen] 手机模式--"+if (isLandscape){
                    "横屏"
                }else if(isPortrait){
                    "竖屏"
                }else{
                    "未知"
                })
                1f
            }
        }.let {
            // When small guidelines are not allowed, any fraction below 1 becomes 0. For example,
            // a tablet's 0.4 turns into 0, while a phone's 1 stays 1.
            if (it < 1 && !allowSmallGuideline) {
                0f
            } else {
                it
            }
        }
        binding.appMainGuideline.setGuidelinePercent(scale)
    }

    final override fun initData3() {

    }

    final override fun initViews() {
        // Fragments are added only when there is no saved state, because on recreation the
        // fragment manager restores the ones already added.
        savedState?.let {
            //有序列化重启，就不用再初始化了
        } ?: run {
            //初始化页面
            binding.let {
                getLeftFragment()?.let { fragment ->
                    WelderexAppUiApi.replaceFragment(
                        supportFragmentManager, R.id.app_left_container, fragment, null
                    )
                }
            }
            binding.let {
                getRightFragment()?.let { fragment ->
                    WelderexAppUiApi.replaceFragment(
                        supportFragmentManager, R.id.app_right_container, fragment, null
                    )
                }
            }
        }

        // Views are added on every creation. Each container is cleared first so a view is not
        // added twice.
        binding.let {
            getLeftView()?.let { leftView ->
                it.appLeftContainer.removeAllViews()
                it.appLeftContainer.addView(leftView)
            }
        }

        binding.let {
            getRightView()?.let { rightView ->
                it.appRightContainer.removeAllViews()
                it.appRightContainer.addView(rightView)
            }
        }

        //初始化适配
        updateLayoutGuideline()
    }

    /**
     * pendingBinding and savedState must be set before super.onCreate. The parent's onCreate uses
     * the pending binding and then calls initViews, which reads savedState.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        pendingBinding = BaseLayoutBaseMainActivityBinding.inflate(layoutInflater)
        savedState = savedInstanceState
        super.onCreate(savedInstanceState)
        // Records the current orientation after creation so later configuration changes are
        // compared against it.
        orientation = resources.configuration.orientation
    }
}

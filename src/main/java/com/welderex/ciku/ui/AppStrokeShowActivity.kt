/*
 * Shows the stroke-order animation screen for the text passed in the launching intent. onCreate
 * may first overwrite the display metrics with stored preference values. initViews then takes the
 * binding, makes the animation container square and attaches two lists. initData3 reads the extras
 * and waits for the container's first layout. After a short delay it hands the size, text, flag,
 * two image views and both adapters to the container's loadData. mBinding is lateinit and set only
 * in initViews, so initViews must run before initData3 and onDestroy.
 */
package com.welderex.ciku.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.flexbox.FlexboxLayoutManager
import com.welderex.ciku.component.WordStrokeAnimView
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppBaseBindingAdapter
import com.welderex.framework.base.AppBaseBindingViewHolder
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.ui.view.AppSpaceItemDecoration
import com.welderex.log.api.WelderexLogApi
import com.welderex.module.hdb.R
import com.welderex.module.hdb.databinding.HdbItemStrokeStepBinding
import com.welderex.module.hdb.databinding.HdbItemStrokeWordBinding
import com.welderex.module.hdb.databinding.HdbLayoutActivityStrokeShowBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 笔顺动画展示页面
 */
open class AppStrokeShowActivity<VB : ViewBinding> : AppBaseViewBindingActivity<VB>() {

    /**
     * Intent extra keys. initData3 reads them, and a missing flag or page index falls back to 0.
     */
    companion object {
        const val APP_EXTRA_STROKE_TEXT: String = "extra_stroke_text"
        const val APP_EXTRA_STROKE_FLAG: String = "extra_stroke_flag"
        const val APP_EXTRA_STROKE_PAGE_INDEX: String = "extra_stroke_page_index"
    }

    @Suppress("PropertyName")
    private lateinit var mBinding: HdbLayoutActivityStrokeShowBinding
    private val screenHeight: Int by lazy {
        WelderexAppUiApi.getScreenHeight(this, false)
    }
    /**
     * Two thirds of the screen height left after 28dp. For example, with screenHeight 1080 and
     * dip2px(28) = 84, (1080 - 84) * 2 / 3.0 = 664.0, so the size is 664 px.
     */
    private val strokeAnimWordSize: Int by lazy {
        ((screenHeight - WelderexAppUiApi.dip2px(28.0f)) * 2 / 3.0).toInt()
    }
    /**
     * Built once with its inflate function and no initial data. The same instance is later passed
     * to loadData.
     */
    private val strokeTitleAdapter by lazy {
        StrokeWordAdapter(HdbItemStrokeWordBinding::inflate)
    }
    private val strokeStepAdapter by lazy {
        StrokeStepAdapter(HdbItemStrokeStepBinding::inflate)
    }

    /**
     * Activity生命周期 - 创建时
     *
     * @param savedInstanceState Bundle 管理器对象
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Delegated preference reads that default to 0.0f. A positive stored density is the only
        // signal that metrics were saved.
        val density by AppSharedPreferenceApi("00670", 0.0f)
        val scaledDensity by AppSharedPreferenceApi("00671", 0.0f)
        val densityDpi by AppSharedPreferenceApi("00672", 0.0f)

        // When nothing positive is stored, the system metrics are left as they are. Otherwise both
        // the application's metrics and this activity's own metrics get the same values, so views
        // created from either context scale alike.
        if (density > 0.0f) {
            run {
                // 获取设备屏幕尺寸信息
                val displayMetrics = AppBaseApplication.getInstance().resources.displayMetrics

                // 设置新的尺寸
                displayMetrics.density = density
                displayMetrics.scaledDensity = scaledDensity
                // The dpi is stored as a float and truncated to Int here.
                displayMetrics.densityDpi = densityDpi.toInt()
            }
            // This runs before super.onCreate, so the base setup that follows already sees the
            // replaced metrics.
            run {
                // 获取设备屏幕尺寸信息
                val displayMetrics = resources.displayMetrics

                // 设置新的尺寸
                displayMetrics.density = density
                displayMetrics.scaledDensity = scaledDensity
                displayMetrics.densityDpi = densityDpi.toInt()
            }
        }

        // 调用父类方法
        super.onCreate(savedInstanceState)
    }

    /**
     * 方法：Activity 销毁View对象
     */
    override fun onDestroy() {
        // 释放控件
        mBinding.strokeAnimContainer.releaseView2()
        // The container is released before the base teardown runs.
        super.onDestroy()
    }

    /**
     * 方法：初始化数据
     */
    override fun initData3() {
        // 获取传递的笔画数据
        val intent = intent
        // With no intent, no layout listener is registered, so loadData is never called for this
        // screen.
        if (intent == null) {
            return
        }

        // 获取笔画输入参数
        val strokeText = intent.getStringExtra(APP_EXTRA_STROKE_TEXT)
        // Both values default to 0 when absent. A null or empty strokeText is only logged at error
        // level below and is still passed on to loadData.
        val strokeFlag = intent.getIntExtra(APP_EXTRA_STROKE_FLAG, 0)
        val strokeIndex = intent.getIntExtra(APP_EXTRA_STROKE_PAGE_INDEX, 0)

        // 显示调试日志
        if (strokeText.isNullOrEmpty()) {
            WelderexLogApi.eLog("${TAG}->initData() strokeText=null strokeFlag=$strokeFlag strokeIndex=$strokeIndex")
        } else {
            WelderexLogApi.dLog("${TAG}->initData() strokeText=$strokeText strokeFlag=$strokeFlag strokeIndex=$strokeIndex")
        }

        // 加载笔顺单词列表数据
        mBinding.strokeAnimContainer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            // The listener removes itself on its first call, so each registration triggers exactly
            // one delayed loadData.
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // 移除该事件监听器
                mBinding.strokeAnimContainer.removeOnLayoutChangeListener(this)

                // 延时启动数据加载
                launch {
                    // 延时
                    delay(100)

                    // 加载单词笔画动画布局控件
                    mBinding.strokeAnimContainer.loadData(
                        strokeAnimWordSize, strokeText, strokeFlag,
                        mBinding.defaultWordStrokeImage,
                        mBinding.playImage,
                        strokeTitleAdapter, strokeStepAdapter
                    )
                }
            }
        })


        // 检查布局对象是否完成初始化
        if (mBinding.strokeAnimContainer.isLayoutComplete()) {
            // 请求布局刷新操作
            mBinding.strokeAnimContainer.requestLayout()
        }
    }

    /**
     * 方法：初始化视图
     */
    override fun initViews() {
        // 加载布局
        mBinding = binding as HdbLayoutActivityStrokeShowBinding

        // 显示调试日志
        WelderexLogApi.error(TAG, "screenHeight=$screenHeight strokeAnimWordSize=$strokeAnimWordSize")

        // 绑定事件监听器
        mBinding.contentBack.setOnClickListener {
            finish()
        }

        // 设置笔顺动画图片大小
        mBinding.strokeAnimContainer.layoutParams = mBinding.strokeAnimContainer.layoutParams.apply {
            // The container becomes a square of strokeAnimWordSize on each side, the same size
            // later passed to loadData.
            width = strokeAnimWordSize
            height = strokeAnimWordSize
        }

        // 初始化单词列表
        mBinding.wordTitleList.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // The word list scrolls horizontally. Its adapter starts empty until loadData is given it.
        mBinding.wordTitleList.adapter = strokeTitleAdapter

        // 初始化笔顺步骤列表
        mBinding.strokeStepList.layoutManager = FlexboxLayoutManager(this)
        // Step items wrap in a flexbox layout. Spacing of 25dp and 14dp is converted to pixels
        // once here.
        mBinding.strokeStepList.addItemDecoration(
            AppSpaceItemDecoration(
                WelderexAppUiApi.dip2px(25.0f),
                WelderexAppUiApi.dip2px(14.0f)
            )
        )
        mBinding.strokeStepList.adapter = strokeStepAdapter
    }

    /**
     * 类：笔顺示范步骤适配器
     */
    class StrokeStepAdapter(
        inflateFun: (LayoutInflater, ViewGroup?, Boolean) -> HdbItemStrokeStepBinding,
        data: List<WordStrokeAnimView.AppStrokeStepInfo>? = null
    ) : AppBaseBindingAdapter<WordStrokeAnimView.AppStrokeStepInfo, HdbItemStrokeStepBinding>(
        inflateFun,
        data
    ) {
        /** 笔画背景图片 */
        var strokeBgBitmap: Bitmap? = null

        /**
         * 方法：为Item填充UI数据
         */
        override fun bindItem(bindingHolder: AppBaseBindingViewHolder<WordStrokeAnimView.AppStrokeStepInfo, HdbItemStrokeStepBinding>, item: WordStrokeAnimView.AppStrokeStepInfo?) {
            // A null item throws a NullPointerException here rather than binding an empty row. The
            // step name falls back to an empty string, and every row shares strokeBgBitmap as its
            // background.
            item!!
            // 获取列表项对象
            val binding = bindingHolder.binding as HdbItemStrokeStepBinding

            // 设置笔顺步骤名称
            binding.strokeStepName.text = item.word ?: ""

            // 设置笔画背景图片
            binding.strokeBackground.setImageBitmap(strokeBgBitmap)

            // 设置笔顺步骤图标
            binding.strokeStepImage.setImageBitmap(item.image)
        }
    }

    /**
     * 类：单词适配器
     */
    class StrokeWordAdapter(
        inflateFun: (LayoutInflater, ViewGroup?, Boolean) -> HdbItemStrokeWordBinding,
        data: List<WordStrokeAnimView.AppStrokeWordInfo>? = null
    ) : AppBaseBindingAdapter<WordStrokeAnimView.AppStrokeWordInfo, HdbItemStrokeWordBinding>(
        inflateFun,
        data
    ) {
        /**
         * 方法：为Item填充UI数据
         */
        override fun bindItem(bindingHolder: AppBaseBindingViewHolder<WordStrokeAnimView.AppStrokeWordInfo, HdbItemStrokeWordBinding>, item: WordStrokeAnimView.AppStrokeWordInfo?) {
            // Same non-null requirement as the step adapter. The item's hasBishun and isSelect
            // flags decide the row's selection, colors and divider.
            item!!
            // 检查单词是否有笔顺
            val hasBishun = item.hasBishun

            // 获取列表项对象
            val binding = bindingHolder.binding as HdbItemStrokeWordBinding

            // 获取单列文本对象
            val strokeWordText = binding.strokeWordText
            // Holds the divider view from the binding. It is shown only when the word has strokes.
            val hintResId = binding.divider

            // 设置单列文本框显示字
            strokeWordText.text = item.word

            // 设置列表项的选中状态
            bindingHolder.itemView.isSelected = hasBishun && item.isSelect

            // 设置单列文本框显示颜色
            val textColor = if (hasBishun && item.isSelect) {
                // A word counts as highlighted only when it has strokes and is selected. For
                // example, hasBishun = true and isSelect = false falls to white text.
                R.color.hdb_animating_color
            } else if (hasBishun && !item.isSelect) {
                android.R.color.white
            } else {
                // Words without strokes also get white text, so only one case differs in color.
                android.R.color.white
            }

            // 将资源编号转换为颜色
            strokeWordText.setTextColor(WelderexAppUiApi.getCompatColor(textColor))

            // 设置底部竖线分割线是否显示
            bindingHolder.setVisible(hintResId, hasBishun)

            // 根据选中状态确定分割线颜色
            val bgColor = if (bindingHolder.itemView.isSelected) {
                // itemView.isSelected was just set to hasBishun && isSelect, so the divider color
                // always matches the text color chosen above.
                R.color.hdb_animating_color
            } else {
                // Unselected rows get a white divider. It stays hidden anyway when hasBishun is
                // false.
                android.R.color.white
            }

            // 将资源编号转换为颜色
            hintResId.setBackgroundColor(WelderexAppUiApi.getCompatColor(bgColor))
        }
    }
}

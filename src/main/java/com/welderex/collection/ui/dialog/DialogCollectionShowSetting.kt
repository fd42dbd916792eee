/*
 * A settings dialog in which each row switches one display option, named by a string code, on or
 * off. onCreate reads the arguments and loads the saved set of selected codes, choosing the
 * preference by type. initViews shows or hides rows, sets every code off and then turns on the
 * saved ones. onClick flips a code and reports the new value through onToggleChanged. onCreateView
 * wraps the base view over a translucent mask that fades in on start and fades out before closing,
 * and on TabletCollectionActivity the window becomes a bottom-right side panel.
 */
package com.welderex.collection.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.graphics.drawable.DrawableCompat

import cn.welderex.lib.welderex_lib_common_base.fragment.BaseDbDialogFragment

import com.welderex.collection.R
import com.welderex.collection.databinding.DialogCollectionShowSettingLibLayoutBinding
import com.welderex.collection.pref.CollectionPreferenceApi
import com.welderex.collection.ui.collection.ui.TabletCollectionActivity
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi

/**
 * 展示设置框，平板上为右侧边弹框
 */
class DialogCollectionShowSetting : BaseDbDialogFragment<DialogCollectionShowSettingLibLayoutBinding>(),
    View.OnClickListener {
    /**
     * Set in onCreate from the arguments. The value 1 picks one preference key and row layout, and
     * any other value picks the other. Without arguments it stays null and initViews takes the
     * non-1 branch.
     */
    private var type: Int? = null
    /**
     * Built in onCreateView and read by onStart and dismiss. While it is null, dismiss closes at
     * once with no fade.
     */
    var maskView: View? = null

    companion object {

        /**
         * The values travel in the fragment arguments, where onCreate reads them. pos_size is
         * stored but read back only to be discarded.
         */
        fun newInstance(type: Int, posSize: Int, hasChineseData: Boolean, hasNonChineseData: Boolean): DialogCollectionShowSetting {
            val fragment = DialogCollectionShowSetting()
            val args = Bundle()
            args.putInt("type", type)
            args.putInt("pos_size", posSize)
            args.putBoolean("has_chinese_data", hasChineseData)
            args.putBoolean("has_non_chinese_data", hasNonChineseData)
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Receives the option code and its new state after each click. The state is read after the
     * write, so it holds the flipped value.
     */
    var onToggleChanged: ((String, Boolean?) -> Unit)? = null

    /** 是否有中文数据 */
    private var hasChineseData = true
    /** 是否有非中文数据 */
    private var hasNonChineseData = true

    /**
     * Holds the on/off state of each option code. initViews fills it, and onClick's non-null
     * lookups need every code to be present before any row is clicked.
     */
    private val toggleStates = HashMap<String, Boolean>() // 选项与开关状态
    /**
     * Gives no fixed size. On tablets the width is set instead in onStart.
     */
    override fun getDialogSize(): Triple<Int, Int, Float>? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_collection_show_setting_lib_layout
    }

    /**
     * Shows the open eye tinted with the theme color, or the closed eye tinted gray. The tint is
     * applied after setImageResource, so it lands on the new drawable. A null view is ignored, and
     * a tint failure is logged rather than thrown.
     */
    private fun updateToggleIcon(view: ImageView?, isOpen: Boolean) {
        if (view == null) return
        val tintColor = if (isOpen) {
            view.setImageResource(R.drawable.ic_eyes)
            WelderexAppUiApi.getCompatColor(R.color.theme_color)
        } else {
            view.setImageResource(R.drawable.ic_eye_closed)
            WelderexAppUiApi.getCompatColor(R.color.base_gray)
        }
        try {
            view.drawable?.let {
                DrawableCompat.setTint(it, tintColor)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(dlgTag, e)
        }
    }

    /**
     * Each branch maps a row to its code (fanti_ll 10017, pinyin_ll 10023, chinese_pinyin_ll
     * 10022, pos_ame_ll 10021, define_ll 10019, zici_ll 10020), flips the state, redraws the icon
     * and then fires the callback. For example, a pinyin click with 10023 false stores true, shows
     * the theme-tinted open eye and calls onToggleChanged("10023", true). Ids that match no row do
     * nothing.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.fanti_ll -> {
                // Throws if initViews has not seeded the code. Clicks come only from listeners
                // attached after the seeding.
                val state = toggleStates["10017"]!!
                if (state) {
                    toggleStates["10017"] = false
                    updateToggleIcon(dataBinding.fantiToggle, false)

                } else {
                    toggleStates["10017"] = true
                    updateToggleIcon(dataBinding.fantiToggle, true)
                }
                onToggleChanged?.invoke("10017", toggleStates["10017"])
            }
            R.id.pinyin_ll -> {
                val state = toggleStates["10023"]!!
                if (state) {
                    toggleStates["10023"] = false
                    updateToggleIcon(dataBinding.pinyinToggle, false)
                } else {
                    toggleStates["10023"] = true
                    updateToggleIcon(dataBinding.pinyinToggle, true)
                }
                onToggleChanged?.invoke("10023", toggleStates["10023"])

            }
            R.id.chinese_pinyin_ll -> {
                val state = toggleStates["10022"]!!
                if (state) {
                    toggleStates["10022"] = false
                    updateToggleIcon(dataBinding.chinesePinyinToggle, false)
                } else {
                    toggleStates["10022"] = true
                    updateToggleIcon(dataBinding.chinesePinyinToggle, true)
                }
                onToggleChanged?.invoke("10022", toggleStates["10022"])
            }
            R.id.pos_ame_ll -> {
                val state = toggleStates["10021"]!!
                if (state) {
                    toggleStates["10021"] = false
                    updateToggleIcon(dataBinding.ameToggle, false)
                } else {
                    toggleStates["10021"] = true
                    updateToggleIcon(dataBinding.ameToggle, true)
                }
                onToggleChanged?.invoke("10021", toggleStates["10021"])
            }
            R.id.define_ll -> {
                val state = toggleStates["10019"]!!
                if (state) {
                    toggleStates["10019"] = false
                    updateToggleIcon(dataBinding.defineToggle, false)
                } else {
                    toggleStates["10019"] = true
                    updateToggleIcon(dataBinding.defineToggle, true)
                }
                onToggleChanged?.invoke("10019", toggleStates["10019"])
            }
            R.id.zici_ll -> {
                val state = toggleStates["10020"]!!
                if (state) {
                    toggleStates["10020"] = false
                    updateToggleIcon(dataBinding.ziciToggle, false)
                } else {
                    toggleStates["10020"] = true
                    updateToggleIcon(dataBinding.ziciToggle, true)
                }
                onToggleChanged?.invoke("10020", toggleStates["10020"])
            }
        }

    }
    /**
     * With no arguments it returns early, leaving type null, both data flags true and selectedKeys
     * empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?:return
        type = requireArguments().getInt("type")
        // The value is read and not kept.
        requireArguments().getInt("pos_size")
        // 从 Arguments 获取数据状态标志
        hasChineseData = requireArguments().getBoolean("has_chinese_data", true)
        hasNonChineseData = requireArguments().getBoolean("has_non_chinese_data", true)

        // Type 1 reads key 049_5, whose default holds five codes including 10021. Other types read
        // 085_2, whose default holds four codes without 10021, and the 10021 row is shown only for
        // type 1.
        if (type == 1) {
            // The delegated local is read once, when sort.map runs, and the result is a new set of
            // the same strings.
            val sort: Set<String> by CollectionPreferenceApi("049_5", setOf("10023", "10021", "10019", "10020", "10022"))
            selectedKeys = sort.map { it.toString() }.toSet()
        } else {
            val sort: Set<String> by CollectionPreferenceApi("085_2", setOf("10023", "10019", "10020", "10022"))
            selectedKeys = sort.map { it.toString() }.toSet()
        }

    }
    override fun getLayoutId2(): Int = R.layout.dialog_collection_show_setting_lib_layout
    override fun initData() {

    }
    /**
     * The mask is added first, so it lies beneath the content. It takes FrameLayout's default
     * match-parent size and covers the dialog, while the content container is pinned to the
     * bottom.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 创建根布局
        val rootLayout = FrameLayout(requireContext())

        // 创建背景遮罩层
        maskView = View(requireContext()).apply {
            setBackgroundColor(Color.parseColor("#40000000")) // 25% 黑色半透明
            // Starts fully transparent, and onStart fades it in.
            alpha = 0f
            // A tap outside the content goes through the overridden dismiss, so the mask fades out
            // before the dialog closes.
            setOnClickListener {
                dismiss()
            }
        }


        // 创建内容容器布局
        val contentContainer = FrameLayout(requireContext()).apply {
            setBackgroundColor(Color.TRANSPARENT) // 透明背景，由子布局控制
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.BOTTOM
            }
        }
        // 添加遮罩层和内容容器
        rootLayout.addView(maskView)
        rootLayout.addView(contentContainer)
        // The base class's view sits inside the bottom-pinned container, so touches on it do not
        // reach the mask.
        val dialogView = super.onCreateView(inflater, container, savedInstanceState)
        // 将原始 dialogView 添加到容器中
        contentContainer.addView(dialogView)
        return rootLayout
    }
    /**
     * Only on TabletCollectionActivity does the window become a side panel. For example, on a
     * screen 2000 px wide the panel is 1400 px, or 1000 px on a folding device. The window dim is
     * set to zero, so the shade comes from the mask alone, and the 300 ms fade-in runs on every
     * device.
     */
    override fun onStart() {
        super.onStart()
        val activity = activity
        if (activity != null && activity is TabletCollectionActivity) {
            val context = requireContext()
            val displayMetrics = context.resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            val sidePanelRatio: Float = if (WelderexAppUiApi.isFoldingScreenDevice()) {
                //代表折叠屏
                0.5f
            } else {
                //不是折叠屏的话，占屏宽的70%
                0.7f
            }

            val sidePanelWidth = (screenWidth * sidePanelRatio).toInt()

            dialog?.window?.let { window ->
                val layoutParams = window.attributes.apply {
                    width = sidePanelWidth
                    gravity = Gravity.END or Gravity.BOTTOM // 右下
                }
                window.attributes = layoutParams

                // 加载右侧边动画
                window.setWindowAnimations(R.style.RightSideDialogAnimation)

                // 设置背景为透明，让动画正常显示
                window.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))

                // 移除背景变暗效果
                window.setDimAmount(0f)
            }
        }

        // 启动遮罩层渐显动画
        maskView?.animate()?.apply {
            alpha(1f)
            duration = 300
            start()
        }
    }
    /** The mask fade-out's end action: the real dismiss. */
    internal fun onPostedRun() = super.dismiss()
    /**
     * When the mask exists, the real dismiss runs in the end action of a 300 ms fade to
     * transparent. Otherwise the dialog closes at once.
     */
    override fun dismiss() {
        // 启动遮罩层渐隐动画，结束后再关闭
        maskView?.let {
            it.animate().alpha(0f).setDuration(300).withEndAction {
                super.dismiss()
            }.start()
        } ?: run {
            super.dismiss()
        }
    }
    /**
     * Type 1 shows the pinyin and 10021 rows only when there is non-Chinese data. Other types
     * always show the pinyin row and hide the 10021 row. In both, the Chinese pinyin row follows
     * hasChineseData, and the 10017 row is hidden even though its state is still seeded.
     */
    override fun initViews() {
        val binding = dataBinding

        // 根据类型设置各选项的显示与文案
        if (type == 1) {
            binding.ziciLl.visibility = View.VISIBLE
            binding.pinyinLl.visibility = if (hasNonChineseData) View.VISIBLE else View.GONE
            binding.pinyinDivider.visibility = if (hasNonChineseData) View.VISIBLE else View.GONE
            if (hasChineseData) {
                binding.chinesePinyinLl.visibility = View.VISIBLE
                binding.chinesePinyinDivider.visibility = View.VISIBLE
            } else {
                binding.chinesePinyinLl.visibility = View.GONE
                binding.chinesePinyinDivider.visibility = View.GONE
            }
            binding.fantiLl.visibility = View.GONE
            binding.fantiDivider.visibility = View.GONE
            binding.defineLl.visibility = View.VISIBLE
            binding.defineDivider.visibility = View.VISIBLE
            binding.ziciWord.text = getString(R.string.title_word)
            binding.pinyinWord.text = getString(R.string.pos_bre)
            binding.defineWord.text = getString(R.string.interpretation)
            binding.posAmeLl.visibility = if (hasNonChineseData) View.VISIBLE else View.GONE
        } else {
            binding.ziciLl.visibility = View.VISIBLE
            binding.pinyinLl.visibility = View.VISIBLE
            binding.pinyinDivider.visibility = View.VISIBLE
            if (hasChineseData) {
                binding.chinesePinyinLl.visibility = View.VISIBLE
                binding.chinesePinyinDivider.visibility = View.VISIBLE
            } else {
                binding.chinesePinyinLl.visibility = View.GONE
                binding.chinesePinyinDivider.visibility = View.GONE
            }
            binding.fantiLl.visibility = View.GONE
            binding.fantiDivider.visibility = View.GONE
            binding.defineLl.visibility = View.VISIBLE
            binding.defineDivider.visibility = View.VISIBLE
            binding.ziciWord.text = getString(R.string.title_other)
            binding.pinyinWord.text = getString(R.string.other_phonetic)
            binding.defineWord.text = getString(R.string.other_interpretation)
            binding.posAmeLl.visibility = View.GONE
        }

        // 初始化 toggleStates
        toggleStates["10017"] = false
        toggleStates["10023"] = false
        toggleStates["10021"] = false
        toggleStates["10019"] = false
        toggleStates["10020"] = false
        toggleStates["10022"] = false
        // The repeated codes overwrite values already set to false, so the map ends with six keys,
        // all false.
        toggleStates["10023"] = false
        toggleStates["10021"] = false
        toggleStates["10023"] = false
        toggleStates["10021"] = false
        toggleStates["10019"] = false
        toggleStates["10020"] = false
        toggleStates["10022"] = false

        // 根据偏好设置更新初始状态（默认全部不勾选）
        selectedKeys.forEach { key ->
            when (key) {
                "10017" -> {
                    // Only the saved codes are switched on, and codes outside the six are ignored.
                    // The other icons keep whatever the layout draws, while their states stay
                    // false.
                    updateToggleIcon(binding.fantiToggle, true)
                    toggleStates["10017"] = true
                }
                "10019" -> {
                    updateToggleIcon(binding.defineToggle, true)
                    toggleStates["10019"] = true
                }
                "10020" -> {
                    updateToggleIcon(binding.ziciToggle, true)
                    toggleStates["10020"] = true
                }
                "10021" -> {
                    updateToggleIcon(binding.ameToggle, true)
                    toggleStates["10021"] = true
                }
                "10022" -> {
                    updateToggleIcon(binding.chinesePinyinToggle, true)
                    toggleStates["10022"] = true
                }
                "10023" -> {
                    updateToggleIcon(binding.pinyinToggle, true)
                    toggleStates["10023"] = true
                }
            }
        }

        // 设置点击事件
        binding.fantiLl.setOnClickListener(this)
        // The listeners are attached only after every code is seeded, which the non-null lookups
        // in onClick depend on.
        binding.pinyinLl.setOnClickListener(this)
        binding.chinesePinyinLl.setOnClickListener(this)
        binding.defineLl.setOnClickListener(this)
        binding.ziciLl.setOnClickListener(this)
        binding.posAmeLl.setOnClickListener(this)

        // 确定按钮点击
        binding.confirmBtn.setOnClickListener {
            // Nothing is gathered on confirm, because each change has already been reported
            // through onToggleChanged.
            dismiss()
        }
    }
    /**
     * Empty until onCreate loads it, and it stays empty when there are no arguments, so every
     * toggle starts off.
     */
    private var selectedKeys: Set<String> = setOf()
}

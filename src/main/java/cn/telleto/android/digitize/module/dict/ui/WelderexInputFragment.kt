/*
 * Hosts a search input row whose icon bar switches between the system soft keyboard and
 * handwriting and voice panels, which load as child fragments into one keyboard container; it also
 * offers OCR capture, wildcard and mark insertion, and a help screen. The host configures it
 * through the newInstance arguments, which onCreate reads; initView then shows the icons for the
 * supported types and either inflates a built-in EditText or uses one passed to setInputListener.
 * Every mode change goes through switchInputPanel, a coroutine that recolors the icons and toggles
 * the container. When the soft keyboard opens, switchInputPanel measures its height and persists
 * it, so the handwriting and voice panels later fill the same space. onResume reopens the keyboard
 * after a delay, onStop closes the panel, and text actions reach an OnInputTextChangeListener.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.robot.ui.RobotChatActivity
import cn.telleto.android.digitize.module.set.ui.UsingHelpActivity
import cn.telleto.android.digitize.repo.impl.OcrPhotoListenerImpl
import cn.telleto.android.digitize.repo.system.PermissionApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.log.api.WelderexLogApi
import welderex.callback.FocusChangeListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WelderexInputFragment : BaseFragment(), View.OnClickListener {
    /**
     * Current input mode: 0 is the soft keyboard, 1 is voice, 2 is handwriting, and 999 makes
     * showInputPanel hide everything instead of opening a panel.
     */
    private var inputType: Int = 0
    /**
     * Codes from the input_support_types argument; initView shows one icon per code, and a null
     * array shows none of them.
     */
    private var supportedInputTypes: IntArray? = null
    /**
     * When true, initView inflates the built-in input row, the field is cleared after each submit,
     * and 48 dp are subtracted from the measured keyboard height.
     */
    private var showInsideInputView: Boolean = false

    private var searchInput: EditText? = null // 输入框实例
    private var commitButton: Button? = null
    private var backButton: ImageView? = null
    private var markButton: ImageView? = null

    /**
     * Running panel switch; while it is active, further switchInputPanel calls are dropped rather
     * than queued.
     */
    private var switchJob: Job? = null
    /**
     * Delayed keyboard reopen started in onResume; onStop cancels it so it cannot fire after the
     * fragment stops.
     */
    private var keyboardResumeJob: Job? = null

    private var inputDefaultShow = true // 默认打开输入法
    private var inputChangeListener: OnInputTextChangeListener? = null

    /**
     * One instance is reused across switches, and its inputListener is reassigned on every switch
     * to handwriting.
     */
    private val handWritingFragment: HandWritingFragment by lazy {
        HandWritingFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * One instance is reused across switches, and its inputCallback is reassigned on every switch
     * to voice.
     */
    private val voiceInputFragment: VoiceInputFragment by lazy {
        VoiceInputFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Last accepted soft-keyboard height in pixels, persisted through the SharedPreferenceApi
     * delegate and defaulting to 260 dp. Handwriting and voice panels are sized to it, so they
     * cover the area where the keyboard was.
     */
    private var keyboardHeight: Int by SharedPreferenceApi("093", WelderexAppUiApi.dip2px(260f))

    /**
     * Lazy because it needs the context, so it is first read only once a switch measures the
     * keyboard.
     */
    private val statusBarHeight: Int by lazy { WelderexAppUiApi.getStatusBarHeight(context) }

    private val buildInInputViewHeight: Int by lazy { WelderexAppUiApi.dip2px(48f) }

    companion object {
        /**
         * Always stores input_default_show as true, so a fragment built here opens its panel at
         * the end of initView.
         */
        fun newInstance(
            i: Int,
            showInside: Boolean,
            inputSupportTypes: IntArray
        ): WelderexInputFragment {
            val fragment = WelderexInputFragment()
            val args = Bundle()
            args.putInt("input_type", i)
            args.putBoolean("show_inside_input_view", showInside)
            args.putBoolean("input_default_show", true)
            args.putIntArray("input_support_types", inputSupportTypes)
            fragment.arguments = args
            return fragment
        }

        /**
         * Deletes the character before the cursor; a one-character text is cleared whatever the
         * cursor position. Example: "abc" with the cursor at 3 becomes "ab", while a cursor at 0
         * changes nothing.
         */
        fun deleteLastChar(welderexInputFragment: WelderexInputFragment) {
            if (welderexInputFragment.searchInput == null) return
            val text = welderexInputFragment.searchInput?.text ?: ""
            if (text.isNullOrEmpty()) return
            //如果文字只有一个就直接删除
            if (text.length == 1) {
                welderexInputFragment.searchInput!!.setText("")
                return
            }
            val editable = welderexInputFragment.searchInput!!.editableText
            val indexCursor = welderexInputFragment.searchInput!!.selectionStart
            if (indexCursor > 0) {
                editable.delete(indexCursor - 1, indexCursor)
            }
        }
    }

    /**
     * Shows or hides the built-in back and mark buttons; when showing them, it also switches to
     * the soft keyboard.
     */
    fun showInputIcons(show: Boolean) {
        backButton?.visibility = if (show) View.VISIBLE else View.GONE
        markButton?.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            switchInputPanel(true, true, false, false, false)
        }
    }

    /**
     * Returns an empty string when no input field has been set.
     */
    val inputText: String get() {
        return searchInput?.text?.toString() ?: ""
    }

    /**
     * These lookups use requireView, so they throw if called before the view exists or after it is
     * destroyed.
     */
    fun getEditIcon(): ImageView {
        return requireView().findViewById<ImageView>(R.id.iv_edit)
    }

    fun getKeyboardIcon(): ImageView {
        return requireView().findViewById<ImageView>(R.id.iv_keyboard)
    }

    fun getVoiceIcon(): ImageView {
        return requireView().findViewById<ImageView>(R.id.iv_voice)
    }

    fun getKeyboardContainer(): FrameLayout {
        return requireView().findViewById<FrameLayout>(R.id.keyboard_container)
    }

    override fun initData2() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_input
    }

    // 初始化输入框
    override fun initView() {
        // 按支持的输入方式显示对应控件：0 键盘 1 语音 2 手写 3 OCR 4 通配符 5 帮助
        supportedInputTypes?.forEach { type ->
            when (type) {
                // Visibility is only ever set to VISIBLE here, so an icon left hidden by the
                // layout stays hidden unless its code is listed.
                0 -> getKeyboardIcon().visibility = View.VISIBLE
                1 -> getVoiceIcon().visibility = View.VISIBLE
                2 -> getEditIcon().visibility = View.VISIBLE
                3 -> requireView().findViewById<ImageView>(R.id.iv_ocr).visibility =
                    View.VISIBLE

                4 -> requireView().findViewById<LinearLayout>(R.id.ll_wildcard).visibility =
                    View.VISIBLE

                5 -> requireView().findViewById<ImageView>(R.id.iv_help).visibility =
                    View.VISIBLE
            }
            // Recomputed after each code, so the spacer is gone whenever the wildcard row has been
            // shown.
            requireView().findViewById<View>(R.id.left_space).visibility =
                if (requireView().findViewById<LinearLayout>(R.id.ll_wildcard).visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        BaseApplication.getApplication()
        if (WelderexAppUiApi.isTabletDevice()) {
            // Runs after the loop, so on tablets the help icon is hidden even when code 5 is
            // supported.
            requireView().findViewById<ImageView>(R.id.iv_help).visibility = View.GONE
        }

        if (showInsideInputView) {
            // Only the built-in row is inflated; without it, searchInput stays null unless
            // setInputListener supplied a field before this point.
            val inflatedView =
                requireView().findViewById<ViewStub>(R.id.input_view_stub).inflate()
            if (inflatedView != null) {
                searchInput = inflatedView.findViewById(R.id.search_view)
                commitButton = inflatedView.findViewById(R.id.btn_commit)
                backButton = inflatedView.findViewById(R.id.iv_input_back)
                markButton = inflatedView.findViewById(R.id.iv_input_mark)

                commitButton?.setOnClickListener(this)
                backButton?.setOnClickListener(this)
                markButton?.setOnClickListener(this)
                // 如果是智能体对话界面，不要初始化hint
                if (activity !is RobotChatActivity) {
                    setHintText(getString(R.string.msg_robot_hint_default))
                }
            }
        }

        WelderexLogApi.error(logTag, "onFocusChange() searchInput=$searchInput")
        // 焦点变化监听
        searchInput?.onFocusChangeListener = FocusChangeListener(this, 1)

        // 添加文本回车监听
        searchInput?.setOnEditorActionListener { v, actionId, event ->
            WelderexLogApi.error(logTag, "onEditorAction() actionId=$actionId")
            // Search and Send are consumed by returning true, while any other action returns false
            // and keeps its default handling.
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_SEND -> {
                    inputChangeListener?.onInputConfirmed()
                    if (searchInput != null && showInsideInputView) {
                        searchInput?.setText("")
                    }
                    true
                }

                else -> false
            }
        }

        getKeyboardIcon().setOnClickListener(this)
        getEditIcon().setOnClickListener(this)
        getVoiceIcon().setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_ocr).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_help).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_star).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_mark).setOnClickListener(this)

        // inputDefaultShow stays true when no arguments are given; otherwise it comes from the
        // Bundle, where a missing key reads as false.
        if (inputDefaultShow) showInputPanel()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_commit -> {
                // The submitted text is null when there is no input field.
                inputChangeListener?.onTextSubmitted(searchInput?.text?.toString())
                if (searchInput != null && showInsideInputView) {
                    searchInput?.setText("")
                }
            }

            R.id.iv_input_back -> {
                inputChangeListener?.onInputConfirmed()
            }

            // Inserts the mark at the cursor and then reopens the panel for the current mode, so
            // the user keeps typing in the same mode.
            R.id.iv_input_mark -> {
                insertText(getString(R.string.flag_mark))
                showInputPanel()
            }

            R.id.iv_keyboard -> {
                // Pressing the icon of the active mode while the container is visible closes the
                // panel; otherwise the panel switches to that mode.
                if (inputType == 0 && isKeyboardContainerVisible()) {
                    switchInputPanel(false, false, false, false, false)
                } else {
                    switchInputPanel(true, true, false, false, false)
                }
            }

            R.id.iv_edit -> {
                if (inputType == 2 && isKeyboardContainerVisible()) {
                    switchInputPanel(false, false, false, false, false)
                } else {
                    switchInputPanel(true, false, false, true, false)
                }
            }

            R.id.iv_voice -> {
                // The voice switch runs inside the callback handed to requestPermission with
                // request code 1001.
                PermissionApi.requestPermission(this, Manifest.permission.RECORD_AUDIO, 1001) {
                    if (inputType == 1 && isKeyboardContainerVisible()) {
                        switchInputPanel(false, false, false, false, false)
                    } else {
                        switchInputPanel(true, false, true, false, false)
                    }
                }
            }

            R.id.iv_ocr -> {
                // showInputPanel is false here, so the panel and soft keyboard close before the
                // photo editor opens.
                switchInputPanel(false, false, false, false, true)
            }

            R.id.iv_help -> {
                WelderexLogApi.error(logTag, "showSearchHelpView()")
                WelderexLogApi.uLog("详情页点击如何查字典")
                startActivity(Intent(context, UsingHelpActivity::class.java))
            }

            // Inserts the wildcard string at the cursor and then reopens the panel for the current
            // mode.
            R.id.iv_star -> {
                insertText(getString(R.string.ic_wildcard_star))
                showInputPanel()
            }

            R.id.iv_mark -> {
                insertText(getString(R.string.flag_mark))
                showInputPanel()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Goes through setInputType so the initial mode is logged like any later change.
            setInputType(it.getInt("input_type", 0))
            showInsideInputView = it.getBoolean("show_inside_input_view")
            supportedInputTypes = it.getIntArray("input_support_types")
            inputDefaultShow = it.getBoolean("input_default_show")
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the soft-keyboard mode on a non-tablet device is reopened. After a one-second wait,
        // the text is fully selected so new typing replaces it.
        keyboardResumeJob = launch {
            if (inputType != 0) {
                return@launch
            }
            BaseApplication.getApplication()
            if (WelderexAppUiApi.isTabletDevice()) {
                // 在大屏平板Pad下面不需要打开输入框
                return@launch
            }
            try {
                delay(1000)
                try {
                    searchInput?.let {
                        it.setSelection(0, it.length())
                        // inputType is read again after the delay, so a change to 999 during the
                        // wait skips reopening.
                        if (inputType != 999) {
                            setInputType(0)
                            showInputPanel()
                        }
                    }

                } catch (e: Exception) {
                    WelderexLogApi.exception(logTag, e)
                }

            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        WelderexLogApi.error(logTag, "onStop() keyboardResumeTask.cancel()")
        // Cancelled before hiding, so the delayed reopen cannot show the keyboard again after the
        // panel closes.
        keyboardResumeJob?.cancel()
        hideInputPanel2()
    }

    // 输入内容回调接口
    interface OnInputTextChangeListener {
        /**
         * Called by the back button and by the keyboard's Search or Send action.
         */
        fun onInputConfirmed()
        /**
         * Called by the commit button with the field's current text.
         */
        fun onTextSubmitted(inputContent: String?)
    }

    /**
     * 在键盘容器中显示虚拟键盘、手写板或语音输入面板
     * @param showInputPanel 是否显示控件
     * @param showKeyboardPanel 是否显示键盘
     * @param showVoicePanel 是否显示语音输入
     * @param showWritePanel 是否显示手写输入
     * @param showOcrPanel 是否打开OCR拍照
     */
    fun switchInputPanel(
        showInputPanel: Boolean,
        showKeyboardPanel: Boolean,
        showVoicePanel: Boolean,
        showWritePanel: Boolean,
        showOcrPanel: Boolean
    ) {
        // Any request made while the previous switch is still in one of its delays is ignored,
        // including a hide request.
        if (switchJob != null && switchJob!!.isActive) {
            WelderexLogApi.error(
                logTag,
                "switchInputPanel() Operation is too frequent, please try again later!"
            )
            return
        }
        switchJob = launch {
            // Closing sets all three mode icons to gray, but inputType is left as it was so the
            // mode can be restored later.
            if (!showInputPanel) {
                // 关闭输入面板（结束以及软键盘面板）
                searchInput?.inputType = InputType.TYPE_CLASS_TEXT
                getKeyboardContainer().visibility = View.GONE
                WelderexAppKeyboardApi.hideKeyboard(searchInput)
                getKeyboardIcon().setColorFilter(getColor(R.color.base_gray))
                getEditIcon().setColorFilter(getColor(R.color.base_gray))
                getVoiceIcon().setColorFilter(getColor(R.color.base_gray))
            } else {
                // 虚拟键盘
                getKeyboardIcon().setColorFilter(getColor(if (showKeyboardPanel) R.color.theme_color else R.color.base_gray))
                // 语音输入图标
                getVoiceIcon().setColorFilter(getColor(if (showVoicePanel) R.color.theme_color else R.color.base_gray))
                // 手写输入图标
                getEditIcon().setColorFilter(getColor(if (showWritePanel) R.color.theme_color else R.color.base_gray))
                // Handwriting, voice and the icon-less case all come here; the field takes
                // TYPE_NULL so the system keyboard does not open over the panel.
                if (!showKeyboardPanel) {
                    // 显示手写/语音面板时，设置输入框为不可编辑状态
                    searchInput?.inputType = InputType.TYPE_NULL

                    WelderexAppKeyboardApi.hideKeyboard(searchInput)
                    // 当前为软键盘时延迟显示面板
                    delay(if (inputType == 0) 300L else 0L)
                    // 调整容器大小基于当前软键盘高度
                    val layoutParams: LinearLayout.LayoutParams? =
                        getKeyboardContainer().layoutParams as? LinearLayout.LayoutParams
                    layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                    // The container gets the last accepted keyboard height, or the 260 dp default
                    // if none has been stored yet.
                    layoutParams?.height = keyboardHeight
                    getKeyboardContainer().layoutParams = layoutParams
                    getKeyboardContainer().visibility = View.VISIBLE
                } else {

                    // 显示软键盘时，确保输入框可编辑
                    searchInput?.inputType = InputType.TYPE_CLASS_TEXT
                    // 先隐藏键盘容器
                    getKeyboardContainer().visibility = View.GONE
                    // 显示软键盘
                    WelderexAppKeyboardApi.showKeyboard(searchInput)

                    // The wait gives the soft keyboard time to appear before the window's visible
                    // frame is measured.
                    delay(800)
                    val r = Rect()

                    this@WelderexInputFragment.activity?.window?.decorView?.getWindowVisibleDisplayFrame(
                        r
                    )

                    val visibleHeight = r.bottom - r.top // 窗口可见高度
                    // 屏幕
                    val screenHeight: Int = activity?.window?.decorView?.height!!
                    // Example: with a decor height of 2400 and a visible frame from 80 to 1500,
                    // 2400 - 1420 = 980. Subtracting a status bar of 80 gives 900, and subtracting
                    // a 144 px built-in bar (48 dp at density 3) gives 756.
                    val newKeyboardHeight: Int =
                        (screenHeight - visibleHeight) - statusBarHeight - (if (showInsideInputView) buildInInputViewHeight else 0)

                    // A keyboard that has not opened would measure near zero, so a measurement
                    // under 190 dp is not kept.
                    val minKeyboardHeight = WelderexAppUiApi.dip2px(190f)

                    WelderexLogApi.error(
                        logTag,
                        "switchInputPanel() statusBarHeight = $statusBarHeight" + " old keyboardHeight=" + keyboardHeight + " new keyboardHeight=" + newKeyboardHeight
                    )

                    // The value is persisted only when it changed, was measured at no less than
                    // 190 dp and is at most half the window height, so a floating or split
                    // keyboard cannot shrink or stretch the panel.
                    if (newKeyboardHeight != keyboardHeight && newKeyboardHeight <= screenHeight / 2 && newKeyboardHeight >= minKeyboardHeight) {
                        // 记住软键盘的高度
                        keyboardHeight = newKeyboardHeight
                    }
                }
            }

            // 仅在显示输入面板时才加载相应的Fragment
            if (showInputPanel) {
                // Mode codes are recorded only after the view work above, which is why the earlier
                // delay check sees the old mode.
                if (showKeyboardPanel) {
                    setInputType(0)
                }

                // 使用Fragment形式加载语音输入面板
                if (showVoicePanel) {
                    setInputType(1)
                    // The same fragment instance receives a new callback each time, bound to this
                    // fragment.
                    voiceInputFragment.inputCallback = SwitchInputPanelCallback(this@WelderexInputFragment)
                    switchChildFragmentInContainer(
                        R.id.keyboard_container,
                        voiceInputFragment,
                        false
                    )
                }

                // 使用Fragment形式加载手写输入面板
                if (showWritePanel) {
                    setInputType(2)
                    handWritingFragment.inputListener = HandWritingResultListener(this@WelderexInputFragment)
                    switchChildFragmentInContainer(
                        R.id.keyboard_container,
                        handWritingFragment,
                        false
                    )
                }
            }

            // OCR runs independently of the panel flags and only opens the photo editor with a new
            // listener.
            if (showOcrPanel) {
                WelderexOcrPpModule.openPhotoEditor(requireContext(), OcrPhotoListenerImpl())
            }
        }
    }

    // 按当前输入方式显示输入面板
    fun showInputPanel() {
        // Maps modes 0, 1 and 2 to their panels. Any other value except 999, such as 3, opens the
        // empty container at the stored height with no child fragment loaded.
        WelderexLogApi.error(logTag, "showInputPanel inputType is $inputType")
        if (inputType == 999) {
            hideInputPanel2()
        } else {
            switchInputPanel(
                true,
                inputType == 0,
                inputType == 1,
                inputType == 2,
                false
            )
        }
    }

    fun hideInputPanel2() {
        WelderexLogApi.info(logTag, "hideInputPanel()")
        switchInputPanel(false, false, false, false, false)
    }

    fun isKeyboardContainerVisible(): Boolean {
        return getKeyboardContainer().visibility == View.VISIBLE
    }

    /**
     * Inserts at selectionStart; a negative selection start makes insert throw, and the exception
     * is caught and logged.
     */
    fun insertText(str: String) {
        if (searchInput == null) return
        try {
            val indexCursor = searchInput!!.selectionStart
            val editable = searchInput!!.text
            editable.insert(indexCursor, str)
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag, e)
        }
    }

    /**
     * An empty or null hint clears the hint; nothing happens while there is no input field.
     */
    fun setHintText(text: String?) {
        if (searchInput == null) return
        searchInput?.hint = if (text.isNullOrEmpty()) null else text
    }

    /**
     * Only records the mode; the panel on screen is not changed until showInputPanel or
     * switchInputPanel runs.
     */
    fun setInputType(type: Int) {
        inputType = type
        WelderexLogApi.info(logTag, "inputType Changed:$inputType")
    }

    /**
     * A null view keeps the current field, so the built-in row's EditText stays in use.
     */
    fun setInputListener(onInputTextChangeListener: OnInputTextChangeListener, view: EditText?) {
        inputChangeListener = onInputTextChangeListener
        if (view != null) searchInput = view
    }

    /**
     * An empty or null text clears the button label; nothing happens unless the built-in row was
     * inflated.
     */
    fun setCommitText(text: String?) {
        if (commitButton == null) return
        commitButton?.text = if (text.isNullOrEmpty()) null else text
    }
}

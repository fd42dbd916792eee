/*
 * Runs an input bar of icons (keyboard, handwriting, speech, OCR, help and two fuzzy-search
 * symbols) above a panel whose height is set from the stored soft-keyboard height. Every mode icon
 * goes through updateInputMenuStatus. A null type hides the keyboard and collapses the panel. Any
 * other type selects its icon and, in a coroutine, sizes the panel with updateInputPanelHeight and
 * shows or hides the soft keyboard. A keyboard visibility helper, built in initView, registered in
 * onResume and unregistered in onPause, reports keyboard changes. Its first height after each
 * opening is saved to a preference, and currentKeyboardHeight tracks whether the keyboard was last
 * seen open.
 */
package com.welderex.framework.ui.fragment

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.view.View
import androidx.core.view.ViewCompat
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppPermissionApi
import com.welderex.framework.base.AppBaseViewBindingFragment
import com.welderex.framework.constant.AppInputType
import com.welderex.framework.databinding.BaseLayoutInputFragmentBinding
import com.welderex.framework.repo.extension.isVisible
import com.welderex.framework.repo.extension.setOnThrottledClickListener
import com.welderex.framework.repo.extension.setVisible
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AppInputPanelFragment : AppBaseViewBindingFragment<BaseLayoutInputFragmentBinding>() {
    private val windowRect by lazy { Rect() }
    private val heightPreference = AppSharedPreferenceApi("00673", 0)
    /**
     * Reads and writes go through the preference delegate, which defaults to 0. Until the helper
     * has reported a visible keyboard, panels are therefore sized with height 0.
     */
    private var softKeyboardHeight: Int by heightPreference

    /**
     * Only initView assigns this. onPause and onResume touch it inside try blocks, which log any
     * failure.
     */
    private lateinit var keyboardHelper: AppKeyboardVisibilityHelper

    override fun initView() {
        viewBinding.keyboardIcon.setOnThrottledClickListener {
            WelderexLogApi.dLog("$logTag->showKeyboardPanel() ivInputKeyboard isSelected=${viewBinding.keyboardIcon.isSelected} isFromUser=true")
            // Clicking an already selected icon passes null, which closes both the panel and the
            // keyboard.
            updateInputMenuStatus(if (viewBinding.keyboardIcon.isSelected) null else AppInputType.TYPE_KEYBOARD)
        }

        viewBinding.hwrIcon.setOnThrottledClickListener {
            updateInputMenuStatus(if (viewBinding.hwrIcon.isSelected) null else AppInputType.TYPE_HWR)
            WelderexLogApi.nLog("$logTag->action->showHwrPanel() asrInputFragment=${null}")
        }

        viewBinding.asrIcon.setOnThrottledClickListener {
            // The speech panel opens only when RECORD_AUDIO is already granted. Otherwise the
            // click only starts the permission check with request code 1001.
            if (WelderexAppPermissionApi.isPermissionGranted(Manifest.permission.RECORD_AUDIO)) {
                updateInputMenuStatus(if (viewBinding.asrIcon.isSelected) null else AppInputType.TYPE_ASR)
                WelderexLogApi.nLog("$logTag->action->showAsrPanel() asrInputFragment=${null}")
            } else {
                WelderexAppPermissionApi.doSomethingWithCheckPermissionInFragment(
                    this@AppInputPanelFragment,
                    Manifest.permission.RECORD_AUDIO,
                    1001,
                    {
                    },
                    {
                    }
                )
            }
        }

        viewBinding.ocrIcon.setOnThrottledClickListener {
            WelderexLogApi.dLog("$logTag->showOcrPanel()")
            // On camera permission, the panel and keyboard are closed before an implicit intent
            // with action "action.dict.ocr" is started, limited to this app's package.
            WelderexAppPermissionApi.doSomethingWithCheckPermissionInFragment(
                this,
                Manifest.permission.CAMERA,
                1003, {
                    this.updateInputMenuStatus(null)
                    //跳转OCR界面
                    val intent = Intent()
                    intent.setPackage(context?.packageName)
                    intent.action = "action.dict.ocr"
                    startActivity(intent)
                }, {}
            )
        }

        viewBinding.helpIcon.setOnThrottledClickListener {
            WelderexLogApi.dLog("$logTag->showHelpPanel()")
            updateInputMenuStatus(null)
        }


        viewBinding.starIcon.setOnThrottledClickListener {
            WelderexLogApi.dLog("$logTag->inputStar()")
            onSearchKeyInput(getString(R.string.hub_fuzzy_star))
        }
        viewBinding.markIcon.setOnThrottledClickListener {
            WelderexLogApi.dLog("$logTag->inputMark()")
            onSearchKeyInput(getString(R.string.hub_fuzzy_mark))
        }
        // The helper gets the activity, so its callback reports keyboard visibility and height for
        // the whole activity window, not just this fragment's view.
        keyboardHelper =
            AppKeyboardVisibilityHelper(requireActivity()) { isKeyboardVisible, keyboardHeight ->
                WelderexLogApi.debug(
                    logTag,
                    "initKeyboardStatusChangedListener() keyboardHeight=$keyboardHeight isKeyboardVisible=$isKeyboardVisible"
                )
                // Callbacks are ignored once the fragment's coroutine scope is cancelled or the
                // fragment is not visible, so a helper outliving the view never touches the
                // viewBinding.
                if (isActive && isVisible) {
                    if (isKeyboardVisible) {
                        // Only the first visible report after a hidden one is used. For example,
                        // reports of 800 and then 820 while the keyboard stays open leave both
                        // fields at 800 until a hidden report resets currentKeyboardHeight to 0.
                        if (currentKeyboardHeight == 0) {
                            currentKeyboardHeight = keyboardHeight
                            val lastHeight = softKeyboardHeight
                            // The preference is written only when the height differs from the
                            // stored one.
                            if (lastHeight != keyboardHeight) {
                                softKeyboardHeight = keyboardHeight
                            }
                            updateKeyboardPanelStatus(true)
                        }
                    } else {
                        if (currentKeyboardHeight != 0) {
                            currentKeyboardHeight = 0
                            // The panel is collapsed only in keyboard mode. Handwriting and speech
                            // modes hide the keyboard on purpose, and that hidden report must not
                            // close their panel.
                            if (viewBinding.keyboardIcon.isSelected) {
                                updateKeyboardPanelStatus(false)
                            }
                        }
                    }
                }
            }

    }

    /**
     * This is suspend because of the 300 ms delay. It is called only from the coroutine in
     * updateInputMenuStatus. The height is applied first, so a later slide-in uses the stored
     * keyboard height.
     */
    private suspend fun updateInputPanelHeight(panelHeight: Int, type: AppInputType) {
        WelderexLogApi.debug(logTag, "updateInputPanelHeight() panelHeight=$panelHeight inputType=$type")
        val inputPanelFragment = viewBinding.inputPanel
        val layoutParams = inputPanelFragment.layoutParams
        layoutParams.height = panelHeight  // Set the input panel height
        inputPanelFragment.layoutParams = layoutParams
        // In keyboard mode the panel is hidden, because the soft keyboard fills that space
        // instead.
        if (type == AppInputType.TYPE_KEYBOARD) {
            inputPanelFragment.setVisible(false)
        } else {
            updateKeyboardPanelStatus(true)  // Update the keyboard panel visibility
            // The pause applies only when the panel is hidden, which is when coming from keyboard
            // mode or from the closed state. Switching between handwriting and speech with the
            // panel already showing skips both the pause and the slide-in.
            if (!inputPanelFragment.isVisible()) {
                delay(300L)
            }
            val inputPanel = viewBinding.inputPanel
            when (type) {
                AppInputType.TYPE_ASR, AppInputType.TYPE_HWR -> {
                    // Slide the hidden panel in from below
                    if (!inputPanel.isVisible()) {
                        // The panel starts offset by its own height, so it sits fully below its
                        // slot. It then animates up to 0 over 300 ms.
                        inputPanel.translationY = inputPanel.height.toFloat()
                        inputPanel.visibility = View.VISIBLE
                        inputPanel.animate().translationY(0f).setDuration(300).start()
                    }
                }
                else -> {
                    // Any mode other than keyboard, speech or handwriting leaves the panel hidden.
                    inputPanel.setVisible(false)
                }
            }
        }

    }

    override fun onPause() {
        super.onPause()
        try {
            // The flag is cleared first, so a second onPause removes nothing. The global layout
            // listener is removed only below Android R. The insets listener and animation callback
            // are cleared on every version.
            if (keyboardHelper.isRegistered) {
                keyboardHelper.isRegistered = false
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    keyboardHelper.rootView.viewTreeObserver.removeOnGlobalLayoutListener(keyboardHelper.globalLayoutListener)
                }
                ViewCompat.setOnApplyWindowInsetsListener(keyboardHelper.rootView, null)
                ViewCompat.setWindowInsetsAnimationCallback(keyboardHelper.rootView, null)
            }
        } catch (ex: Throwable) {
            WelderexLogApi.exception(logTag, ex)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Registering on every resume pairs with the removal in onPause.
            keyboardHelper.register()
        } catch (ex: Throwable) {
            WelderexLogApi.exception(logTag, ex)
        }
    }

    /**
     * When the fragment is not visible, this does nothing. With show or isInitData set, it only
     * makes the root visible. With both false, it also hides the panel and deselects the keyboard,
     * speech and handwriting icons.
     */
    private fun updateKeyboardPanelStatus(show: Boolean, isInitData: Boolean = false) {
        WelderexLogApi.dLog("$logTag->updateKeyboardPanelStatus() show=$show isInitData=$isInitData isVisible=${isVisible}")
        if (isVisible) {
            try {
                val v = viewBinding.root
                v.setVisible(true)
                if (show || isInitData) {
                } else {
                    viewBinding.inputPanel.setVisible(false)  // Hide the keyboard panel
                    viewBinding.keyboardIcon.isSelected = false  // Deselect the keyboard icon
                    viewBinding.asrIcon.isSelected = false
                    viewBinding.hwrIcon.isSelected = false
                }
            } catch (ex: Throwable) {
                WelderexLogApi.exception(logTag, ex)
            }

        }
    }

    /**
     * The null path runs synchronously. The other path needs a coroutine because
     * updateInputPanelHeight can suspend.
     */
    private fun updateInputMenuStatus(type: AppInputType?) {
        WelderexLogApi.debug(logTag, "updateInputMenuStatus() inputType=$type")
        if (type == null) {
            WelderexAppKeyboardApi.hideKeyboard(null)
            updateKeyboardPanelStatus(false)
        } else {
            launch {
                // At most one of the three mode icons ends up selected, which the click toggles
                // and the helper's keyboard-mode check rely on.
                viewBinding.keyboardIcon.isSelected = type == AppInputType.TYPE_KEYBOARD
                viewBinding.hwrIcon.isSelected = type == AppInputType.TYPE_HWR
                viewBinding.asrIcon.isSelected = type == AppInputType.TYPE_ASR
                // For panel modes the keyboard is hidden before the panel is sized. For keyboard
                // mode the panel is hidden first and the keyboard is shown after.
                if (type != AppInputType.TYPE_KEYBOARD) {
                    WelderexAppKeyboardApi.hideKeyboard(null)
                    updateInputPanelHeight(softKeyboardHeight, type)
                } else {
                    updateInputPanelHeight(softKeyboardHeight, type)
                    WelderexAppKeyboardApi.showKeyboard(null)
                }
            }
        }
    }

    override fun initData2() {
        // isInitData makes the root visible without clearing any icon selection.
        updateKeyboardPanelStatus(false, true)
        launch {
            delay(50)
            WelderexLogApi.debug(logTag, "initKeyboardInputType() searchView=${null} defaultInputType=${null}")
        }
    }

    /**
     * The star and mark buttons pass their string resources here. The text is only logged, with
     * isAppend=true.
     */
    private fun onSearchKeyInput(input: String) {
        WelderexLogApi.nLog("$logTag->onSearchKeyInput() input=$input isAppend=true")
    }

    // Last keyboard height reported by the visibility helper, 0 while the keyboard is hidden
    private var currentKeyboardHeight: Int = 0
}

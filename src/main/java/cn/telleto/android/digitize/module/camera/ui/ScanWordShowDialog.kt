/*
 * Shows a full screen dialog for one dictionary word, chosen by uwid, with three tabs (sound,
 * writing, fallibility) whose content is a child fragment. newInstance puts the uwid and tab into
 * arguments, and onViewReady reads them back and calls updateWord. updateWord looks the word up
 * through the activity scoped TextScanViewModel, fills the header and neighbour labels, and ends
 * in showFragment. showFragment caches one child fragment, marks its tab and sizes the content
 * area, while showType and word keep the current tab and word.
 */
package cn.telleto.android.digitize.module.camera.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.DataBindingConfig
import cn.telleto.android.digitize.databinding.LayoutDialogScanWordShowBinding
import cn.telleto.android.digitize.module.base.BaseBindingDialogFragment
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.camera.vm.TextScanViewModel
import cn.telleto.android.digitize.module.dict.ui.FragmentShowSoundFragment
import cn.telleto.android.digitize.module.dict.ui.WordShowFallibilityFragment
import cn.telleto.android.digitize.module.dict.ui.WordShowWriteFragment
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.repo.system.ScreenApi

import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.base.AppBaseDialogFragment
import com.welderex.log.api.WelderexLogApi

class ScanWordShowDialog : BaseBindingDialogFragment<LayoutDialogScanWordShowBinding>() {
    companion object {
        /**
         * The keys "uwid" and "showType" must match the reads in onViewReady, which fall back to
         * null and 0.
         */
        fun newInstance(showType: Int, uwid: String?): ScanWordShowDialog {
            val dialog = ScanWordShowDialog()
            val bundle = Bundle()
            bundle.putString("uwid", uwid)
            bundle.putInt("showType", showType)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Created on first access from a provider scoped to the host activity and cached in
     * sharedModelProvider, so this dialog shares the activity's TextScanViewModel. First access
     * needs the dialog attached, since requireActivity throws otherwise.
     */
    private val viewModel: TextScanViewModel by lazy {
        if (sharedModelProvider == null) {
            sharedModelProvider = ViewModelProvider(requireActivity())
        }
        sharedModelProvider!![TextScanViewModel::class.java]
    }

    /**
     * After showFragment at most one of these three is non null, because each branch clears the
     * other two; the kept one is reused when its tab is selected again.
     */
    private var soundFragment: FragmentShowSoundFragment? = null
    private var writeFragment: WordShowWriteFragment? = null
    private var fallibilityFragment: WordShowFallibilityFragment? = null
    var showType: Int = 0
    var uwid: String? = null
    var word: DictWord? = null

    /**
     * Drops the cached child fragments before the base dismissal, so later calls create new ones.
     */
    override fun dismiss() {
        soundFragment = null
        writeFragment = null
        fallibilityFragment = null
        super.dismiss()
    }

    override fun onViewReady() {
        arguments?.apply {
            uwid = getString("uwid", null)
            showType = getInt("showType", 0)
        }
        updateWord(showType, uwid.toString())
    }

    override fun getDialogSize(): Triple<Int, Int, Float>? {
        return null
    }

    /**
     * Stretches the window to MATCH_PARENT both ways over a transparent background and sets its
     * animation style; nothing happens while the dialog has no window.
     */
    override fun initView() {
        val dialog: Dialog? = dialog
        val window: Window? = dialog?.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setWindowAnimations(R.style.popwin_anim_style)
            val windowLayoutParams: WindowManager.LayoutParams = window.attributes
            windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            windowLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = windowLayoutParams
        }
    }

    override fun getDialogBindingConfig(): DataBindingConfig {
        val config = DataBindingConfig(R.layout.layout_dialog_scan_word_show, viewModel)
        // 14 is the binding variable id of the click proxy
        config.putBindingParam(14, ClickProxy())
        return config
    }

    /**
     * Exposes the enclosing dialog to the layout binding, so bound expressions can reach its
     * public methods.
     */
    inner class ClickProxy {
        val dialog: ScanWordShowDialog get() = this@ScanWordShowDialog
    }

    /**
     * Tab 0 gets 350dp, 1 gets 360dp and 2 gets 340dp, converted to pixels for the activity; other
     * types only reset the width. The cast requires flContent's parent to be a LinearLayout.
     */
    private fun updateContentHeight(type: Int) {
        val activity = activity ?: return
        val binding = binding
        if (binding != null) {
            val langP: LinearLayout.LayoutParams = binding.flContent.layoutParams as LinearLayout.LayoutParams

            langP.width = ViewGroup.LayoutParams.MATCH_PARENT
            when (type) {
                0 -> {
                    langP.height = ScreenApi.dpToPx(activity, 350f)
                }
                1 -> {
                    langP.height = ScreenApi.dpToPx(activity, 360f)
                }
                2 -> {
                    langP.height = ScreenApi.dpToPx(activity, 340f)
                }
                else -> {}
            }
            binding.flContent.layoutParams = langP
        }
    }

    /**
     * For 0, 1 or 2 it clears the other cached fragments, sets showType, shows only the matching
     * triangle, builds the tab fragment with the uwid if none is cached, resizes and shows it. A
     * cached fragment keeps the uwid it was built with. Without a binding nothing is shown, yet
     * showType and the caches still change.
     */
    fun showFragment(type: Int, uwid: String) {
        var fragment: BaseFragment? = null
        when (type) {
            0 -> {
                writeFragment = null
                fallibilityFragment = null
                showType = 0
                val binding = binding
                if (binding != null) {
                    binding.ivSoundTriangle.visibility = View.VISIBLE
                    binding.ivWriteTriangle.visibility = View.INVISIBLE
                    binding.ivFallibilityTriangle.visibility = View.INVISIBLE
                    if (soundFragment == null) {
                        soundFragment = FragmentShowSoundFragment().apply {
                            val bundle = Bundle()
                            bundle.putString("uwid", uwid)
                            arguments = bundle
                        }
                    }
                    updateContentHeight(0)
                    fragment = soundFragment
                }
                fragment?.let { AppBaseDialogFragment.showFragmentInDialog(this, it) }
            }
            1 -> {
                soundFragment = null
                fallibilityFragment = null
                showType = 1
                val binding = binding
                if (binding != null) {
                    binding.ivSoundTriangle.visibility = View.INVISIBLE
                    binding.ivWriteTriangle.visibility = View.VISIBLE
                    binding.ivFallibilityTriangle.visibility = View.INVISIBLE
                    if (writeFragment == null) {
                        writeFragment = WordShowWriteFragment().apply {
                            val bundle = Bundle()
                            bundle.putString("uwid", uwid)
                            arguments = bundle
                        }
                    }
                    updateContentHeight(1)
                    fragment = writeFragment
                }
                fragment?.let { AppBaseDialogFragment.showFragmentInDialog(this, it) }
            }
            2 -> {
                soundFragment = null
                writeFragment = null
                showType = 2
                val binding = binding
                if (binding != null) {
                    binding.ivSoundTriangle.visibility = View.INVISIBLE
                    binding.ivWriteTriangle.visibility = View.INVISIBLE
                    binding.ivFallibilityTriangle.visibility = View.VISIBLE
                    if (fallibilityFragment == null) {
                        fallibilityFragment = WordShowFallibilityFragment().apply {
                            val bundle = Bundle()
                            bundle.putString("uwid", uwid)
                            arguments = bundle
                        }
                    }
                    updateContentHeight(2)
                    fragment = fallibilityFragment
                }
                fragment?.let { AppBaseDialogFragment.showFragmentInDialog(this, it) }
            }
            else -> {}
        }
    }

    /**
     * Stores the looked up word even when the view is gone, returns early without a binding, and
     * dismisses when the uwid resolves to nothing. Sound shows for a non empty pronunciation list,
     * writing when pingfen has shuxie, fallibility when pingfen has a non empty yicuo.
     */
    fun updateWord(type: Int, uwid: String) {
        WelderexLogApi.error(logTag, "updateWord uwid: $uwid")
        val data = viewModel.lookupWordWithFallback(uwid)
        word = data
        val binding = binding
        if (binding == null) {
            return
        }
        if (data == null) {
            WelderexLogApi.error(logTag, "uwid: $uwid, data is null?")
            dismiss()
            return
        }
        binding.llSound.visibility =
            if (data.dictPronList.isNullOrEmpty()) View.GONE else View.VISIBLE
        val pingfen = data.pingfen != null
        binding.llWrite.visibility =
            if (pingfen && data.pingfen?.shuxie != null) View.VISIBLE else View.GONE
        binding.llFallibility.visibility =
            if (pingfen && !data.pingfen?.yicuo.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.tvKey.text =
            WelderexAppStringApi.text2Html(data.word)
        binding.tvPinyin.text =
            WelderexAppStringApi.text2Html(data.info?.pinyin)

        // A missing neighbour gives an empty label and a half white arrow tint, so with no prev
        // word ivPreWord is dimmed.
        val preWord = viewModel.lookupWordWithFallback(data.prev)
        val nextWord = viewModel.lookupWordWithFallback(data.next)
        binding.tvPreWord.text =
            WelderexAppStringApi.text2Html(if (preWord == null) "" else preWord.word)
        binding.tvNextWord.text =
            WelderexAppStringApi.text2Html(if (nextWord == null) "" else nextWord.word)
        // Tints are applied only while a context exists; the labels above are set regardless.
        context?.let {
            binding.ivPreWord.setColorFilter(
                ContextCompat.getColor(
                    it,
                    if (preWord == null) {
                        R.color.base_half_white
                    } else {
                        R.color.base_white
                    }
                )
            )
            binding.ivNextWord.setColorFilter(
                ContextCompat.getColor(
                    it,
                    if (nextWord == null) {
                        R.color.base_half_white
                    } else {
                        R.color.base_white
                    }
                )
            )
        }
        showFragment(type, uwid)
    }
}

/*
 * Full-screen dialog whose TextCompareViewModel comes from the host activity's store, factory and
 * default extras, so it sees the same instance that the activity and other fragments use.
 */
package com.welderex.lib.ocr

import android.view.WindowManager
import androidx.fragment.app.createViewModelLazy
import com.welderex.framework.base.AppBaseViewBindingDialogFragment
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentTranslateEditBinding
import com.welderex.lib.ocr.vm.TextCompareViewModel

/**
 * 编辑译文对话框
 */
class TranslationTextEditDialogFragment :
    AppBaseViewBindingDialogFragment<FragmentTranslateEditBinding>() {

    /**
     * Resolved on first access, which needs the fragment attached, since each provider calls
     * requireActivity.
     */
    internal val compareViewModel by createViewModelLazy(
        TextCompareViewModel::class,
        ActivityViewModelStoreProvider(this),
        ActivityCreationExtrasProvider(null, this),
        ActivityViewModelFactoryProvider(this)
    )

    override fun getDialogSize(): Triple<Int, Int, Float> =
        Triple(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, 1f)

    override fun initView() {
        // initView assumes the binding has been inflated; the !! throws otherwise.
        binding!!.apply {
            ivBack.setOnClickListener {  }
            tvEditFinish.setOnClickListener {

            }
        }
    }

    override fun onViewReady() {
        compareViewModel.historyList.observe(viewLifecycleOwner) {  }
    }
}

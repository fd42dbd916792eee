/*
 * Shows one stored OCR history image in detail, with its recognized text blocks drawn over it and
 * a switch that shows or hides that overlay. initData2 looks up the entry by the position passed
 * in the arguments, using a view model taken from the hosting activity's store. It records the
 * entry as currentInfo, decodes the bitmap, and after a short wait draws the overlay in colors
 * taken from the image. initView wires the clicks and the switch, and onCreate sets the
 * shared-element enter transition that the position-based transitionName joins.
 */
package com.welderex.lib.ocr

import android.graphics.Color
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import com.example.miaow.base.utils.contrastTextColor
import com.example.miaow.base.utils.decodeRotatedBitmap
import com.example.miaow.base.utils.dominantColor
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingFragment
import com.welderex.lib.welderex_lib_ocr_recognition.R
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentOcrImageHistoryDetailBinding
import com.welderex.lib.ocr.utils.mapRectsToView
import com.welderex.lib.ocr.vm.OcrHistoryViewModel
import com.welderex.lib.ocr.widget.ToggleSwitchRoundedView
import com.welderex.log.api.WelderexLogApi
import welderex.callback.OcrHistoryDetailClickListener
import welderex.callback.MixedHelpers
import welderex.callback.OcrHistoryToggleClickListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OcrHistoryDetailFragment :
    AppBaseViewBindingFragment<FragmentOcrImageHistoryDetailBinding>() {

    //region viewModel

    val viewModelLazy = createViewModelLazy(
        OcrHistoryViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory },
    )

    /**
     * Resolved on first access through viewModelLazy, so the fragment must be attached to an
     * activity by then.
     */
    val viewModel: OcrHistoryViewModel by viewModelLazy

    //endregion

    override fun initData2() {
        // A missing argument falls back to position 0; the same position also builds the
        // transitionName below.
        val pos = arguments?.getInt("bundle_position") ?: 0
        // When this returns null, no image or overlay is drawn and currentInfo is left unchanged.
        val ocrImageInfo = viewModel.getImageByPos(pos)
        viewBinding!!.apply {
            // For example, position 3 gives imageTransition3, and the shared-element transition
            // only pairs views whose names are equal.
            photoEditorView.transitionName =
                "imageTransition" + pos
            MixedHelpers.logInfo("详情页transitionName：", photoEditorView.transitionName, WelderexLogApi, TAG)

            if (ocrImageInfo != null) {
                viewModel.currentInfo = ocrImageInfo
                val previewBm =
                    requireContext().decodeRotatedBitmap(
                        ocrImageInfo.path
                    )

                photoEditorView.setImageBitmap(previewBm)
                // Launched in the view model's scope; the block waits 300 ms before converting the
                // stored recognition data and drawing the overlay.
                viewModel.viewModelScope.launch {
                    delay(300L)
                    // If conversion yields null, nothing is drawn; otherwise each block's border
                    // is mapped against photoEditorView and the decoded bitmap.
                    viewModel.convertRecognizeInfos(ocrImageInfo.recognize)?.let { recognizeInfo ->
                        val backgroundColor =
                            if (previewBm != null) previewBm.dominantColor() else Color.WHITE
                        val textColor = backgroundColor.contrastTextColor()
                        viewBinding!!.pointsTextView.apply {
                            backgroundPaint.color = backgroundColor
                            textPaint.color = textColor
                            invalidate()
                            WelderexAppUiApi.getFileImageSize(ocrImageInfo.path)?.x

                            // A null translation result is passed as an empty map, so the overlay
                            // is still set.
                            setOcrResult(
                                recognizeInfo,
                                mapRectsToView(viewBinding!!.photoEditorView, recognizeInfo.blocks.map { it.border },
                                    previewBm
                                ),
                                viewModel.convertTranslationResult(ocrImageInfo.translated)
                                    ?: emptyMap())
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
        viewBinding!!.apply {
            // Both touch targets share one listener class and are told apart by the index: 0 for
            // the overlay, 1 for the image.
            pointsTextView.setOnClickListener(OcrHistoryToggleClickListener(this, 0))
            // INVISIBLE rather than GONE keeps the overlay's layout size, so its mapped rects
            // still line up when it is shown again.
            toggleSwitch.listener = (object : ToggleSwitchRoundedView.ToggleSwitchListener {
                override fun onTranslatedChanged(isTranslated: Boolean) {

                    if (isTranslated) {
                        pointsTextView.visibility = View.VISIBLE
                    } else {
                        pointsTextView.visibility = View.INVISIBLE
                    }
                }

            })
            ivSwitchCompare.setOnClickListener(OcrHistoryDetailClickListener(this@OcrHistoryDetailFragment, 0))

            photoEditorView.setOnClickListener(
                OcrHistoryToggleClickListener(
                    this, 1
                )
            )
            ivBack.setOnClickListener(OcrHistoryDetailClickListener(this@OcrHistoryDetailFragment, 1))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState) // 设置共享元素的转场动画
        // Set in onCreate so that the transition is in place before the fragment enters.
        sharedElementEnterTransition = TransitionInflater.from(context)
            .inflateTransition(R.transition.default_transition)
    }

    companion object {

    }
}

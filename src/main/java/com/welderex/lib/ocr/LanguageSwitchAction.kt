/*
 * Handles a tap on the language switch. It hides the guide if it is showing and flips the
 * direction flag on the view model. It then relabels the two language slots and, when a photo is
 * shown instead of the camera, reruns recognition in the new direction.
 */
package com.welderex.lib.ocr

import android.view.View
import com.welderex.lib.welderex_lib_ocr_recognition.R
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityPhotoHmsTranslationBinding

/**
 * Swaps the source and target languages for translation and restarts recognition when not in camera mode.
 */
class LanguageSwitchAction(
    private val activity: PhotoHmsTranslationActivity,
    private val binding: ActivityPhotoHmsTranslationBinding,
) : (View) -> Unit {
    override fun invoke(it: View) {
        // The guide counts as seen only if it was visible when tapped.
        binding.ivSwitchGuide?.takeIf { view -> view.visibility == View.VISIBLE }?.let {
            activity.dataBinding.ivSwitchGuide?.visibility = View.GONE
            activity.switchGuide = true
        }
        activity.viewModel.translateDoubleLang = !activity.viewModel.translateDoubleLang
        activity.dataBinding.run {
            // A true flag puts English in the start slot and Chinese in the end slot.
            if (activity.viewModel.translateDoubleLang) {
                tvLangStart.text = activity.getString(R.string.lang_name_en)
                tvLangEnd.text = activity.getString(R.string.lang_name_ch)
            } else {
                tvLangStart.text = activity.getString(R.string.lang_name_ch)
                tvLangEnd.text = activity.getString(R.string.lang_name_en)
            }
        }
        if (activity.viewModel.cameraMode.value == false) {
            activity.startRecognize()
        }
    }
}

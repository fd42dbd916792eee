/*
 * Shows exam settings in an expanded bottom sheet bound to a data-binding layout. On close it
 * writes the bound settings object to preferences as JSON, keyed by page, so pageId should be set
 * before the dialog is dismissed.
 */
package cn.telleto.android.digitize.module.exam.popup

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.LayoutExamSettingDialogBinding
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.ComposeNodeHelpers

class ExamSettingBottomDialog(
    context: Context,
) : BottomSheetDialog(context) {
    var pageId: String? = null
    lateinit var binding: LayoutExamSettingDialogBinding

    init {

        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_exam_setting_dialog, null, false)
        // The !! throws if the inflated view has no binding, so the layout must be a data-binding
        // layout.
        binding = DataBindingUtil.bind(view)!!
        setContentView(view)
        binding.tvExamSettingFinish.setOnClickListener { dismiss() }

        binding.cgExamSettingLanguage.setOnCheckedChangeListener { _, checkedId ->
        }

        // Opens fully expanded rather than at the sheet's peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

    }

    // Saves the chosen settings for this page before closing
    override fun dismiss() {
        // The finish button also ends here, so it saves too; if pageId is still null, the key
        // becomes exam_page_settings_null.
        DBPreferenceApi.putPreference(
            ComposeNodeHelpers.gson().toJson(binding.info),
            "exam_page_settings_$pageId"
        )
        super.dismiss()
    }
}

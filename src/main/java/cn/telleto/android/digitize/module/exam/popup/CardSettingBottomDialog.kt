package cn.telleto.android.digitize.module.exam.popup

import cn.telleto.android.digitize.databinding.LayoutExamSettingBottomDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.welderex.framework.repo.io.api.AppResourceBuilder

class CardSettingBottomDialog protected constructor() : BottomSheetDialog(null!!) {
    /**
     * Must be assigned before dismiss is called; reading an unset lateinit throws.
     */
    private lateinit var binding: LayoutExamSettingBottomDialogBinding

    override fun dismiss() {
        val tagHelper = AppResourceBuilder.getInstance()
        val gson = Gson()
        binding
        super.dismiss()
    }

}

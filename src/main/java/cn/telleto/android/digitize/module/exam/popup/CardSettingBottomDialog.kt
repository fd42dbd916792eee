package cn.telleto.android.digitize.module.exam.popup

import android.content.Context
import cn.telleto.android.digitize.databinding.LayoutExamSettingBottomDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.welderex.framework.repo.io.api.AppResourceBuilder

class CardSettingBottomDialog(context: Context) : BottomSheetDialog(context) {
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

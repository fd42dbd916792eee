package cn.telleto.android.digitize.module.exam.popup

import android.content.Context
import cn.telleto.android.digitize.databinding.LayoutExamSettingBottomDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.welderex.framework.repo.io.api.AppResourceBuilder

class CardSettingBottomDialog(context: Context) : BottomSheetDialog(context) {
    /**
     * Inflated and set as the sheet's content when the dialog is built, so dismiss can read it.
     */
    private lateinit var binding: LayoutExamSettingBottomDialogBinding

    init {
        binding = LayoutExamSettingBottomDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun dismiss() {
        val tagHelper = AppResourceBuilder.getInstance()
        val gson = Gson()
        binding
        super.dismiss()
    }

}

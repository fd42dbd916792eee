/*
 * Shows a dictionary's cover image and name, both passed in through fragment arguments, along with
 * a close button and a membership button that only shows a beta toast.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.view.View
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.LayoutDialogDictionaryInfoBinding
import cn.telleto.android.digitize.module.base.BaseDbDialogFragment
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppUiApi

class DialogDictionaryInfo : BaseDbDialogFragment<LayoutDialogDictionaryInfoBinding>(),
    View.OnClickListener {

    private var dictationTypeId: String? = null
    private var dictionaryName: String? = null

    /**
     * Arguments are read before super.onCreate, so the type id and name are set before the base
     * class continues its setup; missing arguments leave both fields null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        arguments?.run {
            dictationTypeId = getString(B_DICTATION_DTYPEID)
            dictionaryName = getString(B_DICTATION_DNAME)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onInitView() {

    }

    override fun onInitData() {
        val resourceBuilder = ResourceBuilder.instance
        // The cover drawable is found by name: the image_name_cover string is formatted with the
        // type id, then resolved to a drawable id through WelderexAppResApi.
        val resId =
            WelderexAppResApi.getDrawableIdByName(getString(R.string.image_name_cover, dictationTypeId))
        with(binding) {
            dictionaryInfoImage.setImageResource(resId)
            dictionaryInfoName.text = dictionaryName
            fabClose.setOnClickListener(this@DialogDictionaryInfo)
            openMemberBtn.setOnClickListener(this@DialogDictionaryInfo)
        }
    }

    override fun getDialogSize(): Triple<Int, Int, Float>? {
        return null
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fab_close -> {
                dismiss()
            }
            R.id.open_member_btn -> {
                WelderexAppUiApi.showToast(R.string.activate_beta_tip)
            }
            else -> {}
        }
    }

    companion object {
        /**
         * Argument keys that callers must use when putting the type id and name into the dialog's
         * Bundle.
         */
        const val B_DICTATION_DTYPEID = "DICTATION_DTYPEID"
        const val B_DICTATION_DNAME = "dname"
    }
}

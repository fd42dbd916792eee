/*
 * Shows a dialog for one study column, identified by an id passed as a fragment argument, that
 * offers to delete that column. onCreate checks the id, initData fills the cover image and wires
 * both buttons, and onClick either deletes through DBStudyBookApi or just closes. Either button
 * dismisses the dialog.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.LayoutDialogAddStudyColumnBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.system.ResourceBuilder

import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppUiApi

import welderex.callback.ComposeHelpers

/**
 * 添加专栏页
 */
class DialogAddStudyColumn :
    BaseVmDbDialogFragment<BaseViewModel, LayoutDialogAddStudyColumnBinding>(),
    View.OnClickListener {

    /**
     * Category id of the column to delete. It is non-null after onCreate, because a missing
     * argument stops creation.
     */
    private var studyColumnDtypeId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument must be supplied under this key. Without it, the dialog throws a
        // NullPointerException here instead of opening with no id.
        studyColumnDtypeId = requireArguments().getString("study_column_dtypeId")
        if (studyColumnDtypeId == null) {
            throw NullPointerException()
        }
    }

    override fun initView3() {

    }

    override fun initObserver() {

    }

    override fun initData() {

        dataBinding.operateBtn.text = getString(R.string.title_delete)
        // The red tint is applied only when the button has a background drawable.
        dataBinding.operateBtn.background?.let {
            DrawableCompat.setTint(
                it,
                getColorCompat(R.color.color_red)
            )
        }
        dataBinding.operateBtn.setOnClickListener(this)
        // The default cover is set first, so it stays shown if the bytes below are missing or do
        // not decode to a bitmap.
        dataBinding.studyColumnImage.setImageResource(
            R.drawable.cover_module_default
        )
        // Image bytes from the local dictionary take precedence. An empty array counts as missing
        // and falls through to the resource lookup.
        val bytes = ComposeHelpers.getLocalDict(".ui_resources")?.searchByKeyForBuffer(null)
        if (bytes != null && bytes.isNotEmpty()) {
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let {
                dataBinding.studyColumnImage.setImageBitmap(it)
            }
        } else {
            // 没取到图片数据，按名称查找资源兜底
            ResourceBuilder.getInstance()
            val resId = WelderexAppResApi.getDrawableIdByName(null)
            // A non-positive id means no drawable was found, so the default cover remains.
            if (resId > 0) {
                dataBinding.studyColumnImage.setImageResource(resId)
            }
        }
        dataBinding.studyColumnKey.text = null
        dataBinding.closeBtn.setOnClickListener(this)
    }
    override fun getDialogSize(): Triple<Int, Int, Float>? = null
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.operate_btn -> {
                // 删除专栏
                if (!studyColumnDtypeId.isNullOrEmpty()) {
                    // This id is refused with a toast and nothing is removed.
                    if (studyColumnDtypeId == "5031") {
                        WelderexAppUiApi.showToast(getString(R.string.can_not_delete_study_column))
                    } else {
                        // The toast follows the boolean returned by removeUserProduct. The
                        // non-null assertion holds because the empty check above passed.
                        if (DBStudyBookApi.removeUserProduct(category = studyColumnDtypeId!!)) {
                            WelderexAppUiApi.showToast(getString(R.string.delete_success))
                        } else {
                            WelderexAppUiApi.showToast(getString(R.string.delete_fail))
                        }
                    }

                } else {
                    WelderexAppUiApi.showToast(getString(R.string.delete_fail))
                }
                // The dialog closes after every delete attempt, whether it succeeded, failed or
                // was refused.
                dismiss()
            }

            R.id.close_btn -> {
                dismiss()
            }

            else -> {}

        }

    }
}

/*
 * Builds a themed AlertDialog from common_dialog_layout with the title view hidden, a message and
 * a confirm label. Cancel dismisses the dialog. Confirm only invokes the listener with the dialog,
 * so the listener decides whether to dismiss it.
 */
package cn.welderex.lib.welderex_lib_common_base.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.welderex.lib.commonbase.R

object BaseDialogFactory {
    /**
     * 一个消息框：取消按钮关闭对话框，确认按钮回调listener
     */
    fun showMessageDialog(
        context: Context?,
        @StringRes titleRes: Int?,
        @StringRes confirmRes: Int,
        listener: (AlertDialog) -> Unit
    ) {
        // A null context shows no dialog and never calls the listener.
        context ?: return
        val contentView = LayoutInflater.from(context).inflate(R.layout.common_dialog_layout, null)
        val mDialogTitleTv = contentView.findViewById<TextView>(R.id.dialog_title_tv)!!
        val mDialogContentTv = contentView.findViewById<TextView>(R.id.dialog_message_tv)!!
        val mDialogCancelBtn = contentView.findViewById<TextView>(R.id.dialog_cancel_btn)!!
        val mDialogConfirmBtn = contentView.findViewById<TextView>(R.id.dialog_confirm_btn)!!

        val builder = AlertDialog.Builder(context, R.style.ui_theme_dialog)
        mDialogTitleTv.visibility = View.GONE
        // titleRes must be non-null despite its type, or this throws.
        mDialogContentTv.setText(titleRes!!)
        mDialogConfirmBtn.setText(confirmRes)
        val dialog = builder.create()
        // The content is set after show() because AlertDialog installs its own layout when it is
        // first shown, which would replace a view set earlier.
        dialog.show()
        dialog.setContentView(contentView)

        mDialogCancelBtn.setOnClickListener { dialog.dismiss() }
        mDialogConfirmBtn.setOnClickListener { listener(dialog) }
    }
}

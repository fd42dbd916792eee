/*
 * Settings dialog for one book's quiz mode. When it is created, it fills QuizSettingViewModel from
 * per-book preferences and binds ClickProxy for the reset action. When it closes, it reports the
 * book id through dismissCallback. Reset asks for confirmation in a custom alert, resets the plan
 * through the view model and then closes this dialog as well.
 */
package cn.telleto.android.digitize.module.exam.popup

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentDialogQuizSelectSettingBinding
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.module.exam.vm.QuizSettingViewModel
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import com.google.gson.reflect.TypeToken
import welderex.callback.ComposeHelpers
import welderex.callback.DialogWhichButtonClickListener
import welderex.callback.DialogDismissListener
import welderex.callback.ReviewNotifyObserver

class ExamQuizSettingDialog : BaseVmDbDialogFragment<QuizSettingViewModel, FragmentDialogQuizSelectSettingBinding>() {
    /**
     * Called from onDismiss with the view model's bookId as text, however the dialog was closed.
     */
    var dismissCallback: ((String) -> Unit)? = null

    override fun initData() {
        dataBinding.apply {
            click = ClickProxy()
            vm = viewModel
        }
    }

    override fun getDialogSize(): Triple<Int, Int, Float>? {
        return null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke(viewModel.bookId.toString())
    }

    override fun initView3() {
        viewModel.modeEnabled.observe(viewLifecycleOwner, ReviewNotifyObserver())
    }

    override fun initObserver() {
        val bookId = arguments?.getString("extra_book_id")
        var lastExamTs by DBPreferenceApi(ComposeHelpers.concatTwo("exam_latest_time", bookId.toString()), 0L)
        // Without an extra_book_id argument no preference is read, and the enabled and phase flags
        // keep their view model defaults.
        bookId?.also {
            viewModel.apply {
                this.bookId = it
                val enabledFlag: Int by SharedPreferenceApi("140_$it", 0)
                // A stored 0, which is also the default, posts enabled; any other stored value
                // posts false.
                enabled.postValue(enabledFlag == 0)
                // Phases 3, 4 and 5 in the stored list raise resetting, submitting and failed;
                // other entries are ignored, and this code only ever sets these flags to true.
                val phaseListJson: String by SharedPreferenceApi("137_$it", "[1,2,3,4,5]")
                try {
                    val list = gson.fromJson<List<String>>(phaseListJson, object : TypeToken<List<String>>() {}.type)
                    list.forEach { phase ->
                        when (phase) {
                            "3" -> resetting.postValue(true)
                            "4" -> submitting.postValue(true)
                            "5" -> failed.postValue(true)
                        }
                    }
                } catch (e: Throwable) {
                    // An unreadable phase list leaves the defaults in place
                }
            }
        }
        viewModel.visible.postValue(true)
        // Ids above 60000 hide the options and force enabled. Because postValue keeps only the
        // latest pending value, this false replaces the true posted just above. For example,
        // "60001" ends hidden and enabled, while a missing or non-numeric id counts as 0 and stays
        // visible.
        if ((bookId?.toIntOrNull() ?: 0) > 60_000) {
            viewModel.visible.postValue(false)
            viewModel.enabled.postValue(true)
        }
    }

    inner class ClickProxy {
        val dialog: ExamQuizSettingDialog get() = this@ExamQuizSettingDialog

        fun onReset() {
            val dialogContext = this@ExamQuizSettingDialog.context
            val title: String? = getString(R.string.title_prompt)
            val message: String? = getString(R.string.review_reset_confirm)
            val positiveText = getString(R.string.dialog_sure)
            val negativeText: String? = getString(R.string.title_cancel)
            // Closes the confirmation first. Only a positive click resets the plan, and this
            // settings dialog dismisses once resetCurrPlan calls back.
            val btnClickListener: (DialogInterface?, Int) -> Unit = { dialog, which ->
                dialog?.dismiss()
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    viewModel.resetCurrPlan(viewModel.bookId.toString()) {
                        dismiss()
                    }
                }
            }
            // A detached fragment has no context, so nothing is shown.
            if (dialogContext == null) {
                return
            }
            val view = LayoutInflater.from(dialogContext).inflate(R.layout.common_dialog_layout, null)
            val titleView = view.findViewById<TextView>(R.id.dialog_title_tv)
            val messageView = view.findViewById<TextView>(R.id.dialog_message_tv)
            val cancelButton = view.findViewById<TextView>(R.id.dialog_cancel_btn)
            val confirmButton = view.findViewById<TextView>(R.id.dialog_confirm_btn)
            val closeView = view.findViewById<View>(R.id.dialog_close_iv)
            val builder = AlertDialog.Builder(dialogContext, R.style.ui_theme_dialog)
            if (title != null) {
                titleView.visibility = View.VISIBLE
                titleView.text = title
            } else {
                titleView.visibility = View.GONE
            }
            if (message != null) {
                messageView.text = message
            }
            if (negativeText != null) {
                cancelButton.text = negativeText
            }
            confirmButton.text = positiveText
            val confirmDialog = builder.create()
            confirmDialog.show()
            // The custom view is set after show and replaces the builder's content. Because the
            // dialog is not cancelable, only the two buttons or the close icon end it.
            confirmDialog.setCancelable(false)
            confirmDialog.setContentView(view)
            // Both buttons feed the same btnClickListener, each with its own value for
            // DialogWhichButtonClickListener.
            cancelButton.setOnClickListener(DialogWhichButtonClickListener(btnClickListener, confirmDialog, 2))
            confirmButton.setOnClickListener(DialogWhichButtonClickListener(btnClickListener, confirmDialog, 3))
            closeView.visibility = View.VISIBLE
            closeView.setOnClickListener(DialogDismissListener(confirmDialog, 3))
        }
    }

    companion object
}

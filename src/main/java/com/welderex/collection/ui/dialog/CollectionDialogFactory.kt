/*
 * Opens the collection screens' dialogs: a sort-settings dialog, a move-collection dialog and a
 * text prompt for a name. The two fragment dialogs get their parameters through an arguments
 * Bundle and are shown on the activity's supportFragmentManager; each call returns the shown
 * dialog, or null when the activity is null. The prompt builds an AlertDialog from an inflated
 * layout, checks the typed text when the confirm button is pressed, and only valid text reaches
 * the callback. After that the keyboard is hidden and the dialog dismissed.
 */
package com.welderex.collection.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.welderex.collection.R
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppUiApi
import welderex.callback.CancelClickListener
import welderex.callback.EditTextDismissListener

object CollectionDialogFactory {

    fun showSortSettingDialog(activity: FragmentActivity?, type: Int): DialogCollectionSortSetting? {
        return activity?.let {
            DialogCollectionSortSetting().apply {
                arguments = Bundle().apply { putInt("type", type) }
                show(activity.supportFragmentManager, "DialogCollectionSortSetting")
            }
        }
    }

    @SuppressLint("InflateParams")
    fun showInputDialog(
        context: Context?, @StringRes titleRes: Int?, @StringRes confirmRes: Int, callback: (String) -> Unit
    ) {
        context?.let {
            AlertDialog.Builder(context).apply {
                val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_input_lib_edittext, null)
                // A null titleRes leaves the hint text that the layout already holds.
                titleRes?.let { inflate.findViewById<TextView>(R.id.et_hint).text = context.getString(it) }
                val inputView = inflate.findViewById<EditText>(R.id.et_input)
                setView(inflate)
                // The positive button gets a null listener here, and its real handler is set after
                // show(). The stock handler would close the dialog on every press, even when the
                // input is rejected.
                val dialog = setPositiveButton(confirmRes, null).setNegativeButton(
                    R.string.title_cancel, CancelClickListener(inputView, 0)
                ).setOnDismissListener(EditTextDismissListener(inputView, 0))
                val alertDialog = dialog.create()
                alertDialog.setOnShowListener(InputDialogShowListener(context, inputView))
                alertDialog.show()
                // getButton is called only after show(), when the dialog's buttons exist.
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.font_color_main))
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.theme_color))
                // Each failed check shows a toast and returns, so the dialog stays open with the
                // text kept.
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                    val text = inputView?.text?.toString()
                    if (text.isNullOrEmpty()) {
                        WelderexAppUiApi.showToast(R.string.category_add_cateName_isNull)
                        return@setOnClickListener
                    }
                    // CJK characters count as two units: at most 8 of them and 16 units in total
                    var bytes = 0
                    var doubleLength = 0
                    for (c in text) {
                        // Characters from U+4E00 to U+9FFF (CJK Unified Ideographs) count as 2 and
                        // all others as 1. For example, 17 Latin letters reach 17 and are
                        // rejected, while 8 ideographs reach exactly 16 and pass.
                        if (c.code >= 0x4E00 && c.code < 0xA000) {
                            bytes += 2
                            doubleLength += 1
                        } else {
                            bytes += 1
                        }
                        if (doubleLength > 8 || bytes > 16) {
                            WelderexAppUiApi.showToast(R.string.category_add_cateName_lib_maxLength)
                            return@setOnClickListener
                        }
                    }

                    // This runs after the length loop, so an over-long name that also contains '*'
                    // gets only the length toast.
                    if (text.contains("*")) {
                        WelderexAppUiApi.showToast(R.string.category_cateName_contain_stuff)
                        return@setOnClickListener
                    }

                    // The callback runs before the keyboard is hidden and the dialog is dismissed.
                    callback.invoke(text)
                    WelderexAppKeyboardApi.hideKeyboard(inputView)
                    alertDialog.dismiss()
                }
            }
        }
    }

    fun showMoveCollectionDialog(
        activity: FragmentActivity?,
        type: Int,
        fid: Int,
        mode: Boolean,
        currentList: ArrayList<String>
    ): DialogMoveCollectionSubstance? {
        return activity?.let {
            // A separate list goes into the arguments, so later changes to currentList do not
            // change the list that was passed.
            val list = ArrayList<String>().apply { addAll(currentList) }
            DialogMoveCollectionSubstance().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    putInt("fid", fid)
                    putBoolean("mode", mode)
                    putStringArrayList("move", list)
                }
                show(activity.supportFragmentManager, "DialogMoveCollectionSubstance")
            }
        }
    }
}

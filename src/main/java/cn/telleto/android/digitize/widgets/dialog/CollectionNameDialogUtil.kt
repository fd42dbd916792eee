package cn.telleto.android.digitize.widgets.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cn.telleto.android.digitize.R

/**
 * Asks for the name of a new collection.
 */
object CollectionNameDialogUtil {

    /**
     * Shows an input dialog; the positive button hands the trimmed name to [positiveCallback]. An
     * empty [message] shows the default hint.
     */
    fun showCollectionNameDialog(
        context: Context,
        message: String,
        positiveText: String,
        negativeText: String,
        positiveCallback: (String) -> Unit
    ) {
        val inputView = LayoutInflater.from(context).inflate(R.layout.dialog_input_edittext, null)
        val etHint = inputView.findViewById<TextView>(R.id.et_hint)
        val etInput = inputView.findViewById<EditText>(R.id.et_input)
        etHint.text = message.ifEmpty { context.getString(R.string.category_add_cateName_isNull) }
        AlertDialog.Builder(context)
            .setView(inputView)
            .setPositiveButton(positiveText) { _, _ -> positiveCallback(etInput.text.toString().trim()) }
            .setNegativeButton(negativeText, null)
            .create()
            .show()
    }
}

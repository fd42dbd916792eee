/*
 * Builds and shows alert dialogs from one inflated layout holding a title, content text and two
 * action buttons. showSimpleDialog fills in showCommonDialog with no negative callback, color or
 * gravity. showCommonDialog fills the views, shows the dialog, attaches its custom view, wires the
 * button listeners and then applies window gravity and the ink-screen background. The dialog is
 * already visible when it is returned.
 */
package com.welderex.framework.repo.system

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.extension.hide
import com.welderex.framework.repo.extension.show
import welderex.callback.DialogButtonClickListener3

class AppDialogApi {

    companion object {
        /**
         * The negative button appears only when negativeText is non-empty. It gets no callback of
         * its own here.
         */
        fun showSimpleDialog(
                context: Context?,
                title: String?,
                content: String?,
                positiveText: String?,
                positiveListener: ((AppCompatDialog) -> Unit)? = null,
                negativeText: String? = null,
        ) {
            showCommonDialog(
                    context,
                    title,
                    content,
                    positiveText,
                    positiveListener,
                    negativeText,
                    null,
                    null, // int negativeTextColor,
                    null, // int gravity,
            )
        }

        fun showCommonDialog(
                context: Context?,
                title: String?,
                content: String?,

                positiveText: String?,
                positiveCallback: ((AppCompatDialog) -> Unit)? = null,

                negativeText: String?,
                negativeCallback: ((AppCompatDialog) -> Unit)? = null,

                negativeTextColor: Int?,
                gravity: Int?,
        ): AlertDialog? {
            // Without a context, nothing is inflated or shown, and the caller gets null.
            if (context == null) return null

            val dialogView = LayoutInflater.from(context).inflate(R.layout.base_common_dialog_layout, null) as ViewGroup
            val builder = AlertDialog.Builder(context, R.style.com_welderex_hub_dialog_loading)
            val containerLayout: ViewGroup = dialogView.findViewById(R.id.dialog_container)
            val titleTextView: TextView = dialogView.findViewById(R.id.dialog_text_title)
            val contentTextView: TextView = dialogView.findViewById(R.id.dialog_text_content)
            val positiveTextView: TextView = dialogView.findViewById(R.id.dialog_action_positive)
            val negativeTextView: TextView = dialogView.findViewById(R.id.dialog_action_negative)

            if (title != null) {
                titleTextView.visibility = View.VISIBLE
                titleTextView.text = title
            } else {
                // A null title removes the title view entirely, so it takes no space. An empty
                // string still shows it.
                titleTextView.visibility = View.GONE
            }
            contentTextView.text = content
            // A null positiveText keeps whatever text the layout already gives that button.
            if (positiveText != null) {
                positiveTextView.text = positiveText
            }
            // Both null and empty negative text hide the negative button.
            if (!negativeText.isNullOrEmpty()) {
                negativeTextView.show()
                negativeTextView.text = negativeText
            } else {
                negativeTextView.hide()
            }
            // negativeTextColor is a color resource ID resolved through ContextCompat.getColor,
            // not a packed color value. Passing a raw color will fail to resolve.
            if (negativeTextColor != null) {
                negativeTextView.setTextColor(ContextCompat.getColor(context, negativeTextColor))
            }

            val dialog = builder.create()

            // The custom view is set only after show(), when the AlertDialog has installed its own
            // layout. This way the view replaces that layout instead of being overwritten by it.
            dialog.show()
            dialog.setContentView(dialogView)

            // Listeners are attached after the view is in the dialog, and each one gets the dialog
            // so it can act on it.
            negativeTextView.setOnClickListener(DialogButtonClickListener3(negativeCallback, dialog, 0))
            positiveTextView.setOnClickListener(DialogButtonClickListener3(positiveCallback, dialog, 1))

            // Every non-null gravity positions the window. Only Gravity.BOTTOM also removes the
            // decor padding, clears the background and stretches the window to full width, which
            // gives a bottom sheet look.
            if (gravity != null) {
                dialog.window?.let {
                    it.setGravity(gravity)

                    when (gravity) {
                        Gravity.BOTTOM -> {
                            it.decorView.setPadding(0, 0, 0, 0)
                            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                            // 设置窗口宽度为充满全屏
                            val attributes = it.attributes
                            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                            attributes.horizontalMargin = 0f
                            it.attributes = attributes
                        }
                    }
                }
            }

            // Ink-screen devices get a different container background, applied last so it
            // overrides the layout's own background.
            if (WelderexAppUiApi.isInkScreenDevice()) {
                containerLayout.setBackgroundResource(R.drawable.base_bg_conor_shape_898989)
            }

            return dialog
        }
    }
}

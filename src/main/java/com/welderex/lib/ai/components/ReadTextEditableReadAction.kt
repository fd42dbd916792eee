/*
 * Starts a reading of the field's text, but only when the text is not empty and the user passes
 * the access check.
 */
package com.welderex.lib.ai.components

import android.content.Context
import androidx.compose.ui.text.input.TextFieldValue
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.lib.welderex_lib_ocr_recognition.R
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.bean.TranslationRequestType

typealias ReadEditableReadAction = () -> Unit

class ReadTextEditableReadAction(
    private val contentText: TextFieldValue,
    private val context: Context,
    private val onStartRead: (String) -> Unit) : ReadEditableReadAction {
    override fun invoke() {
        val text = contentText.text
        if(!text.isNullOrEmpty()) {
            // The access check needs an AppBaseActivity. With any other Context, or with no
            // translationListener set, authResult is false.
            val activity = context as? AppBaseActivity
            // In that case nothing happens, and no toast is shown.
            val authResult = activity?.let {
                WelderexOcrPpModule.translationListener?.onUserAuthCheck(
                    it,
                    TranslationRequestType.AIREAD
                )
            } ?: false
            if(authResult) {
                onStartRead.invoke(contentText.text)
            }
        } else {
            // Only empty text leads to the toast. A failed access check makes no call here.
            WelderexAppUiApi.showToast(context.getString(R.string.empty_content_alert))
        }
    }
}

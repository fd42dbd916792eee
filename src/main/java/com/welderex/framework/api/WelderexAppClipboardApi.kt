/*
 * Copies plain text to the system clipboard under the label app_clipboard, returning false only
 * when an exception is thrown.
 */
package com.welderex.framework.api

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.system.AppClipboardApi
import com.welderex.log.api.WelderexLogApi

class WelderexAppClipboardApi {
    companion object {
        /**
         * 复制内容到系统剪贴板
         */
        fun copy(content: String): Boolean {
            return try {
                val clipboardManager = AppBaseApplication.getInstance()
                    .getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                val clipData = ClipData.newPlainText("app_clipboard", content)
                // If the service is missing or is not a ClipboardManager, the safe call skips the
                // copy and the method still returns true.
                clipboardManager?.setPrimaryClip(clipData)
                true
            } catch (e: Exception) {
                WelderexLogApi.exception(AppClipboardApi.tag, e)
                false
            }
        }
    }
}

/*
 * Function object that, when invoked, asks the module's AI home callback to open the history.
 */
package com.welderex.lib.ai.components

import android.content.Context
import com.welderex.lib.ocr.api.WelderexOcrPpModule

/**
 * 历史记录打开操作函数：触发历史记录打开事件
 *
 * @param context 上下文环境
 */
@Suppress("UNUSED_PARAMETER")  // 设置抑制警告注解，忽略未使用参数的警告（context 参数未被使用）
internal class HistoryOpenAction(private val context: Context): () -> Unit {
    override fun invoke() {
        // When aiHomeCallback is null, the call does nothing.
        WelderexOcrPpModule.aiHomeCallback?.onHistoryOpen()
    }
}

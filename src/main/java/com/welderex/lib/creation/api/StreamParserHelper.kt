/*
 * Pulls the text that follows a 【标题】 or 【谜底】 marker out of generated content and tidies it for
 * display. buildCleanContent runs extractTitle on the sentence first and falls back to the title,
 * then trims each line and strips 《 and 》.
 */
package com.welderex.lib.creation.api

import com.welderex.lib.creation.bean.AiTagNode
import com.welderex.lib.creation.bean.AiTagUiState

/**
 * 流式解析助手
 */
class StreamParserHelper {

    private var uiState = AiTagUiState()

    private val parsedNodes = mutableListOf<AiTagNode>()

    data class NodeBuilder(
        var tag: String? = null,
        val content: StringBuilder = StringBuilder()
    )

    interface OnParserResultCallback

    companion object {
        /**
         * 提取标题
         */
        fun extractTitle(content: String): String? {
            // 正则提取【标题】或【谜底】后面的内容，直到下一个【或结尾
            val pattern = "【(?:标题|谜底)】([\\s\\S]*?)(?=\\【|$)".toRegex(RegexOption.DOT_MATCHES_ALL)
            // Only the first marker counts, and the lazy group stops at the next 【 or the end, so
            // "a【标题】 Spring 【注】b" yields "Spring".
            val match = pattern.find(content)
            // Null when no marker is present, while a marker followed directly by 【 yields an
            // empty string rather than null.
            return match?.groupValues?.getOrNull(1)?.trim()
        }

        /**
         * 构建清理后的内容
         */
        fun buildCleanContent(title: String?, sentence: String?): String? {
            if (title.isNullOrEmpty() && sentence.isNullOrEmpty()) return null
            // 进一步清理内容，去除书名号
            
            // 优先取【标题】或【谜底】后面的内容
            if (!sentence.isNullOrEmpty()) {
                // 调用 extractTitle 来提取 sentence 内部的内容
                val sentenceTitle = extractTitle(sentence)
                // Sentence wins over title, so "【谜底】《Moon》\n  Night" becomes "Moon\nNight" after
                // per-line trimming and bracket removal.
                if (!sentenceTitle.isNullOrEmpty()) {
                    // 去除书名号
                    return sentenceTitle
                        .lines()
                        .joinToString("\n") { it.trim() }
                        .replace("《", "")
                        .replace("》", "")
                }
            }
            
            if (!title.isNullOrEmpty()) {
                // 调用 extractTitle
                val titleTitle = extractTitle(title)
                if (!titleTitle.isNullOrEmpty()) {
                    // 去除书名号
                    return titleTitle
                        .lines()
                        .joinToString("\n") { it.trim() }
                        .replace("《", "")
                        .replace("》", "")
                }
            }
            
            // Text without a non-empty marker section is never returned as is.
            return null
        }
    }
}

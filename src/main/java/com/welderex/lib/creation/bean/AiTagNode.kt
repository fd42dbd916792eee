/*
 * Immutable pair of a parsed tag's title and its possibly multiline content.
 */
package com.welderex.lib.creation.bean

data class AiTagNode(
    val title: String,         // 标签标题
    val content: String        // 标签内容（可能包含换行）
)

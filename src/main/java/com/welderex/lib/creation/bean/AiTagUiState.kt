package com.welderex.lib.creation.bean

/**
 * AI 流式标签解析的 UI 状态定义
 */
data class AiTagUiState(
    val nodes: List<AiTagNode> = emptyList(),   // 目前为止解析到的所有节点
    val totalNodes: Int = 0,
    val isParsing: Boolean = false,  // 是否正在接收流
    val isComplete: Boolean = false, // 流式传输是否已完全完成
    val progress: Float = 0f,
    val currentChunk: Int = 0,
    val totalChunks: Int = 0
)

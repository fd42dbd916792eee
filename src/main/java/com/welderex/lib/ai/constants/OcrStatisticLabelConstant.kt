package com.welderex.lib.ai.constants

object OcrStatisticLabelConstant {

    private const val LABEL_PREFIX = "app_07"

    /**
     * 构建完整的统计标签
     * 格式：app_07_[行为]_[群组ID]
     * @param name 行为描述
     * @param crowdId 群组ID
     */
    fun buildStatisticLabel(name: String, crowdId: String): String {
        // For example, name "阅读历史" with crowdId "12" gives "app_07_阅读历史_12".
        return "${LABEL_PREFIX}_${name}_${crowdId}"
    }
}

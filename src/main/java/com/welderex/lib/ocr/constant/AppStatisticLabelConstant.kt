package com.welderex.lib.ocr.constant

// 通用统计事件标签配置
/**
 *  <pre>desc : 埋点数据</pre>
 */
class AppStatisticLabelConstant {
}

package cn.telleto.android.digitize.pojo

/**
 * 格式词查询的一个结果：词及其 uwid。
 */
class RobotSearchResultInfo(var word: String?, var uwid: String?)

package cn.telleto.android.digitize.pojo

/**
 * 一项听写作业（服务器下发），以 homework_id 标识。
 */
class DictationTaskInfo {
    var homework_id: String? = null
}

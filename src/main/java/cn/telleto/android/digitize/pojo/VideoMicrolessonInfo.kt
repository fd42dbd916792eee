/*
 * Holder for a micro-lesson set: its dictionary type, its title and its lesson list.
 */
package cn.telleto.android.digitize.pojo

/**
 * 视频微课信息：微课所属的词典类型和课程列表（课程可含子节点）。
 */
class VideoMicrolessonInfo {
    var dtype: String? = null
    var title: String? = null
    var content: List<VideoMicrolessonContentInfo>? = null
}

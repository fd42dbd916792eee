package cn.telleto.android.digitize.pojo

/**
 * A study note on a knowledge point: its explanation, the dictionary text and the video second
 * it was taken at.
 */
class StudyNoteInfo {
    var detail: String? = null
    var dicText: String? = null
    var position: Int = 0
}

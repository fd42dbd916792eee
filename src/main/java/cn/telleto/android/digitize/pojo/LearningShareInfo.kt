package cn.telleto.android.digitize.pojo

/**
 * Share texts of a learning report, for the teacher and for the parent.
 */
class LearningShareInfo {
    var toteacher: ShareDetailInfo? = null
    var toparent: ShareDetailInfo? = null

    class ShareDetailInfo {
        var title: String? = null
        var desc: String? = null
        var url: String? = null
        var img: String? = null
    }
}

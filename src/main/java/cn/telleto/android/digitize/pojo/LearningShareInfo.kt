package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonClass

/**
 * Share texts of a learning report, for the teacher and for the parent.
 */
@JsonClass(generateAdapter = true)
class LearningShareInfo {
    var toteacher: ShareDetailInfo? = null
    var toparent: ShareDetailInfo? = null

    @JsonClass(generateAdapter = true)

    class ShareDetailInfo {
        var title: String? = null
        var desc: String? = null
        var url: String? = null
        var img: String? = null
    }
}

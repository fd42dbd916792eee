package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonClass

/**
 * SVG stroke data answer with its md5.
 */
@JsonClass(generateAdapter = true)
class SvgDataBean : BaseRequestBean() {
    var svg: String? = null
    var md5: String? = null
}

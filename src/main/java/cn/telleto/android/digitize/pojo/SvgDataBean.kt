package cn.telleto.android.digitize.pojo

/**
 * SVG stroke data answer with its md5.
 */
class SvgDataBean : BaseRequestBean() {
    var svg: String? = null
    var md5: String? = null
}

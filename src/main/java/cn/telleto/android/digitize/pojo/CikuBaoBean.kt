package cn.telleto.android.digitize.pojo

/**
 * 词库包列表 answer.
 */
class CikuBaoBean : BaseRequestBean() {
    var packages: List<OffLinePackageInfo>? = null
}

package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonClass

/**
 * 词库包列表 answer.
 */
@JsonClass(generateAdapter = true)
class CikuBaoBean : BaseRequestBean() {
    var packages: List<OffLinePackageInfo>? = null
}

package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonClass

/**
 * One offline lexicon package offered by the server (pkgdl / ciku list).
 */
@JsonClass(generateAdapter = true)
class OffLinePackageInfo {
    var word: String? = null
    var summary: String? = null
    var packagename: String? = null
    var id: String? = null
    var size: String? = null
    var v: String? = null
    var client_ver: String? = null
    var durl: String? = null
}

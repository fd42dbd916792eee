package cn.telleto.android.digitize.pojo

/**
 * pkgdl.php answer: dsd holds the package's download description (JSON text).
 */
class PkgdlBean : BaseRequestBean() {
    var dsd: String? = null
}

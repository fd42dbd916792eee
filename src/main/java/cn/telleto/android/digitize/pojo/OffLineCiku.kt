/*
 * Mutable record of one offline lexicon download, shared with DownLoadTask, which reads
 * package_type, prefix, sdk_durl and id from it and writes packagePath.
 */
package cn.telleto.android.digitize.pojo

/**
 * 一个离线词库下载项：包名与类型、DSD 描述、本地路径及下载状态（stat）和进度。
 */
class OffLineCiku {
    var id: String? = null
    var name: String? = null
    var dtypeId: Int = 0
    var package_name: String? = null
    var package_type: Int = 0
    var prefix: String? = null
    var extension: String? = null
    var size: String? = null
    var durl: String? = null
    var sdk_durl: String? = null
    var dsdBean: DsdBean? = null
    var downLoadKey: String? = null
    var packagePath: String? = null
    var tempPath: String? = null
    var stat: Int = 0
    var progress: Int = 0
}

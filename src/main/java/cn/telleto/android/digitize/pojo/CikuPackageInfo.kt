package cn.telleto.android.digitize.pojo

/**
 * 离线词库列表的一行：服务器给出的包信息及本地的安装 / 下载状态。
 * type: 2 词库，3 声音，4 图片。
 */
class CikuPackageInfo(val info: OffLinePackageInfo) {
    var type: Int = 0
    var status: Int = 0
    var hasInstall: Boolean = false
    var progress: Int = 0
    var progressName: String? = null
    var totalSize: String? = null
    var isExpand: Boolean = false
}

package cn.telleto.android.digitize.pojo

/**
 * The DSD description of a package: file, version, whole-file checks, slices and mirrors.
 */
class DsdBean {
    var length: Long = 0
    var fileName: String? = null
    var ver: String? = null
    var url: String? = null
    var crc: String? = null
    var md5: String? = null
    var sliceList: ArrayList<SliceInfo>? = null
    var serverList: ArrayList<ServerInfo>? = null

    /**
     * True when the package has a size, a file name and at least one slice.
     */
    fun check(): Boolean = length > 0 && !fileName.isNullOrEmpty() && !sliceList.isNullOrEmpty()
}

package cn.telleto.android.digitize.pojo

/**
 * 纸书页图片: the server answer (img_url), or the result handed to the page: errCode "1" with the
 * image bytes, or a failure code ("6" no licence, "-1" no image).
 */
class PaperBookUrlBean() : BaseRequestBean() {
    var img_url: String? = null
    var imageBuffer: ByteArray? = null
    var errCode: String? = null

    constructor(errCode: String) : this() {
        this.errCode = errCode
    }

    constructor(imageBuffer: ByteArray) : this() {
        this.errCode = "1"
        this.imageBuffer = imageBuffer
    }
}

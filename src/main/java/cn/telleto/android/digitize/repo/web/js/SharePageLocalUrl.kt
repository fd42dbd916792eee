package cn.telleto.android.digitize.repo.web.js

import cn.telleto.android.digitize.repo.network.RequestApi

/**
 * 获取分享页的本地地址。
 *
 * @param img H5 图片路径
 * @param shareImagePath 分享页目录
 * @return 本地地址
 */
internal fun sharePageLocalUrl(img: String, shareImagePath: String): String? {
    // Passes the downloader's result straight through, null included.
    return RequestApi.downloadFileText(img, shareImagePath)
}

/*
 * Downloads the price page's static resources and caches them in the resource database. Each entry
 * has the form "dtype####url". One coroutine is launched in the caller's scope for each
 * well-formed entry, and invoke suspends until all of them finish.
 */
package com.welderex.framework.repo.network.api

import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.db.api.AppDBResourceApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class PricePageResourceLoader(private val pageUrlResourceList: List<String>?) {

    /**
     * 获取网页中的静态资源信息
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // A null or empty list returns at once without launching anything.
        if (pageUrlResourceList?.isNotEmpty() == true) {
            val jobList = arrayListOf<Job>()
            pageUrlResourceList.forEach {
                WelderexLogApi.debug(AppRequestApi.tag, "getPricePageResource() url=$it")
                runCatching {
                    val urlArray = it.split("####")
                    // Entries that do not split into exactly two parts are skipped silently.
                    if (urlArray.size == 2) {
                        val dtype = urlArray[0]
                        val resUrl = urlArray[1]
                        jobList.add(scope.launch {
                            // Downloading happens only when nothing is cached yet under this dtype
                            // and url, so resources are fetched once.
                            if (AppDBResourceApi.getBytes(dtype, resUrl) == null) {
                                val data = WelderexAppRequestApi.downloadFileRequest(resUrl)
                                // A failed download stores nothing, so a later call tries again.
                                if (data == null) {
                                    WelderexLogApi.error(AppRequestApi.tag, "getPricePageResource() url=$resUrl download failed")
                                } else {
                                    WelderexLogApi.debug(AppRequestApi.tag, "getPricePageResource() url=$resUrl download success")
                                    /**
                                     * cacheKey 和 urlString保持一致
                                     * 下载资源为 空字节数组 也说明此文件资源配置有问题，此时也允许保存
                                     */
                                    AppDBResourceApi.putBytes(dtype, resUrl, data)
                                }
                            }
                        })
                    }
                }.onFailure { throwable -> WelderexLogApi.exception(AppRequestApi.tag, throwable) }
            }
            // Waiting here means the caller sees every job done, whether it downloaded or not.
            jobList.joinAll()
        }
    }
}

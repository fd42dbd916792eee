/*
 * Downloads the bytes of the resource with the given ID and then saves them locally under the
 * report key.
 */
package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.repo.database.api.DBResourceApi
import cn.telleto.android.digitize.repo.network.RequestApi

/**
 * 获取资源字节并写入缓存。
 *
 * @param reportKey 缓存键
 * @param resourceId 资源 ID
 */
class ReportFetchedBytes(
    private val reportKey: String,
    private val resourceId: String
) {
    /** 获取字节并写入缓存 */
    suspend operator fun invoke() {
        // The download finishes before the save starts, so only fetched bytes are stored.
        val bytes = RequestApi.downloadFileBytes(resourceId)
        // The fixed first argument pairs with reportKey for every save.
        DBResourceApi.saveProductResource("10035", reportKey, bytes)
    }
}

/*
 * Works as a callback that takes a download URL. On the IO dispatcher it downloads the file's
 * bytes and saves them with DBResourceApi under the page url given at construction.
 */
package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.repo.database.api.DBResourceApi
import cn.telleto.android.digitize.repo.network.RequestApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PageResourceDownloader(
    private val fragment: WordPageFragment,
    private val url: String,
) : (String) -> Unit {

    override fun invoke(downloadUrl: String) {
        // Download the resource and store it for the page url
        fragment.launch(Dispatchers.IO) {
            // Download and save run in one coroutine, so the save waits for the bytes.
            DBResourceApi.saveProductResource(
                "10035",
                url,
                RequestApi.downloadFileBytes(downloadUrl)
            )
        }
    }
}

/*
 * Each call returns a new empty map from String keys to download tasks.
 */
package com.welderex.ciku.component

internal object PendingMapFactory : () -> HashMap<String, FileDownloadTask> {
    override fun invoke(): HashMap<String, FileDownloadTask> = HashMap()
}

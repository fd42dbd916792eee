/*
 * Defines the callbacks a file download reports to: completion with the file, failure with its
 * exception, and status updates.
 */
package com.welderex.framework.repo.network.listener

import java.io.File

interface WelderexFileDownloadListener {
    fun onDownloadComplete(url: String, file: File)
    fun onDownloadFailed(url: String, error: Exception)
    fun onDownloadStatus(status: Int, message: String)
}

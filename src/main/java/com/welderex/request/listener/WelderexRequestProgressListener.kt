package com.welderex.request.listener

/**
 * Progress of a request body or download: bytes so far, total bytes, and whether it is done.
 */
interface WelderexRequestProgressListener {
    fun onRequestProgress(curSize: Long, totalSize: Long, isFinished: Boolean)
}

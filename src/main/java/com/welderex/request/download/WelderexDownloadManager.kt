/*
 * Singleton whose only member is a lazily computed log tag.
 */
package com.welderex.request.download

object WelderexDownloadManager {
    private val TAG: Lazy<String> = lazy { this::class.java.simpleName }
}

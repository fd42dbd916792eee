/*
 * Exposes only a lazily created tag string in its companion object.
 */
package com.welderex.framework.repo.system

class AppClipboardApi {

    companion object {
        val tag by lazy { "AppClipboardApi" }
    }
}

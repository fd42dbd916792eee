/*
 * Global layout listener that throws a NullPointerException on every callback.
 */
package com.welderex.framework.repo.operation.api

import android.view.ViewTreeObserver

class AppMallBannerGlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        throw NullPointerException()
    }
}

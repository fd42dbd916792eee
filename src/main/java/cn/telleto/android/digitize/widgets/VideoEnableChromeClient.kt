/*
 * Keeps the view a page offers for custom display in customView; when a show request arrives while
 * one is already held, it goes to onHideCustomView instead of replacing it.
 */
package cn.telleto.android.digitize.widgets

import android.view.View
import android.webkit.WebChromeClient

class VideoEnableChromeClient : WebChromeClient() {

    var customView: View? = null

    interface onCustomViewShowListener {
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        throw NullPointerException()
    }

    override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        if (customView != null) {
            onHideCustomView()
            return
        }
        customView = view
        throw NullPointerException()
    }
}

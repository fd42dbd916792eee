/*
 * Forwards each word query from the Chinese word dialog to the JS interface's popupDictCallback,
 * always with false as the first argument.
 */
package cn.telleto.android.digitize.repo.web.js

import cn.telleto.android.digitize.widgets.dialog.DialogWordShowForChn

internal class PopupDictQueryListener(private val jsInterface: BaseJsInterface) : DialogWordShowForChn.OnWordShowQueryCallback {
    override fun onQuery(query: String) {
        jsInterface.popupDictCallback(false, query)
    }
}

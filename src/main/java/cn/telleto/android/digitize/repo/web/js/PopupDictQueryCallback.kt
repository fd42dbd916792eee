/*
 * Adapts the word dialog's query callback to the interface, passing each queried string to
 * popupDictCallback with a false flag.
 */
package cn.telleto.android.digitize.repo.web.js

import cn.telleto.android.digitize.widgets.dialog.DialogWordShowForChn

internal fun popupDictQueryCallback(bji: BaseJsInterface): DialogWordShowForChn.OnWordShowQueryCallback =
        object : DialogWordShowForChn.OnWordShowQueryCallback {
            override fun onQuery(query: String) {
                bji.popupDictCallback(false, query)
            }
        }

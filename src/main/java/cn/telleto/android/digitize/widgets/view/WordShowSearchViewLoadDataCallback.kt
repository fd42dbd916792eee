package cn.telleto.android.digitize.widgets.view

import android.view.View

/**
 * Click on the empty view of the floating word view: searches the key again.
 */
internal object WordShowSearchViewLoadDataCallback {
    fun onEmptyViewClick(layout: WordShowSearchView, key: String, v: View?) {
        val viewModel = layout.viewModel ?: return
        layout.loadData(key, false, viewModel)
    }
}

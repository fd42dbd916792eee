/*
 * Drives the stroke-order share page: once the page finishes loading, it fetches the SVG for
 * strokeKey and passes it to the page's JS bridge, and it routes the page's resource requests
 * through the view model.
 */
package cn.telleto.android.digitize.widgets.dialog

import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import welderex.callback.ComposeHelpers
import java.io.ByteArrayInputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DialogShareWebListener(val viewModel: WordSearchViewModel, val jsInterface: WordPageJsInterface?, val strokeKey: String) : OnWelderexWebLoadListener {

    override fun onProgressChanged(newProgress: Int) {

    }

    override fun onPageStarted(url: String?) {
    }

    /**
     * The SVG comes from the installed lexicon when present, otherwise from the network, on the IO
     * dispatcher; the result, possibly null, goes to the bridge in the view model's scope.
     */
    override fun onPageFinished(url: String?) {

        viewModel.viewModelScope.launch {

            val svgData = withContext(Dispatchers.IO) {
                if (WelderexAppLexiconApi.isLexiconHasInstall("sw_gjxhdzd.svg")) {
                    ComposeHelpers.getLocalDict(".svg")?.searchByKey2(strokeKey)
                } else {
                    RequestApi.getSvgData(strokeKey, false)
                }
            }

            jsInterface?.loadNewSvgForShare(svgData)
        }

    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
    }

    override fun onRequest(url: String?): InputStream? {
        // Requests are matched against the stroke page path; when the view model returns null, an
        // empty stream is served.
        return viewModel.interceptDictPageRequest(url, "lanmu/gdhy/bihua/word.html", null) ?: ByteArrayInputStream(ByteArray(0))
    }


}

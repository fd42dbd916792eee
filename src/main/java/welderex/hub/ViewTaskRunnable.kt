/*
 * Runs one UI task chosen by a kind code fixed at construction, casting the stored view and data
 * to the types that kind expects. Kind 0 forwards to SurfaceRequest.d, kind 1 reports text to a
 * result listener, and kind 2 posts a storage callback to a game JS interface. Every other kind
 * updates a word page slice view.
 */
package welderex.hub

import android.view.View
import androidx.camera.core.SurfaceRequest
import cn.telleto.android.digitize.repo.web.js.FallibilityGameJsInterface
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.ciku.component.WordPageSliceView
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi

class ViewTaskRunnable : Runnable {

    /**
     * Any value other than 0, 1 or 2 falls to the word-view branch.
     */
    private var viewTaskKind: Int = 0
    private var viewValue: Any? = null
    private var dataValue: Any? = null

    constructor(kind: Int, view: Any?, data: Any?) {
        this.viewTaskKind = kind
        this.viewValue = view
        this.dataValue = data
    }

    override fun run() {
        when (viewTaskKind) {
            0 -> SurfaceRequest.d(
                viewValue as SurfaceRequest.TransformationInfoListener?,
                dataValue as SurfaceRequest.TransformationInfo?
            )
            1 -> {
                // Objects that do not match the kind make these casts throw ClassCastException.
                val holder = viewValue as ResultHolder
                val resultText = dataValue as String?
                val listener = holder.listener
                if (listener != null) {
                    // Passes the text with code 1003 and two zero floats; if there is no listener,
                    // the result is dropped.
                    listener.onResult(resultText, 1003, 0.0f, 0.0f)
                }
            }
            2 -> {
                val jsInterface = viewValue as FallibilityGameJsInterface?
                FallibilityGameJsInterface.postGetStorageCallback(jsInterface, dataValue as String?)
            }
            else -> {
                val view = viewValue as WordPageSliceView
                val word = dataValue as String?
                // The slice view follows the pinyin view's visibility
                val pinyinView = view.pinyinView
                if (pinyinView != null) view.setVisible(pinyinView.visibility == View.VISIBLE)

                val explainView = view.explainView
                if (explainView != null) explainView.setVisible(view.uwid <= 0)

                // A uwid of zero or less is treated as not found: the explain view stays visible,
                // the empty view hides, a non-empty word fills a not-found message, and the
                // failure is logged.
                if (view.uwid <= 0) {
                    val emptyView = view.emptyView
                    if (emptyView != null) emptyView.setVisible(false)

                    if (word != null && word.isNotEmpty() && explainView != null) {
                        explainView.text = WelderexAppStringApi.text2Html(
                            view.getContext().getString(R.string.com_welderex_hdb_word_not_find, word)
                        )
                    }
                    WelderexLogApi.eLog("${view.logTag}->initRenderAndDraw() failed searchWord=$word uwid=${view.uwid}")
                }
            }
        }
    }
}

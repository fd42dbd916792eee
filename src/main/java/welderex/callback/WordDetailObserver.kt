/*
 * LiveData observer for WordDetailV5WebFragment, chosen by kind: kind 0 publishes the current word
 * as the parent keyword and rebuilds the page HTML, and kind 1 makes the web view fully
 * transparent. Other kinds answer a pending JavaScript request: the callbacks stored in
 * callBackMap under the data's uwid are removed and either the success or the failed JS function
 * is called.
 */
package welderex.callback

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.module.dict.ui.WordDetailV5WebFragment
import cn.telleto.android.digitize.module.dict.vm.PageCallbackV5ViewModel
import cn.telleto.android.digitize.pojo.InsideAssistData
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

class WordDetailObserver(
        private val fragment: WordDetailV5WebFragment,
        private val kind: Int
) : Observer<Any> {
    override fun onChanged(it: Any) {

        when (kind) {
            0 -> {
                (fragment.parentStateViewModel as PageCallbackV5ViewModel).keyword.value = fragment.viewModel.currentWord?.word
                fragment.packageHtml()

            }
            1 -> {
                fragment.webView?.alpha = 0f
            }
            else -> {
                val data = it as InsideAssistData
                var text: String? = ""
                // Data whose uwid has no pending callback is dropped without a reply.
                val back = fragment.callBackMap[data.uwid]
                if (back != null) {
                    val object1 = JSONObject()
                    object1.put("uwid", data.uwid)

                    try {
                        // The entry is removed before replying, so each stored request is answered
                        // at most once.
                        fragment.callBackMap.remove(data.uwid)
                        // With change_way set, the whole object is serialised with Gson; otherwise
                        // the prepared assistJsonData string is sent as is.
                        if (data.change_way != null) {
                            text = fragment.viewModel.gson.toJson(data)
                        } else {
                            text = data.assistJsonData
                        }

                        // A null or empty text counts as failure; the failure reply carries a JSON
                        // object holding only the uwid, and a missing callback name becomes an
                        // empty string.
                        if (text?.isNotEmpty() == true) {
                            fragment.jsInterface?.callJsMethod(back.successCallback ?: "", text)
                        } else {
                            fragment.jsInterface?.callJsMethod(back.failedCallback ?: "", object1)
                        }
                    } catch (e: Exception) {
                        // Any exception, including one from serialisation, is logged and then also
                        // answered through the failure callback.
                        WelderexLogApi.exception(fragment.logTag, e)
                        fragment.jsInterface?.callJsMethod(back.failedCallback ?: "", object1)
                    }

                }
            }
        }
    }
}

/*
 * Handles values observed by a FuluContentPageWebFragment, with the constructor's type deciding
 * what to do. Type 0 takes a BianxiWordInfo, pushes its page data to the web JS interface, and
 * publishes the derived word type. Type 1 serves locally found content when there is no uwid, and
 * otherwise starts a load by uwid. Any other type pauses audio.
 */
package welderex.callback

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.module.fulu.ui.FuluContentPageWebFragment
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.BianxiWordInfo
import cn.telleto.android.digitize.pojo.FuluContentInfo
import com.google.gson.Gson
import com.welderex.framework.repo.io.api.AppResourceBuilder
import org.json.JSONObject

class FuluPageDataObserver(private val fragment: FuluContentPageWebFragment,
                           private val type: Int)
    : Observer<Any?> {

    override fun onChanged(any: Any?) {
        when (type) {
            0 -> {
                val info = any as BianxiWordInfo
                // The word type falls back from title to word to an empty string. A non-empty
                // "headline" from h may override it below.
                var wordType: String = info.title ?: info.word ?: ""
                // When h is present, its text is what the page receives. Otherwise fullData is
                // sent, or, when that is null, the whole info serialized with the view model's
                // Gson.
                if (info.h != null) {
                    fragment.jsInterface?.onGetPageDataSuccess(
                            info.h.toString())
                    // JSONObject throws JSONException if h's text is not a JSON object, and the
                    // toolbar and messageData steps below are then skipped.
                    val ht = JSONObject(info.h.toString())
                    wordType = ht.optString("headline").takeIf { takeIf ->
                        !takeIf.isNullOrEmpty()
                    } ?: wordType
                } else
                    fragment.jsInterface?.onGetPageDataSuccess(
                        (info.fullData ?: fragment.webViewModel.gson
                        .toJson(info)) )

                (fragment.stateViewModel.toolbarConfig.value as BaseToolbarConfig?)?.
                        drawableBtnOneVisible?.set(true)

                // The word type is stored on the fragment before it is posted. postValue delivers
                // it to observers later on the main thread.
                fragment.extraWordType = wordType
                fragment.stateViewModel.messageData
                        .postValue(fragment.extraWordType)
            }
            1 -> {
                // Only when uwid is empty and plainData is not is the content looked up locally.
                // It is sent as JSON, and the return skips loadWordDataByUwid.
                if (fragment.uwid.isNullOrEmpty() ) {
                    if (!fragment.plainData.isNullOrEmpty()) {
                        val contentInfo  =
                                fragment.stateViewModel.findContentInfo(fragment.plainData.toString())
                        // Makes sure the resource builder is initialized
                        AppResourceBuilder.getInstance()
                        val dto: String = Gson().toJson(contentInfo)
                        fragment.jsInterface?.onGetPageDataSuccess(dto)

                        return
                    }
                }
                fragment.webViewModel.loadWordDataByUwid(
                        fragment.uwid.toString(),
                        fragment.stateViewModel.pageType.toString())
            }
            else -> {
                // The observed value is ignored here.
                fragment.jsInterface?.audioPause()
            }
        }
    }
}

/*
 * Observes data for a web dialog: kind 0 pushes a JSON object to the page's loadInitData script
 * function, and any other kind stores the request's extra data, sets the script bridge's URL
 * prefix and then loads the detail page.
 */
package welderex.callback

import androidx.lifecycle.Observer

import cn.telleto.android.digitize.pojo.BaseRequestBean
import cn.telleto.android.digitize.repo.database.api.DBResourceApi
import cn.telleto.android.digitize.widgets.dialog.DialogWebShow

import kotlin.text.Charsets

import org.json.JSONObject

public class DialogWebShowObserver(public val dialog: DialogWebShow, public val kind: Int) : Observer<Any?> {
    public override fun onChanged(value: Any?) {
        if (kind == 0) {
            val jsonData = value as JSONObject?
            if (jsonData != null) {
                dialog.jsInterface?.callJsMethod("loadInitData", jsonData)
            }
            return
        }
        val dataObj = value as BaseRequestBean
        if (dataObj.sdata != null) {
            dialog.viewModel.extraData = JSONObject(dataObj.sdata.toString())
        }
        // The prefix is looked up under the dialog's promotion id, or under a fixed id when that
        // is null; null or empty bytes give an empty prefix.
        val resourceData = DBResourceApi.getResourceData(dialog.promotionId ?: "sw_gjxhdzd_10010", "url_prefix")
        val urlPrefix = if (resourceData != null && resourceData.isNotEmpty()) String(resourceData, Charsets.UTF_8) else ""
        dialog.jsInterface?.urlPrefixReplacement = urlPrefix
        dialog.webView?.loadUrl("https://localhost/ad_detail.html")
    }
}

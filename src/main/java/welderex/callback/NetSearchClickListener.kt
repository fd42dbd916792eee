/*
 * Handles two buttons on a web search screen. Kind 0 shows the progress layout and steps the
 * WebView back through its history, doing nothing when there is no history. Any other kind reloads
 * the search for lastClickedId.
 */
package welderex.callback

import android.view.View

import cn.telleto.android.digitize.module.dict.ui.NetSearchActivity

class NetSearchClickListener(private val activity: NetSearchActivity, private val kind:Int):
View.OnClickListener {
    override fun onClick(viewArg: View) {
        when (kind) {
            0 -> {
                if (activity.dataBinding.netWebview.canGoBack()) {
                    activity.dataBinding.progressLayout.visibility = View.VISIBLE
                    activity.dataBinding.netWebview.goBack()
                }
            }
            else -> {
                activity.loadSearchUrl(activity.lastClickedId)
            }
        }
    }
}

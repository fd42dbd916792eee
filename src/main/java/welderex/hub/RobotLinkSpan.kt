/*
 * Handles taps on a link inside a robot chat list item. A URL equal to "null" shows a toast. URLs
 * that match the pattern open a word page through the hosting BaseActivity. Any other URL goes to
 * the adapter's click listener together with the item position. Links are drawn without an
 * underline.
 */
package welderex.hub

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.robot.adapter.RobotChatListAdapter
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

import com.welderex.framework.api.WelderexAppUiApi

class RobotLinkSpan(
    private val urlSpan: URLSpan,
    private val adapter: RobotChatListAdapter,
    private val position: Int
) : ClickableSpan() {

    override fun onClick(view: View) {
        val url = urlSpan.url
        // This compares against the text "null", not a null reference.
        if (url == "null") {
            WelderexAppUiApi.showToast(R.string.word_query_not_exist)
            return
        }

        if (HashProvider.StringUtil.matchesPattern(url)) {
            val context = adapter.context
            // If the context is not a BaseActivity, the tap does nothing.
            if (context is BaseActivity) {
                context.openWordPageIfPresent(url)
            }
        } else {
            val listener = adapter.itemClickListener
            listener?.onAction(position, url)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}

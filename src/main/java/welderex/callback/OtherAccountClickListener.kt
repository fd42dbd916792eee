/*
 * Handles a click on the third-party account page. It either leaves the auth page, first launching
 * the given intent if a pending flag is set, or restores the page's title header. In both cases it
 * clears the cached third-party account fields held in OtherAccountApi.
 */
package welderex.callback

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.welderex.account.R
import com.welderex.account.repo.system.OtherAccountApi

class OtherAccountClickListener(private val forceExit: Boolean,
                                private val intent: Intent?,
                                private val context: Activity,
                                private val titleView: TextView,
                                private val titleText: String?,
                                private val closeIcon: ImageView,
                                private val headerLayout: FrameLayout,
                                val subtitleView: TextView) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The page is left when no openId is cached or when forceExit is set. The header is
        // restored only when an openId exists and no exit is forced.
        if (OtherAccountApi.openId.isNullOrEmpty() || forceExit) {
            if (OtherAccountApi.pendingFlag) {
                intent?.let {
                    context.startActivity(it)
                }
            }
            OtherAccountApi.clearAuthPage()
        } else {
            // A null titleText shows as empty text.
            titleView.text = titleText.orEmpty()
            closeIcon.setImageResource(R.drawable.account_ic_title_close)
            headerLayout.visibility = View.VISIBLE
            subtitleView.isVisible = false
        }

        // This clearing comes after the branch because the branch reads openId to decide. It runs
        // on both paths.
        OtherAccountApi.accountType = null
        OtherAccountApi.openId = null
        OtherAccountApi.accountName = null
        OtherAccountApi.accountIcon = null
    }
}

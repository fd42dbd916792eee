/*
 * Routes clicks from views of ClipBoardWebActivity through one listener, and the constructor's
 * mode picks the action: a toolbar update, finishing the activity, or copying text to the system
 * clipboard as HTML plus plain text. Modes 1 and 2 both finish, and any value outside 0 to 4 takes
 * the else branch.
 */
package welderex.callback

import android.content.ClipData
import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.set.ui.ClipBoardWebActivity
import cn.telleto.android.digitize.module.set.ui.WebBrowserHistoryActivity
import cn.telleto.android.digitize.repo.database.api.DBClipBoardApi
import com.welderex.framework.api.WelderexAppStringApi

class ClipBoardClickListener(val activity: ClipBoardWebActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> activity.updateToolbar(70013)
            1 -> activity.finishActivity()
            2 -> activity.finishActivity()
            3 -> {
                // The safe call skips the copy when clipboardManager is null, but the history
                // screen is still opened.
                activity.clipboardManager?.setPrimaryClip(
                    ClipData.newHtmlText(
                        "text",
                        WelderexAppStringApi.text2Html(activity.currentText),
                        activity.currentText
                    )
                )
                // Request code 201 marks this launch when its result comes back to the activity.
                activity.startActivityForResult(
                    Intent(activity, WebBrowserHistoryActivity::class.java),
                    201
                )
            }
            4 -> activity.updateToolbar(70012)
            else -> {
                activity.updateToolbar(70013)
                // The !! throws if dataBinding is null.
                val text = activity.dataBinding!!.etPasteBoardInputarea.text.toString()
                activity.clipboardManager?.setPrimaryClip(
                    ClipData.newHtmlText(
                        "text",
                        WelderexAppStringApi.text2Html(text), text
                    )
                )
                // Saves currentText, not the typed text just copied, and only when it is non-null.
                activity.currentText?.let {
                    DBClipBoardApi.saveClipboard(it)
                }
            }
        }
    }
}

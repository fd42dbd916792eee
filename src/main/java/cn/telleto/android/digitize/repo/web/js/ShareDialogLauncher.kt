/*
 * Shows a DialogShare of share type "5" with the share id as app key and the word's key as sound
 * title.
 */
package cn.telleto.android.digitize.repo.web.js

import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.widgets.dialog.DialogShare

/**
 * Opens the share dialog for a word.
 */
class ShareDialogLauncher(
    private val jsInterface: WordPageJsInterface,
    private val shareId: String,
    private val word: DictWord?
) {

    fun launch() {
        val activity = jsInterface.context
        val wordStr = word?.key
        // Without a context no dialog shows, and a null word only leaves the title null.
        if (activity != null) {
            val dialog = DialogShare()
            dialog.shareType = "5"
            dialog.appKey = shareId
            dialog.soundTitle = wordStr
            dialog.show(activity.supportFragmentManager, "DialogShare")
        }
    }
}

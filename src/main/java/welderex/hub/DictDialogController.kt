/*
 * Shows the items of a photo-editor result list in a multi-word dialog. startEditing turns the
 * items into strings on the IO dispatcher, then shows the dialog on the main thread and reports
 * true. An empty list reports false at once. The open dialog is kept in dialog, and a visible one
 * blocks opening a second.
 */
package welderex.hub

import cn.telleto.android.digitize.widgets.dialog.DialogWordShowMultiChn
import com.welderex.lib.ocr.PhotoEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DictDialogController : PhotoEditorListener {
    internal var dialog: DialogWordShowMultiChn? = null
    override fun onPrepare() = Unit

    override fun startEditing(activity: PhotoEditorActivity, provider: ArrayList<*>, km: EditResultCallback?) {
        if (dialog?.isVisible == true) return
        if (provider.isNotEmpty()) {
            activity.launch(Dispatchers.IO) {
                val names = provider.map { it.toString() }
                withContext(Dispatchers.Main) {
                    dialog = DialogWordShowMultiChn.newInstance(names).apply {
                        show(activity.supportFragmentManager, null)
                    }
                    // The callback gets true only after show has been called.
                    km?.invoke(true)
                }
            }
        } else {
            km?.invoke(false)
        }
    }

    /**
     * Resolved on first read, not at construction.
     */
    internal val dictDirectory by lazy { StorageDirs.resolve(".dict") }

    override fun onSave() {
    }

    override fun release() {
    }

}

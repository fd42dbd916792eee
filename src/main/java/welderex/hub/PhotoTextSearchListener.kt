/*
 * A callback contract for preparing, editing, saving and releasing photo text search.
 */
package welderex.hub

import com.welderex.lib.ocr.PhotoEditorActivity

interface PhotoTextSearchListener {
    fun onPrepare()
    fun startEditing(activity: PhotoEditorActivity, menu : ArrayList<MenuAdapter?>,menuAdapter: MenuAdapter?)
    fun onSave()
    fun release()
}

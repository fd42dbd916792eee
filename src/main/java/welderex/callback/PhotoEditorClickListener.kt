package welderex.callback

import android.view.View
import com.welderex.lib.ocr.PhotoEditorActivity

class PhotoEditorClickListener(val activity: PhotoEditorActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                activity.finish()
            }
            else -> {
                // Mode 0 closes the editor. Every other mode toggles the flashlight (null toggles).
                activity.setFlashlight(null)
            }
        }
    }
}

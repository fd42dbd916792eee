/*
 * Handles the stroke dialog's navigation buttons. mTarget 0 steps back, 1 steps forward, and any
 * other value opens the self-write dialog for the current search key. Position only moves when the
 * step stays within 0..keyList.size-1, so it never leaves that range.
 */
package welderex.callback

import android.view.View
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import cn.telleto.android.digitize.widgets.dialog.DialogStrokeShow

class DialogStrokeNavClickListener(
    private val dialogStrokeShow: DialogStrokeShow,
    private val mTarget: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mTarget) {
            0 -> {
                if (dialogStrokeShow.position > 0) {
                    dialogStrokeShow.position = dialogStrokeShow.position - 1
                }
                // Only the back branch refreshes the fab state before redrawing the svg.
                dialogStrokeShow.updateFabState()
                dialogStrokeShow.changeSvgByPosition()
            }

            1 -> {
                if (dialogStrokeShow.position < dialogStrokeShow.keyList.size - 1) {
                    dialogStrokeShow.position = dialogStrokeShow.position + 1
                }
                dialogStrokeShow.changeSvgByPosition()
            }

            else -> {
                // When searchKey is null, the click does nothing.
                dialogStrokeShow.searchKey?.let { word ->
                    DialogFactory.showSelfWriteDialog(dialogStrokeShow.requireActivity(), word)
                }
            }
        }
    }

}

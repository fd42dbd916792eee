/*
 * Dismisses the collection show-setting dialog on click. Both branches do the same thing, so every
 * kind dismisses it.
 */
package welderex.callback

import android.view.View

import com.welderex.collection.ui.dialog.DialogCollectionShowSetting

class ShowSettingDismissListener(
    private val setting: DialogCollectionShowSetting,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                setting.dismiss()
            }
            else -> {
                setting.dismiss()
            }
        }
    } // end of onClick
} // end of ShowSettingDismissListener

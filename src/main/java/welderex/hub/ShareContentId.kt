/*
 * Supplies a fixed image resource id, possibly null, to the share dialog.
 */
package welderex.hub

import cn.telleto.android.digitize.widgets.dialog.DialogShareContent

class ShareContentId(private val id: Int?) : DialogShareContent.ImageResourceProvider {
    override fun getImageResId(): Int? {
        return id
    }
}

/*
 * Offers the bitmap value as the share text, with no URL.
 */
package welderex.hub

import cn.telleto.android.digitize.widgets.dialog.DialogShareContent

internal class ShareContent(
    private val bitmap: String?
) : DialogShareContent.ShareInfoProvider {
    override fun getText(): String? {
        return bitmap
    }

    override fun getUrl(): String? {
        return null
    }
}

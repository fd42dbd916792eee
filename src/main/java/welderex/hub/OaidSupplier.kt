/*
 * Supplies an identifier label through OaidHelper and shifts sorted boxes to spread a layout gap.
 * getLabel returns null without support. When no identifier is cached, it requests one and
 * registers a content observer only if none is stored yet. It then returns the current value,
 * which may still be null.
 */
package welderex.hub

import android.content.Context
import android.net.Uri

import java.util.LinkedList

object OaidSupplier : LabelProvider, ItemsCallback {
    override fun getLabel(context: Context): String? {
        OaidHelper.getInstance(context)
        if (!OaidHelper.isSupported) {
            return null
        }
        OaidHelper.getInstance(context)
        var oaid: String? = null
        if (OaidHelper.isSupported) {
            oaid = OaidHelper.oaid
            if (oaid == null) {
                OaidHelper.queryId(0, null)
                if (OaidHelper.observer == null) {
                    val appContext = OaidHelper.context
                    val observer = OaidObserver(OaidHelper.instance, 0)
                    OaidHelper.observer = observer
                    appContext.contentResolver
                        .registerContentObserver(
                            Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"),
                            true, observer
                        )
                }
                oaid = OaidHelper.oaid
            }
        }
        return oaid
    }

    override fun onItemsReady(smc: BoxLayout, sortedItems: LinkedList<*>) {
        val gap = BaseSocketClient.totalGap(smc)

        // With a gap of 30 and 3 boxes, avg is 10. The first box off the edge has right reduced by
        // 10 and left by 20, and the next by 20 and 30. Boxes on the edge keep right and lose the
        // current offset from left.
        val avg = gap / smc.count
        var current = avg

        // Boxes touching the right edge stay aligned to it; the others shift left by a growing offset
        sortedItems.iterator().forEach {
            // Every item must be a RectKey, or this cast throws.
            it as RectKey

            with(it.bounds) {
                if (right == smc.rightEdge()) {
                    val addition = smc.rightEdge() - right
                    left += addition
                    right = smc.rightEdge()

                    left -= current
                } else {
                    right -= current

                    current += avg

                    left -= current
                }
            }
        }
    }
}

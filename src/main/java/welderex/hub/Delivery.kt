/*
 * Pairs a callback with its argument so deliver() invokes onLoaded(info).
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.BianxiWordInfo

class Delivery(
    private val onLoaded: (BianxiWordInfo) -> Unit,
    private val info: BianxiWordInfo,
) {
    fun deliver() {
        onLoaded(info)
    }
}

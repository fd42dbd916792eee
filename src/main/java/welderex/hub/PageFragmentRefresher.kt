/*
 * Callback that tells the given word page fragment to update its collection status.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.WordPagePadFragment

class PageFragmentRefresher(val fragment: WordPagePadFragment) : () -> Unit {
    override fun invoke() {
        fragment.updateCollectionStatus()
    }
}

/*
 * Runs after a star toggle. It saves the user label for the word's fid, with the word's uwid when
 * starred or an empty string otherwise. It then gives the same uwid to the fragment's content
 * adapter and refreshes the old and new rows when their positions are not null.
 */
package welderex.hub

import cn.telleto.android.digitize.module.collection.ui.CollectionWordMainFragment

class FavoriteToggleCallback(private val state: FavoriteNode, private val fragment: CollectionWordMainFragment, private val oldPosition: Int?, private val newPosition: Int?) :
    (Boolean?) -> Unit {
    override fun invoke(isStar: Boolean?) {
        var uwid = ""
        if (isStar == true) {
            uwid = if (state.word?.uwid.isNullOrEmpty().not()) state.word?.uwid!! else ""
            FavoriteCollectionStore.instance.saveUserLabel(1, state.word?.fid.toString(), uwid)
        } else {
            FavoriteCollectionStore.instance.saveUserLabel(1, state.word?.fid.toString(), "")
        }

        fragment.contentAdapter?.apply {
            this.uwid = uwid
            oldPosition?.let { notifyItemChanged(it) }
            newPosition?.let { notifyItemChanged(it) }
        }
    }
}

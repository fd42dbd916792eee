/*
 * Applies a sentence's favorite-position result. It chooses the uwid to keep, saves it as a user
 * label of type 5 for the sentence's fid, and stores it in the shared holder. It then updates the
 * adapter's selection and refreshes the affected rows.
 */
package welderex.hub

import cn.telleto.android.digitize.module.collection.ui.CollectionSentenceMainFragment

import com.chad.library.adapter.base.entity.node.BaseNode

class SentenceFavoriteUpdater(
    private val uwidRef: MutableHolder<String>,
    private val node: BaseNode,
    private val fragment: CollectionSentenceMainFragment,
    private val firstPosition: Int?,
    private val secondPosition: Int?
) : (Boolean?) -> Unit {
    override fun invoke(favorite: Boolean?) {
        val sentence = (node as FavoriteNode).sentence
        val uwid = sentence?.uwid
        val neverSelected = uwid.isNullOrEmpty()
        // Only an explicit true with a non-empty uwid keeps that uwid, and every other case stores
        // an empty string. For example, favorite true with uwid "a1" stores "a1", while favorite
        // null stores "".
        val target = if (favorite == true) {
            if (neverSelected) "" else sentence?.uwid!!
        } else {
            ""
        }
        CollectionRepository.saveUserLabel(5, sentence?.fid.toString(), target)
        // Writing through the holder lets the caller that created it see the new selection.
        uwidRef.element = target
        fragment.contentAdapter?.apply {
            selectedUwid = target
            // Each position is optional, and a null position skips its refresh.
            firstPosition?.apply { notifyItemChanged(this) }
            secondPosition?.apply { notifyItemChanged(this) }
        }
    }
}

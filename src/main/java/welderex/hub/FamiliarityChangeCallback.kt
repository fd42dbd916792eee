/*
 * Saves a new familiarity level for the node's word, copies it onto the in-memory word with null
 * becoming 0, then redraws the fragment's whole word adapter. A null level is saved as the string
 * "null".
 */
package welderex.hub

import cn.telleto.android.digitize.module.collection.ui.CollectionWordMainFragment

class FamiliarityChangeCallback(private val node: FavoriteNode, private val fragment: CollectionWordMainFragment) :
    (Int?) -> Unit {
    override fun invoke(level: Int?) {
        CollectionRepository.saveWordLevel(
                node.word?.uwid!!,
                level.toString()
            )
        node.word?.familiar = level ?: 0
        fragment.wordAdapter?.notifyDataSetChanged()
    }
}

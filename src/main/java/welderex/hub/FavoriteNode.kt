/*
 * Leaf node for the adapter's node tree that holds either a favorite word or a favorite sentence,
 * together with an expanded flag and a level.
 */
package welderex.hub

import com.welderex.collection.pojo.FavoriteSentence
import com.welderex.collection.pojo.FavoriteWord
import cn.telleto.android.digitize.pojo.DictWord

import com.chad.library.adapter.base.entity.node.BaseNode

class FavoriteNode : BaseNode, Cloneable {

    var word: FavoriteWord<DictWord>? = null
    var sentence: FavoriteSentence<DictWord>? = null
    var expanded: Boolean = false
    var level: Int? = null;

    constructor(word: FavoriteWord<DictWord>) {
        this.word = word
    }

    constructor(sentence: FavoriteSentence<DictWord>) {
        this.sentence = sentence
    }

    /**
     * Returning null makes every FavoriteNode a leaf with no children.
     */
    override val childNode: MutableList<BaseNode>?
        get() = null

    public override fun clone(): FavoriteNode {
        val w = this.word
        // The word constructor is preferred when both are set; the word or sentence object is
        // shared with the clone, not copied, and this throws if both are null.
        val node = if (w != null) FavoriteNode(w) else FavoriteNode(this.sentence!!)
        node.expanded = this.expanded
        node.level = this.level
        return node
    }

}

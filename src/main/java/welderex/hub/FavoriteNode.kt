package welderex.hub

import com.welderex.collection.pojo.FavoriteSentence
import com.welderex.collection.pojo.FavoriteWord

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * Holds either a word or a sentence: each constructor sets only one of them and leaves the other
 * null.
 */
class FavoriteNode : BaseNode, Cloneable {

    var word: FavoriteWord? = null
    var sentence: FavoriteSentence? = null
    var expanded: Boolean = false
    var level: Int? = null;

    constructor(word: FavoriteWord) {
        this.word = word
    }

    constructor(sentence: FavoriteSentence) {
        this.sentence = sentence
    }

    /**
     * Returning null makes every node a leaf.
     */
    override fun getChildNode(): MutableList<BaseNode>? {
        return null
    }

    public override fun clone(): FavoriteNode {
        return FavoriteNode(this.word!!)
    }

}

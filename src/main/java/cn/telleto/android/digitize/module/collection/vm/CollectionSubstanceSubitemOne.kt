/*
 * A leaf node for the collection tree that wraps either a favorite word or a favorite sentence,
 * depending on which constructor was used. It also carries the item's position and whether it is
 * checked.
 */
package cn.telleto.android.digitize.module.collection.vm

import com.welderex.collection.pojo.FavoriteSentence
import com.welderex.collection.pojo.FavoriteWord
import cn.telleto.android.digitize.pojo.DictWord
import com.chad.library.adapter.base.entity.node.BaseNode

class CollectionSubstanceSubitemOne : BaseNode, Cloneable {
    var word : FavoriteWord<DictWord>? = null
    var sentence: FavoriteSentence<DictWord>? = null
    var index : Int? = null
    var isChecked = false

    constructor(data: FavoriteWord<DictWord>) : super() {
        this.word = data
    }
    constructor(sentence: FavoriteSentence<DictWord>) : super() {
        this.sentence = sentence
    }
    /**
     * Returning null marks this node as having no children.
     */
    override val childNode: MutableList<BaseNode>?
        get() {
            return null
        }
    public override fun clone(): CollectionSubstanceSubitemOne {
        // Clone prefers the word and falls back to the sentence, so cloning requires the sentence
        // to be non-null when the word is null. The copy shares the same word or sentence object
        // rather than duplicating it.
        val copy = word?.let { CollectionSubstanceSubitemOne(it) } ?: CollectionSubstanceSubitemOne(sentence!!)
        copy.index = index
        copy.isChecked = isChecked
        return copy
    }

}

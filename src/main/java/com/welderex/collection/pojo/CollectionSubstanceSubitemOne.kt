package com.welderex.collection.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

class CollectionSubstanceSubitemOne<T> : MultiItemEntity, Cloneable {

    var title: String? = null
    var subData: FavoriteWord<T>? = null
    var sentenceData: FavoriteSentence<T>? = null
    override val itemType: Int get() = 1
    var position: Int? = null

    var isClick: Boolean = false
    constructor(data: FavoriteWord<T>) : super() {
        subData = data
    }
    constructor(sentence: FavoriteSentence<T>) : super() {
        sentenceData = sentence
    }
    /**
     * The copy shares subData, or sentenceData when subData is null, with this item, while
     * title, position, isClick and the other data field start at their defaults.
     */
    public override fun clone(): CollectionSubstanceSubitemOne<T> {
        return subData?.let { CollectionSubstanceSubitemOne(it)} ?: CollectionSubstanceSubitemOne(sentenceData!!)
    }
}

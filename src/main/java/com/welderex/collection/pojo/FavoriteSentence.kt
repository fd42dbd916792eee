/*
 * Mutable record holding a generic sentence payload plus familiar, fid and uwid values.
 */
package com.welderex.collection.pojo

class FavoriteSentence<T> {
    var sentence: T? = null

    var familiar: Int = 0
    var fid: Int? = null

    var uwid: String? = null
    var data: String? = null
    var collecthead: String? = null

}

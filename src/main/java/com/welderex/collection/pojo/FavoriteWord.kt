/*
 * Mutable record with a generic insideData payload and a type code. It can be created empty or
 * from a uwid alone.
 */
package com.welderex.collection.pojo

class FavoriteWord<T> {

    companion object {
        /**
         * The codes are not sequential in the order listed, since 4 belongs to TYPE_PLAN_PROGRESS
         * at the end, so check the used values before adding one.
         */
        const val TYPE_FAVOURITE = 0
        const val TYPE_SCB = 1
        const val TYPE_FX = 2
        const val TYPE_MEMO = 3
        const val TYPE_SENTENCE = 5
        const val TYPE_WRONG_SET = 6
        const val TYPE_PHRASE = 7
        const val TYPE_COMPOSE = 8
        const val TYPE_PLAN_PROGRESS = 4
    }

    /**
     * Defaults to 0, which equals TYPE_FAVOURITE.
     */
    var type: Int = 0
    var collecthead: String? = null

    var headerName: String? = null

    var uid: String? = null

    var fid: Int = 0

    var uwid: String? = null

    var familiar: Int = 0

    var flag: Int = 0

    var modify_time: Long = 0

    var state: Int = 0

    var stat = 0

    var error_code: String? = null

    var checked: Boolean = false

    var insideData: T? = null

    var insideKey: String? = null

    constructor(uwid: String) {
        this.uwid = uwid
    }

    constructor()
}

/*
 * Holds a word with its uwid, plus symbol and def, which only the four-argument constructor fills
 * and which otherwise stay null.
 */
package com.welderex.lib.ocr.bean

class SplitedWordData(
    var uwid: String,
    var word: String,
) {
    var symbol: String? = null
    var def: String? = null

    constructor(
        uwid: String,
        word: String,
        symbol: String,
        def: String
    ) : this(uwid, word) {
        this.symbol = symbol
        this.def = def
    }

}

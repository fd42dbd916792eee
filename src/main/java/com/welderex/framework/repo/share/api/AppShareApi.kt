/*
 * Supplies a lazily built character table of 64 entries that is kept once created: the ten digits
 * in order, then upper- and lower-case letters in a mixed order, ending with '_' and '-'.
 */
package com.welderex.framework.repo.share.api

object AppShareApi {
    /**
     *** 字符表
     */
    val digitsShare: CharArray by lazy {
        charArrayOf('0', '1', '2', '3', '4',
                '5', '6', '7', '8', '9',
                'N', 'b', 'c', 'F', 'e',
                'f', 'g', 'h', 'G', 'j',
                'x', 'l', 'V', 'n', 'o',
                'p', 'S', 'r', 's', 'J',
                'u', 'v', 'w', 'k', 'y',
                'z', 'A', 'B', 'Y', 'D',
                'E', 'd', 'i', 'H', 'I',
                't', 'K', 'L', 'M', 'a',
                'O', 'P', 'Q', 'R', 'q',
                'T', 'U', 'm', 'W', 'X',
                'C', 'Z', '_', '-')
    }

}

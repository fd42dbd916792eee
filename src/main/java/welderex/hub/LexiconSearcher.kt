/*
 * Wraps one dictionary, identified by dictId, around the calls inherited from BaseDaoLocalDict.
 * The intended order is convertDict2 to build the lexicon file from the source file, loadDict to
 * load it and set lexiconLoadStatus, then any search method, and finally release. Every search
 * checks the flag first and returns null without calling the dictionary when nothing is loaded.
 * String results are decoded from bytes with Kotlin's String(ByteArray), which uses UTF-8, and an
 * empty or null result counts as a miss.
 */
package welderex.hub

import com.welderex.ciku.BaseDaoLocalDict
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.log.api.WelderexLogApi

/**
 * 词典word的读写以及检索
 */
class LexiconSearcher(val sourcePath: String?, val lexiconPath: String?, lexiconKey: Int, val dictId: Int) : BaseDaoLocalDict() {
    /**
     * Set only by loadDict and cleared by release; all search methods read it before doing any
     * lookup.
     */
    var lexiconLoadStatus = false
    /**
     * The same seed is passed to both convertADict and loadADict, so a lexicon must be loaded with
     * the lexiconKey it was converted with. Int addition wraps on overflow.
     */
    val seed = lexiconKey + 948873246

    companion object {
        val TAG by lazy { LexiconSearcher::class.java.simpleName }
        const val LEXICON_SEARCH_LOCK_NAME = "lexcion_search_lock"
    }

    /**
     * 释放操作
     */
    fun release() {
        WelderexLogApi.nLog("$TAG->releaseADict() lexicon path=$lexiconPath lexiconLoadStatus=$lexiconLoadStatus")
        // releaseADict is called only after a successful load, but the flag is cleared in every
        // case so later searches fail fast.
        if (lexiconLoadStatus) {
            releaseADict(dictId)
        }
        lexiconLoadStatus = false
    }

    /**
     * 将源文件转换为词典文件
     */
    fun convertDict2(): Boolean {
        var result = false
        val startTime = System.currentTimeMillis()
        if (WelderexAppFileApi.isFileExist(sourcePath)) {
            // The first argument is 1 when isShangdi is true and 0 otherwise. Any non-negative
            // return code counts as success.
            result = convertADict(if (WelderexAppEnvApi.isShangdi()) 1 else 0, sourcePath!!, lexiconPath!!, seed) >= 0
            // The source file is removed whether or not conversion worked, so a failed conversion
            // cannot be retried from the same source.
            WelderexAppFileApi.deleteFileOrDir(sourcePath) // 对原文件src删除

            if (result == false) {
                // Removing the partial lexicon keeps a later loadDict from finding and loading a
                // broken file.
                WelderexAppFileApi.deleteFileOrDir(lexiconPath) //如果加载的过程失败，需要删除
            }
            WelderexLogApi.nLog("$TAG->convertDict() $lexiconPath status=$result consume=${System.currentTimeMillis() - startTime}")
        } else {
            WelderexLogApi.nLog("$TAG->convertDict() failed $sourcePath not exist")
        }
        return result
    }

    fun loadDict(): Boolean {
        var result = false
        var startTime = System.currentTimeMillis()
        if (WelderexAppFileApi.isFileExist(lexiconPath)) {
            // The type is 1 when isShangdi is true or the app lexicon type is 1, and 0 otherwise.
            val type = if (WelderexAppEnvApi.isShangdi() || WelderexAppEnvApi.getAppLexiconType() == 1) 1 else 0
            val retCode = loadADict(type, dictId, lexiconPath!!, seed)
            // Only a return code of exactly -1 marks failure; any other code, including other
            // negatives, counts as loaded.
            result = retCode != -1
            WelderexLogApi.nLog("$TAG->initDict() $lexiconPath status=$result consume=${System.currentTimeMillis() - startTime}")
        } else {
            WelderexLogApi.eLog("$TAG->initDict() failed $lexiconPath not Exist!")
        }
        // Also written when the file is missing, so a failed reload leaves the searcher unusable
        // until the next successful load.
        lexiconLoadStatus = result
        return result
    }

    /**
     * 根据左右选择进行查找
     */
    fun searchByClick(left: String?, right: String?): String? {
        var value: String? = null
        if (!lexiconLoadStatus) {
            WelderexLogApi.eLog("$TAG->searchByCnClick() failed lexiconLoadStatus=$lexiconLoadStatus dictId=$dictId left=$left right=$right!")
            return value
        }
        // left and right are passed through unchecked, even when null or empty.
        val bx = clickCnMatch(dictId, left, right)
        if (bx != null && bx.isNotEmpty()) {
            value = String(bx!!)
        }

        return value
    }

    /**
     * 根据key进行检索快速查找
     */
    fun searchByKey2(key: String?): String? {
        var value: String? = null
        if (!lexiconLoadStatus) {
            WelderexLogApi.eLog("$TAG->searchByKey() failed lexiconLoadStatus=$lexiconLoadStatus dictId=$dictId key=$key!")
            return value
        }
        key?.let {
            // A null or empty key returns null without calling searchByKey.
            if (key.isNotEmpty()) {
                val bx = searchByKey(dictId, key)
                if (bx != null && bx.isNotEmpty()) {
                    value = String(bx!!)
                } else {
                    WelderexLogApi.dLog("$TAG->searchByKey() failed lexicon path=$lexiconPath dictId=$dictId key=$key!")
                }
            }
        }
        return value
    }

    /**
     * 根据key进行检索快速查找
     */
    fun searchByKeyForBuffer2(key: String?): ByteArray? {
        var value: ByteArray? = null
        if (!lexiconLoadStatus) {
            WelderexLogApi.eLog("$TAG->searchByKeyForBuffer() failed lexiconLoadStatus=$lexiconLoadStatus dictId=$dictId key=$key!")
            return value
        }
        if (!key.isNullOrEmpty()) {
            val bx = searchByKey(dictId, key)
            // The raw bytes are returned, including an empty array, whereas the String variants
            // treat an empty result as a miss.
            if (bx != null) {
                return bx
            }
            WelderexLogApi.dLog("$TAG->searchByKeyForBuffer() failed dictId=$dictId lexicon path=$lexiconPath key=$key!")
            return value
        }
        return value
    }

    /**
     * 根据uwid进行检索
     */
    fun searchByUwid2(uwid: String?): String? {
        var value: String? = null
        if (!lexiconLoadStatus) {
            WelderexLogApi.eLog("$TAG->searchByUwid() failed lexiconLoadStatus=$lexiconLoadStatus uwid=$uwid!")
            return value
        }
        uwid?.let {
            if (uwid.isNotEmpty()) {
                // uwid must be a decimal integer string. Otherwise toInt throws
                // NumberFormatException, which is not caught here and reaches the caller.
                val bx = searchByUwid(dictId, uwid.toInt())
                if (bx != null && bx.isNotEmpty()) {
                    value = String(bx!!)
                } else {
                    WelderexLogApi.dLog("$TAG->searchByUwid() failed dictId=$dictId lexicon path=$lexiconPath uwid=$uwid!")
                }
            }
        }
        return value
    }

    /**
     * 根据uwid进行检索
     */
    fun searchByUwidForKey2(uwid: String?): String? {
        var value: String? = null
        if (!lexiconLoadStatus) {
            WelderexLogApi.eLog("$TAG->searchByUwidForKey() failed lexiconLoadStatus=$lexiconLoadStatus dictId=$dictId uwid=$uwid!")
            return value
        }
        uwid?.let {
            if (uwid.isNotEmpty()) {
                // Uses the same uwid conversion and exception behaviour as searchByUwid2, but
                // calls searchByUwidForKey.
                val bx = searchByUwidForKey(dictId, uwid.toInt())
                if (bx != null && bx.isNotEmpty()) {
                    value = String(bx!!)
                } else {
                    WelderexLogApi.dLog("$TAG->searchByUwidForKey() failed dictId=$dictId lexicon path=$lexiconPath uwid=$uwid!")
                }
            }
        }
        return value
    }

    /**
     * keys检索
     */
    fun searchForKeys2(): String? {
        var value: String? = null
        if (!lexiconLoadStatus) {
            WelderexLogApi.eLog("$TAG->searchForKeys() failed lexiconLoadStatus=$lexiconLoadStatus dictId=$dictId!")
            return value
        }
        // Passes Int.MAX_VALUE as the second argument, the largest value an Int can hold.
        val bx = searchForKeys(dictId, Int.MAX_VALUE)
        if (bx != null && bx.isNotEmpty()) {
            value = String(bx!!)
        } else {
            WelderexLogApi.dLog("$TAG->searchForKeys() failed dictId=$dictId lexicon path=$lexiconPath!")
        }
        return value
    }

    /**
     * 检索相同key
     */
    fun searchForSameKeys2(key: String?): String? {
        var value: String? = null
        if (!lexiconLoadStatus) {
            WelderexLogApi.eLog("$TAG->searchForSameKeys() failed lexiconLoadStatus=$lexiconLoadStatus dictId=$dictId key=$key!")
            return value
        }
        key?.let {
            if (key.isNotEmpty()) {
                // searchForSameKeys already returns a String, so its value, null included, is
                // passed back without decoding.
                value = searchForSameKeys(dictId, key)
            }
        }
        return value
    }

    /**
     * 检索切分
     */
    fun searchSplitQuery2(query: String?): String? {
        var value: String? = null
        if (!lexiconLoadStatus) {
            WelderexLogApi.dLog("$TAG->searchSplitQuery() failed lexiconLoadStatus=$lexiconLoadStatus dictId=$dictId query=$query!")
            return value
        }
        query?.let {
            if (query.isNotEmpty()) {
                // querySplit's String result is returned as is. Unlike the other searches, the
                // not-loaded case here is logged at debug level.
                value = querySplit(dictId, query)
            }
        }
        return value
    }
}

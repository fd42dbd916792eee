/*
 * Wraps one native dictionary, identified by dictId. convertDict turns the source file at srcPath
 * into a lexicon file at lexiconPath, initDict loads that lexicon, the search methods query it,
 * and releaseDict frees it. A single lexiconLoadStatus flag is set only by initDict and cleared by
 * releaseDict. Every search checks it, so a query made before a successful initDict or after a
 * release logs an error and returns null without reaching the inherited native calls. Byte results
 * are decoded as UTF-8 Strings.
 */
package com.welderex.framework.repo.lexicon.dao

import com.welderex.ciku.BaseDaoLocalDict
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.extension.toMd5OrSelf
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.lexicon.impl.AppLocalDictImpl
import com.welderex.log.api.WelderexLogApi
import java.io.File

class DaoAppLocalDict(private val srcPath: String?, private val lexiconPath: String?, flag: Int, private val dictId: Int):
    BaseDaoLocalDict(), AppLocalDictImpl {

    /**
     * True only after initDict's native load returned something other than -1. releaseDict also
     * checks it, so the native release is requested only for a dictionary that was loaded.
     */
    private var lexiconLoadStatus = false

    /**
     * The constructor flag is offset by a fixed constant once. convertADict and loadADict both
     * receive this same offset value.
     */
    private val flags = flag + 948873246

    /**
     * Can be called more than once. The native release runs only while the flag is set, and the
     * flag is cleared afterwards, so a second call only logs.
     */
    fun releaseDict() {
        WelderexLogApi.nLog("$tag->releaseADict() lexicon path=$lexiconPath lexiconLoadStatus=$lexiconLoadStatus")
        if(lexiconLoadStatus) {
            releaseADict(dictId)
        }
        // Cleared even when nothing was loaded, so after this every search returns null until
        // initDict succeeds again.
        lexiconLoadStatus = false
    }

    /**
     * Consumes the source: srcPath is deleted whether or not conversion succeeds. If srcPath does
     * not exist, nothing is touched and false is returned.
     */
    fun convertDict(): Boolean {
        val startMillis = System.currentTimeMillis()
        var isSuccess = false
        if (WelderexAppFileApi.isFileExist(srcPath)) {
            val file = File(srcPath!!)
            val appContext = AppBaseApplication.getInstance()
            // The quick hash reads at most 64 bytes of the source. It must be taken here, before
            // the source file is deleted further down.
            val md5Str = WelderexAppFileApi.getFileQuickHash(appContext, file, maxBytes = 64)
            val isShangdi = if(WelderexAppEnvApi.isShangdi()) { 1 } else { 0 }
            val rs = convertADict(isShangdi, srcPath, lexiconPath!!, flags)
            // Any non-negative native result counts as success. For example, 0 succeeds and -1
            // fails.
            if (rs >= 0) {
                isSuccess = true
            }
            WelderexAppFileApi.deleteFileOrDir(srcPath)
            // On failure the stored value for this source file name is set to empty and the
            // lexicon output is deleted, so a later initDict finds no file and fails. On success
            // the hash, or an empty string if it is null, is stored under the same name-derived
            // key.
            if(!isSuccess) {
                AppSharedPreferenceApi.putValue("00683_" + file.name.toMd5OrSelf(), "")
                WelderexAppFileApi.deleteFileOrDir(lexiconPath)
            } else {
                AppSharedPreferenceApi.putValue("00683_" + file.name.toMd5OrSelf(), md5Str ?: "")
            }
            val endMillis = System.currentTimeMillis()
            WelderexLogApi.nLog("$tag->convertDict() $lexiconPath status=$isSuccess consume=${endMillis - startMillis}")
        } else {
            WelderexLogApi.nLog("$tag->convertDict() failed $srcPath not exist")
        }
        return isSuccess
    }

    /**
     *初始化加载词库，
     * @return Boolean
     */
    fun initDict(): Boolean {
        // The first native argument is 1 whenever isShangdi() is true. Otherwise it is 1 only when
        // getAppLexiconType() returns 1. convertDict does not consult the lexicon type.
        val startMillis = System.currentTimeMillis()
        var isSuccess = false
        if (WelderexAppFileApi.isFileExist(lexiconPath)) {
            val isShangdi = if (WelderexAppEnvApi.isShangdi()) {
                1
            } else {
                if(WelderexAppEnvApi.getAppLexiconType() == 1) { 1 } else { 0 }
            }
            val rs = loadADict(isShangdi, dictId, lexiconPath!!, flags)
            // Only -1 is treated as failure here, while convertDict fails on any negative value.
            // For example, a result of -2 counts as loaded.
            if (rs != -1) {
                isSuccess = true
            }
            val endMillis = System.currentTimeMillis()
            WelderexLogApi.nLog("$tag->initDict() $lexiconPath status=$isSuccess consume=${endMillis - startMillis}")
        } else {
            WelderexLogApi.eLog("$tag->initDict() failed $lexiconPath not Exist!")
        }
        // Overwritten on every call, so a failed reload marks the dictionary as not loaded even if
        // an earlier load succeeded.
        lexiconLoadStatus = isSuccess
        return lexiconLoadStatus
    }

    /**
     * 两个中文检索
     * @param leftCnKey String?
     * @param rightCnKey String?
     * @return String?
     */
    fun searchByCnClick(leftCnKey: String?, rightCnKey: String?): String? {
        if(!lexiconLoadStatus) {
            WelderexLogApi.eLog("$tag->searchByCnClick() failed lexiconLoadStatus=$lexiconLoadStatus dictId=$dictId left=$leftCnKey right=$rightCnKey!")
            return null
        }
        // Both keys are passed through even when null. A null or empty native result becomes null.
        val rs = clickCnMatch(dictId, leftCnKey, rightCnKey)
        return rs?.let {
            if (it.isNotEmpty()) {
                String(it)
            } else {
                null
            }
        }
    }

    /**
     * 直接通过keyword查询
     * @param keyword String
     * @return String?
     */
    fun searchByKey(keyword: String?): String? {
        if(!lexiconLoadStatus) {
            WelderexLogApi.eLog("$tag->searchByKey() failed lexiconLoadStatus=$lexiconLoadStatus dictId=$dictId key=${keyword}!")
            return null
        }
        // A null or empty keyword returns null before any native call.
        return if(keyword.isNullOrEmpty()) {
            null
        } else {
            // This resolves to the inherited searchByKey(Int, String) overload because of the
            // extra dictId argument; it does not recurse.
            val rs = searchByKey(dictId, keyword)
            if (rs != null && rs.isNotEmpty()) String(rs) else {
                WelderexLogApi.dLog("$tag->searchByKey() failed lexicon path=$lexiconPath dictId=$dictId key=$keyword!")
                null
            }
        }
    }

    fun searchByKeyForBuffer(keyword: String?) : ByteArray? {
        if(!lexiconLoadStatus) {
            WelderexLogApi.eLog("$tag->searchByKeyForBuffer() failed lexiconLoadStatus=$lexiconLoadStatus dictId=$dictId key=${keyword}!")
            return null
        }
        return if(keyword.isNullOrEmpty()) {
            null
        } else {
            val rs = searchByKey(dictId, keyword)
            // Unlike searchByKey, an empty array is returned as is, and only a null result is
            // logged.
            if(rs == null) { WelderexLogApi.dLog("$tag->searchByKeyForBuffer() failed dictId=$dictId lexicon path=$lexiconPath key=$keyword!") }
            rs
        }
    }

    /**
     * uwid查询单词，注意uwid由string转int可能越界
     * @param uwid String?
     * @return String?
     */
    fun searchByUwid(uwid: String?): String? {
        if(!lexiconLoadStatus) {
            WelderexLogApi.eLog("$tag->searchByUwid() failed lexiconLoadStatus=$lexiconLoadStatus uwid=$uwid!")
            return null
        }
        return if(uwid.isNullOrEmpty()) {
            null
        } else {
            // The uwid is parsed as a decimal Int. Non-numeric text such as "12a" throws
            // NumberFormatException out of this method.
            val rs = searchByUwid(dictId, uwid.toInt())
            if(rs != null && rs.isNotEmpty()) { String(rs) } else {
                WelderexLogApi.dLog("$tag->searchByUwid() failed dictId=$dictId lexicon path=$lexiconPath uwid=$uwid!")
                null
            }
        }
    }

    /**
     * 根据uwid查询key
     * @param uwid String?
     * @return String?
     */
    fun searchByUwidForKey(uwid: String?): String? {
        if(!lexiconLoadStatus) {
            WelderexLogApi.eLog("$tag->searchByUwidForKey() failed lexiconLoadStatus=$lexiconLoadStatus dictId=$dictId uwid=${uwid}!")
            return null
        }
        return if(uwid.isNullOrEmpty()) {
            null
        } else {
            // Uses the same Int parsing as searchByUwid and calls the inherited two-argument
            // overload.
            val rs = searchByUwidForKey(dictId, uwid.toInt())
            return if (rs != null && rs.isNotEmpty()) String(rs) else {
                WelderexLogApi.dLog("$tag->searchByUwidForKey() failed dictId=$dictId lexicon path=$lexiconPath uwid=$uwid!")
                null
            }
        }
    }

    fun searchForKeys(): String? {
        if(!lexiconLoadStatus) {
            WelderexLogApi.eLog("$tag->searchForKeys() failed lexiconLoadStatus=$lexiconLoadStatus dictId=$dictId!")
            return null
        }
        // No keyword is needed, so only the load flag is checked before the native call.
        val rs = searchForKeys(dictId, Int.MAX_VALUE)
        return if(rs != null && rs.isNotEmpty()) { String(rs) } else {
            WelderexLogApi.dLog("$tag->searchForKeys() failed dictId=$dictId lexicon path=$lexiconPath!")
            null
        }
    }

    fun searchForSameKeys(keyword: String?): String? {
        if(!lexiconLoadStatus) {
            WelderexLogApi.eLog("$tag->searchForSameKeys() failed lexiconLoadStatus=$lexiconLoadStatus dictId=$dictId key=${keyword}!")
            return null
        }
        return if(keyword.isNullOrEmpty()) {
            null
        } else {
            // The native result is returned unchanged, so an empty result is not turned into null
            // here.
            searchForSameKeys(dictId, keyword)
        }
    }

    /**
     * 分切字符串，不同词库的指令会不同
     * @param query
     */
    fun searchSplitQuery(query: String?) : String? {
        if(!lexiconLoadStatus) {
            WelderexLogApi.dLog("$tag->searchSplitQuery() failed lexiconLoadStatus=$lexiconLoadStatus dictId=$dictId query=${query}!")
            return null
        }
        return if(query.isNullOrEmpty()) {
            null
        } else {
            // The split rules depend on the loaded dictionary. The native result is returned
            // without conversion.
            querySplit(dictId, query)
        }
    }

    /**
     * These aliases delegate unchanged. searchByKeyForBuffer2 and searchUwidBytesByKey both reach
     * searchByKeyForBuffer.
     */
    fun initDict2() = initDict()
    fun searchByKey2(key: String?) = searchByKey(key)
    fun searchByKeyForBuffer2(key: String?) = searchByKeyForBuffer(key)
    fun searchUwidBytesByKey(key: String?) = searchByKeyForBuffer(key)
    fun searchByUwid2(uwid: String?) = searchByUwid(uwid)
    fun searchForSameKeys2(key: String?) = searchForSameKeys(key)
    fun searchSplitQuery2(key: String?) = searchSplitQuery(key)

    companion object {
        // The simple class name is computed on first use and shared by all instances for log
        // prefixes.
        private val tagLazy = lazy {
            DaoAppLocalDict::class.java.simpleName
        }
        private val tag by tagLazy
    }
}

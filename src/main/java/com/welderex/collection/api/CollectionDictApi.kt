/*
 * Looks up local dictionary records by uwid and returns either their payload or their key.
 * parserCikuDataByUwid fetches a tab-separated record, strips its first two fields with
 * initInsideWordData, then returns the remainder as a String or decodes it as JSON with Gson. Both
 * lookups return null for an empty uwid, a null dictionary or any exception, which is logged.
 */
package com.welderex.collection.api

import android.text.TextUtils
import com.google.gson.Gson
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.framework.repo.lexicon.dao.DaoAppLocalDict
import com.welderex.log.api.WelderexLogApi

class CollectionDictApi {

    companion object {

        private val TAG by lazy {
            CollectionDictApi::class.java.simpleName
        }

        /**
         * Returns the text after the second tab, so "a\tb\t{...}" yields "{...}"; with fewer than
         * two tabs the input comes back unchanged.
         */
        private fun initInsideWordData(data: String): String {
            val lastIndex = data.indexOf('\t', 0)
            var lastButOneIndex = data.indexOf('\t', lastIndex + 1)
            if (lastButOneIndex != -1 && lastIndex != -1) {
                val startIndex = lastButOneIndex + 1
                return data.substring(startIndex)
            }
            return data
        }

        /**
         * 根据uwid 匹配content
         * 再转换成javaBean
         */
        fun <T> parserCikuDataByUwid(
            classOfT: Class<T>,
            uwid: String?,
            localDict: DaoAppLocalDict?,
        ): T? {
            try {
                if (uwid.isNullOrEmpty() || localDict == null) return null
                var string = localDict.searchByUwid(uwid)
                if (string.isNullOrEmpty()) return null

                string = initInsideWordData(string)

                // A String target skips Gson, so the payload is returned raw.
                if (classOfT == String::class.java) {
                    @Suppress("UNCHECKED_CAST")
                    return string as T
                }

                if (!TextUtils.isEmpty(string)) {
                    AppResourceBuilder.getInstance()
                    val gson = Gson()
                    // Malformed JSON throws here, and the catch below turns it into null.
                    return gson.fromJson(string, classOfT)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return null
        }


        fun searchKeyByUwid(uwid: String?, localDict: DaoAppLocalDict?): String? {
            try {
                if (uwid.isNullOrEmpty() || localDict == null) return null
                return localDict.searchByUwidForKey(uwid)
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return null
        }
    }
}

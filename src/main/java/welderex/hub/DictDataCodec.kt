/*
 * Looks up dictionary records through a DaoAppLocalDict and turns them into values: Gson-parsed
 * objects, plain strings, comma-separated lists or decoded ints. Text records carry a header of
 * two tab-separated fields, which stripHeader removes before any parsing. Every helper returns
 * null for null or empty input, a missing dictionary or an empty record. All helpers except
 * decodeIntArray log exceptions instead of throwing them. A parsed DictWord keeps its cleaned JSON
 * in wordData.
 */
package welderex.hub

import android.text.TextUtils
import cn.telleto.android.digitize.pojo.DictWord
import com.google.gson.Gson
import com.welderex.log.api.WelderexLogApi
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.framework.repo.lexicon.dao.DaoAppLocalDict

object DictDataCodec {
    val tagLazy = lazy { DictDataCodec::class.java.simpleName }

    object JsonHelper {
        fun getTag(): String {
            return tagLazy.value
        }

        /**
         * Drops everything up to and including the second tab, so "a\tb\t{...}" becomes "{...}". A
         * string with fewer than two tabs comes back unchanged.
         */
        fun stripHeader(s: String): String {
            val first = s.indexOf('\t')
            val second = s.indexOf('\t', first + 1)
            var content = s

            if (second != -1 && first != -1) {
                content = s.substring(second + 1)
            }

            return content
        }

        /**
         * Fetches the record by key through searchByKey2, strips its header and deserializes it
         * into clazz. If anything throws, the exception is logged and the method returns whatever
         * data holds at that point, which is null when fromJson itself failed.
         */
        fun parseJson(clazz: Class<*>, gson: Gson?, s: String?, searcher: DaoAppLocalDict?): Any? {
            if (s.isNullOrEmpty() || searcher == null) {
                return null
            }
            var data: Any? = null
            try {
                val jsonWithTab = searcher.searchByKey2(s)

                if (!jsonWithTab.isNullOrEmpty()) {
                    val cleanedJson = stripHeader(jsonWithTab)
                    if (TextUtils.isEmpty(cleanedJson)) {
                        return null
                    }
                    // without a given Gson, the app instance is resolved and a fresh Gson parses
                    val g = gson ?: run {
                        AppResourceBuilder.getInstance()
                        Gson()
                    }
                    data = g.fromJson(cleanedJson, clazz)
                    // The cleaned JSON is stored on the word so its raw form travels with the
                    // parsed fields.
                    if (data is DictWord) {
                        data.wordData = cleanedJson
                    }

                    return data
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(getTag(), e)
            }

            return data
        }

        /**
         * Follows the same flow as parseJson but looks the record up by uwid through
         * searchByUwid2. When clazz is String, the header-stripped text is returned directly, even
         * if it is empty, and Gson is never used.
         */
        fun parseJsonOrString(clazz: Class<*>, gson: Gson?, s: String?, searcher: DaoAppLocalDict?): Any? {
            if (s.isNullOrEmpty() || searcher == null) {
                return null
            }
            var _data: Any? = null
            try {
                val rawData = searcher.searchByUwid2(s)

                if (!rawData.isNullOrEmpty()) {
                    val cleanedData = stripHeader(rawData)
                    if (clazz == String::class.java) {
                        _data = cleanedData
                        return cleanedData
                    } else {
                        if (TextUtils.isEmpty(cleanedData)) {
                            return null
                        }

                        // without a given Gson, the app instance is resolved and a fresh Gson parses
                        val g = gson ?: run {
                            AppResourceBuilder.getInstance()
                            Gson()
                        }
                        _data = g.fromJson(cleanedData, clazz)
                        if (_data is DictWord) {
                            _data.wordData = cleanedData
                        }

                        return _data
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(getTag(), e)
            }

            return _data
        }

        /**
         * Decodes the key's raw bytes as UTF-8 and splits them on commas without trimming, so
         * "a,b," gives [a, b, ""].
         */
        fun parseCommaList(searcher: DaoAppLocalDict?, s: String?): List<String>? {
            if (s.isNullOrEmpty() || searcher == null) {
                return null
            }

            LogHelper.log("parserValueDataByKey(): ", s, WelderexLogApi, getTag())

            try {
                val bytesData = searcher.searchByKeyForBuffer2(s)
                if (bytesData != null) {
                    val dataStr = String(bytesData, Charsets.UTF_8)

                    if (dataStr.isNotEmpty()) {
                        return dataStr.split(",")
                    }
                }

            } catch (e: Exception) {
                WelderexLogApi.exception(getTag(), e)
            }

            return null
        }

        /**
         * Chooses the dictionary from dtype and s1, reads the key's byte buffer and renders each
         * big-endian int as a decimal string. There is no try/catch here, so lookup errors reach
         * the caller.
         */
        fun decodeIntArray(s: String?, s1: String, dtype: String): ArrayList<String>? {
            val searchableDict: DaoAppLocalDict?
            if (s.isNullOrEmpty()) {
                return null
            }

            searchableDict = DictLexiconUtils.getDictByType(dtype, s1)

            var _data: ArrayList<String>? = null
            val intData = searchableDict?.searchByKeyForBuffer2(s)
            if (intData != null && intData.isNotEmpty()) {
                val dataList = ArrayList<String>()
                // Bytes left over after the last full group of four are ignored; a 10-byte buffer
                // yields 2 values.
                val intCount = intData.size / 4
                // each group of four bytes is one big-endian int
                for (i in 0..<intCount) {
                    // The masks undo the sign extension of each byte. For example, bytes 00 00 01
                    // FF give 511, and a first byte of 0x80 or higher makes the result negative.
                    val byteData = (intData[i * 4].toInt() shl 24 and -0x1000000) +
                        (intData[(i * 4) + 1].toInt() shl 16 and 0xff0000) +
                        (intData[(i * 4) + 2].toInt() shl 8 and 0xff00) +
                        (intData[(i * 4) + 3].toInt() and 0xff)

                    dataList.add(byteData.toString())
                }
                _data = dataList

            }

            return _data
        }
    }

    interface Callback {
        fun onPair(wordFetchBatchIndex: Int, totalWordFetchBatches: Int)
    }
}

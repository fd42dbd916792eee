/*
 * Reads records from local dictionary stores and returns them as trimmed text, objects parsed from
 * JSON, numeric id lists or comma-split lists. Text records carry a header of two tab-separated
 * fields, which trimLineHeader strips before anything is parsed. The JSON lookups parse the rest
 * with the given Gson or a new default one, and for DictWord results they keep the raw text in
 * wordData. Every lookup returns null on missing input, an empty result or an exception, and
 * exceptions are logged under TAG rather than thrown.
 */
package cn.telleto.android.digitize.repo.dict

import android.text.TextUtils
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import com.google.gson.Gson
import com.welderex.framework.repo.lexicon.dao.DaoAppLocalDict
import com.welderex.log.api.WelderexLogApi

/**
 * 本地下载词库,指标] 读取词库内容 API
 */

class LocalDictApi {

    interface OnLocalDictConvertListener {}

    companion object {
        private val TAG by lazy { LocalDictApi::class.java.simpleName }

        /**
         * 去除词库内容的前头部数据，即第二个制表符及之前的内容
         */
        fun trimLineHeader(string: String): String {
            val firstTab = string.indexOf('\t')
            val secondTab = string.indexOf('\t', firstTab + 1)
            // Both tabs must be found. For "k\t7\t{...}" the tabs sit at 1 and 3, so "{...}" is
            // returned. With one tab or none, secondTab is -1 and the string comes back unchanged.
            return when {
                secondTab != -1 && firstTab != -1 -> string.substring(secondTab + 1)
                else ->string
            }
        }

        /**
         * 通过key从本地词库获取词典数据
         */
        fun <T> getDictWord(pojoCls: Class<T>, gson: Gson?, key: String?, dict: DaoAppLocalDict?): T? {
            var obj: T? = null
            if (!key.isNullOrEmpty() && dict != null) {
                try {
                    // Looks the record up by key, unlike getDictValue, which searches by uwid.
                    val string = dict.searchByKey2(key)
                    if (!string.isNullOrEmpty()) {
                        val dataString = trimLineHeader(string)
                        if (!TextUtils.isEmpty(dataString)) {
                            // A null gson falls back to a fresh default Gson, so custom type
                            // adapters apply only when a Gson is passed in.
                            obj = when (gson) {
                                null ->  Gson().fromJson(dataString, pojoCls)
                                else -> gson.fromJson(dataString, pojoCls)
                            }
                            // DictWord results also keep the trimmed JSON text they were parsed
                            // from.
                            if (obj is DictWord) {
                                obj.wordData = dataString
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Parse and lookup failures are logged, and the method returns whatever obj
                    // held before the failure, normally null.
                    WelderexLogApi.exception(TAG, e)
                }
            }

            return obj
        }

        /**
         * 通过key从本地词库获取词典数据，请求String类型时直接返回内容文本
         */
        fun getDictValue(pojoCls: Class<*>, gson: Gson?, key: String?, dict: DaoAppLocalDict?): Any? {
            var obj: Any? = null
            if (!key.isNullOrEmpty() && dict != null) {
                try {
                    val string = dict.searchByUwid2(key)
                    if (!string.isNullOrEmpty()) {
                        val dataString = trimLineHeader(string)
                        // String requests get the trimmed text back directly, even if it is empty,
                        // and skip JSON parsing.
                        if (pojoCls == String::class.java) {
                            return dataString
                        }
                        if (!TextUtils.isEmpty(dataString)) {
                            obj = when(gson) {
                                null -> Gson().fromJson(dataString, pojoCls)
                                else -> gson.fromJson(dataString, pojoCls)
                            }
                            if (obj is DictWord) {
                                obj.wordData = dataString
                            }
                        }
                    }

                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
            }
            return obj
        }

        /**
         * 获取词典key对应的id数组，每4个字节按大端序组成一个id
         */

        fun getDictIndexes(normalGesture: String?, gestureType: String?, dtype: String): ArrayList<String>? {
            if (!normalGesture.isNullOrEmpty()) {
                var bt: ByteArray? = null
                // A null response leaves bt null, and the method then returns null.
                val response = ResourceBuilder.findDictWithSuffix(dtype, gestureType)
                if (response != null) {
                    bt = response.searchByKeyForBuffer2(normalGesture)
                }
                if (bt != null && bt.isNotEmpty()) {
                    val cikuDictData = ArrayList<String>()
                    // Integer division drops any trailing bytes past a multiple of four.
                    val myCount = bt.size / 4
                    for (i in 0 until myCount) {
                        // Each group of four bytes is read big-endian, and the masks cancel the
                        // sign extension of toInt. For example, 00 01 00 80 gives 65664. A first
                        // byte of 0x80 or above produces a negative id string.
                        cikuDictData.add((bt[i * 4].toInt() shl 24 and -0x1000000)
                            .plus(bt[i * 4 + 1].toInt() shl 16 and 0x00ff0000)
                            .plus(bt[i * 4 + 2].toInt() shl 8 and 0x0000ff00)
                            .plus(bt[i * 4 + 3].toInt() and 0x000000ff)
                            .toString())
                    }
                    return cikuDictData

                }
            }

            return null
        }

        /**
         * 通过设置好的key获取value, 以","分割获取其内容
         */
        fun getSplitValues(key: String?, dict: DaoAppLocalDict?): List<String>? {
            if (!key.isNullOrEmpty() && dict != null) {
                WelderexLogApi.info(TAG, "parserValueDataByKey(): $key")
                try {
                    val buffer = dict.searchByKeyForBuffer2(key)
                    if (buffer != null) {
                        // The raw buffer is decoded as UTF-8. An empty decode falls through and
                        // returns null.
                        val encodeString = String(buffer, Charsets.UTF_8)
                        if (!TextUtils.isEmpty(encodeString)) {
                            // Empty pieces are kept: "a,,b" yields "a", "", "b".
                            return encodeString.split(",")
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
            }
            return null
        }


    }
}

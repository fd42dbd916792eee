/*
 * Finds local dictionaries through WelderexAppLexiconApi, using names built from a fixed prefix
 * plus type ids, and passes resource lookups on to WelderexAppResApi. getCikuDict tries the exact
 * name first and, if that fails, searches file names in the lexicon storage directory.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.base.AppBaseApplication
import java.io.File
import com.welderex.framework.repo.lexicon.dao.DaoAppLocalDict
import com.welderex.framework.api.WelderexAppFileApi

/**
 * 字典加载
 */
class DictLexiconUtils {

    companion object {

        private val lexiconDefaultDir = "data/"

        val tagLazy = lazy { DictLexiconUtils::class.java.simpleName }
        /**
         * The single shared instance is created once, on the first call to getInstance, even if
         * several threads reach it together.
         */
        val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DictLexiconUtils() }

        fun getInstance(): DictLexiconUtils = instanceLazy.value

        fun getDrawableIdByName(resName: String?): Int = WelderexAppResApi.getDrawableIdByName(resName)

        fun getStringByName(resName: String?): String? = WelderexAppResApi.getStringByName(resName)

        /**
         * With dtype "3" and wordSymbol "zi", the dictionary requested is "sw_gjxhdzd_3zi".
         */
        fun getDictByType(dtype: String, wordSymbol: String): DaoAppLocalDict? = WelderexAppLexiconApi.getADict("sw_gjxhdzd_${dtype}$wordSymbol")

        /**
         * When the exact name gives no dictionary, each stored file name that starts with the
         * gtype id and ends with cikuType is tried in turn, and the first non-null dictionary is
         * returned. A missing directory gives an empty list, and the result is then null.
         */
        fun getCikuDict(cikuType: String): DaoAppLocalDict? {
            val result = WelderexAppEnvApi.getGtypeId().let { gtypeId ->
                var dict: DaoAppLocalDict? = WelderexAppLexiconApi.getADict("sw_gjxhdzd_${gtypeId}$cikuType")
                if (dict == null) {
                    val dataPath = mutableListOf<String>()
                    val matchedLexicondDataPath = File(WelderexAppFileApi.getFileStoragePath(lexiconDefaultDir))
                        .list().orEmpty()
                        .filter { matchName ->
                            matchName.startsWith(gtypeId.toString()) && matchName.endsWith(cikuType)
                        }

                    dataPath.addAll(matchedLexicondDataPath)

                    for (matchedLexiconPath in dataPath) {
                        val found = WelderexAppLexiconApi.getADict(matchedLexiconPath)
                        if (found != null) {
                            dict = found
                            break
                        }
                    }
                }
                dict
            }

            return result
        }
    }
}

/*
 * Provides a base view model that picks a word's Chinese text, definition and part of speech, and
 * loads entries from local dictionaries. The three text getters first call getDictionaryWithAuth.
 * When that returns dictionary data, they use it; otherwise they fall back to the word's own
 * fields. The lookup methods open a local dictionary through BaseResourceBuilder by a dtype string
 * and a type, search it by uwid or key, and either parse the raw result with the shared lazy Gson
 * or split it into uwid strings.
 */
package cn.welderex.lib.welderex_lib_common_base.vm

import cn.welderex.lib.welderex_lib_common_base.helper.BaseResourceBuilder
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppBaseViewModel
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.framework.repo.lexicon.dao.DaoAppLocalDict
import com.welderex.log.api.WelderexLogApi

open class BaseLibViewModel : AppBaseViewModel() {
    companion object {
        // Simple name of the companion object's class
        val TAG: String by lazy { javaClass.simpleName }
    }

    val gtype get() = WelderexAppEnvApi.gtypeId

    /**
     * Uses the first entry of allchn when dictionary data is returned. Otherwise it uses chn, then
     * chdef, then an empty string, so a null word yields "".
     */
    fun getChnWithAuth(word: IInsideWord?): String? {
        // 判断工具的权限
        val info = getDictionaryWithAuth(word)
        // 按权限返回字典数据
        return if (info == null) (if (word?.chn.isNullOrEmpty()) {
            if (word?.chdef.isNullOrEmpty()) {
                ""
            } else word?.chdef
        } else {
            word?.chn
        }) else info.allchn?.firstOrNull()
    }

    fun getDefWithAuth(word: IInsideWord?): String? {
        val info = getDictionaryWithAuth(word)
        // Without dictionary data, an empty or missing def becomes "" rather than null. With
        // dictionary data, its def is returned even if null.
        return if (info == null) if (word?.def.isNullOrEmpty()) "" else word?.def else info.def
    }

    fun getPosWithAuth(word: IInsideWord?, showPos: Boolean?) : String {
        val info = getDictionaryWithAuth(word)
        return if (info == null) {
            // With showPos true and language "z", pinyin is shown in place of pos. With showPos
            // false or null, the fallback is always "".
            if (showPos == true && word?.language == "z") {
                word?.pinyin ?: ""
            } else {
                if (showPos == true) word?.pos ?: "" else ""
            }
        } else info.pos ?: ""
    }

    /**
     * Returns data only when all three environment and auth checks pass and the word's dictionary
     * map holds a list under "8219". The early return inside also hands back the first element of
     * that list.
     */
    fun getDictionaryWithAuth(word: IInsideWord?): IInsideWord.DictWordDefInfo? {
        // 判断工具的权限
        if (WelderexAppEnvApi.atypeId == 8205 && WelderexAppAuthApi.isAuthorize(WelderexAppEnvApi.appGrant) && !WelderexAppAuthApi.isAuthorize("2100481")) {
            val ciyu = word
            ciyu?.dictionary?.takeIf {
                it.isNotEmpty()
            }?.get("8219")?.also {
                return it[0]
            }
        }
        return null
    }

    /**
     * Any exception from loading, searching or JSON parsing is logged under TAG and turned into
     * null. An empty search result also gives null.
     */
    fun <T> getCikuDataByUwid(classOfT: Class<T>, uwid: String, type: String, dtype: Int? = gtype): T? = try {
        BaseResourceBuilder.loadLocalDict("$dtype", type, false)?.searchByUwid2(uwid)?.takeIf { it.isNotEmpty() }?.let { gson.fromJson(it, classOfT) }
    } catch (e: Exception) {
        WelderexLogApi.exception(TAG, e)
        null
    }

    fun <T> getCikuDataByKey(classOfT: Class<T>, key: String, type: String, dtype: Int? = gtype): T? = try {
        BaseResourceBuilder.loadLocalDict("$dtype", type, false)?.searchByKey2(key)?.takeIf { it.isNotEmpty() }?.let { gson.fromJson(it, classOfT) }
    } catch (e: Exception) {
        WelderexLogApi.exception(TAG, e)
        null
    }

    /**
     * Unlike the generic overloads, this returns the raw search string without parsing. A null
     * dtype falls back to the current gtype.
     */
    fun getCikuDataByUwid(key: String?, type: String, dtype: String? = gtype.toString()): String? = try {
        if (key.isNullOrEmpty()) null else BaseResourceBuilder.loadLocalDict(dtype ?: "$gtype", type, false)?.searchByUwid2(key)?.takeIf { it.isNotEmpty() }
    } catch (e: Exception) {
        WelderexLogApi.exception(TAG, e)
        null
    }

    fun getUwidListByKey(key: String?, type: String, dtype: String = "$gtype", isFreeInstall: Boolean = false): List<String>? {
        return if (key.isNullOrEmpty()) null else parserUwidListByKey(key, type, dtype, isFreeInstall)
    }

    fun parserUwidListByKey(key: String?, type: String, dtype: String = "${WelderexAppEnvApi.gtypeId}", isFreeInstall: Boolean = false): List<String>? {
        if (key.isNullOrEmpty()) return null
        // Each uwid is stored as a big-endian 4-byte integer
        val b: ByteArray? = BaseResourceBuilder.loadLocalDict(dtype, type, isFreeInstall)?.searchUwidBytesByKey(key)
        // Bytes past the last full group of four are ignored.
        return if (b?.isNotEmpty() == true) ArrayList<String>().also { l ->
            for (i in 0 until b.size / 4) {
                // Each byte is masked after shifting because toInt sign-extends it. For example,
                // bytes 00 00 01 02 give 256 + 2 = 258, and a lone FF byte still adds only 255.
                l.add((((b[i * 4].toInt() shl 24) and 0xFF000000.toInt()) + ((b[i * 4 + 1].toInt() shl 16) and 0x00FF0000.toInt()) + ((b[i * 4 + 2].toInt() shl 8) and 0x0000FF00.toInt()) + ((b[i * 4 + 3].toInt() and 0x000000FF.toInt()))).toString())
            }
        } else null
    }

    fun parserCikuSameKeyUwidsByKey(key: String?, localDict: DaoAppLocalDict?): ArrayList<String>? {
        if (key.isNullOrEmpty() || localDict == null) return null
        val uwids = localDict.searchForSameKeys2(key)
        // Splits the result on tabs, so "12\t34" yields ["12", "34"]. A null or empty result gives
        // null instead of an empty list.
        return if (uwids.isNullOrEmpty()) null else ArrayList(uwids.split("\t"))
    }

    /**
     * Behaves exactly like parserCikuSameKeyUwidsByKey, returning the tab-split same-key result.
     */
    fun parserCikuDataByKey(key: String?, localDict: DaoAppLocalDict?): ArrayList<String>? {
        if (key.isNullOrEmpty() || localDict == null) return null
        val uwids = localDict.searchForSameKeys2(key)
        return if (uwids.isNullOrEmpty()) null else ArrayList(uwids.split("\t"))
    }

    /**
     * On first access, AppResourceBuilder.getInstance() is called before the shared Gson is
     * created.
     */
    val gson: Gson by lazy {
        AppResourceBuilder.getInstance()
        Gson()
    }
}

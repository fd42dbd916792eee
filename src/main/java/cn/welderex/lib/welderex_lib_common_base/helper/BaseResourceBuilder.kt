/*
 * Finds a DaoAppLocalDict for a dictionary type and code. When isContainFileCode is true and
 * isEducationalDevicesFreeApp holds, it resolves a prebuilt data path and serves the result from
 * the AppResourceBuilder memory cache, loading and caching it on a miss. Otherwise it asks the
 * lexicon API, first with the dtype-prefixed key and then with the plain key.
 */
package cn.welderex.lib.welderex_lib_common_base.helper

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.framework.repo.lexicon.api.AppLexiconApi
import com.welderex.framework.repo.lexicon.dao.DaoAppLocalDict
import com.welderex.log.api.WelderexLogApi

class BaseResourceBuilder {
    companion object {
        @JvmStatic
        fun loadLocalDict(
            dtype: String,
            dictCode: String?,
            isContainFileCode: Boolean = true,
        ): DaoAppLocalDict? {
            // 路由结果目前固定为空
            val result = kotlin.runCatching<BaseLocalDictRouteResult?> { null }
            result.exceptionOrNull()?.let {
                WelderexLogApi.exception("BaseResourceBuilder", it)
            }
            val routeResult = result.getOrNull()

            if (isContainFileCode && WelderexAppEnvApi.isEducationalDevicesFreeApp()) {
                // The key joins the atype name and dictCode with an underscore, so name X and code
                // 01 give X_01. dtype plays no part here, and a null dictCode becomes the text
                // null.
                val key = "${WelderexAppEnvApi.getAtypeName()}_$dictCode"
                val seq = WelderexAppFileApi.getEducationalDevicesPreBuildInDataPath(key)
                // 确保实例已初始化
                AppResourceBuilder.getInstance()
                // With no prebuilt path the method returns null at once and never tries the
                // lexicon lookups below.
                if (seq == null) {
                    return null
                }

                if (AppResourceBuilder.aDictCache.containsKey(key)) {
                    // 内存中已经存在
                    return AppResourceBuilder.aDictCache[key]
                }

                // 从预置数据读取
                return try {
                    // Only a non-null load is stored, so a missing or failed entry is loaded again
                    // on the next call.
                    AppLexiconApi.loadLexiconForAdgz2(seq)?.also { daoAppLocalDict ->
                        // 缓存到内存
                        AppResourceBuilder.aDictCache[key] = daoAppLocalDict
                    }
                } catch (e: Exception) {
                    WelderexLogApi.error(AppResourceBuilder.TAG, "Get DaoLocalADict $key failed , because ${e.message}")
                    null
                }
            }
            // The dtype-specific key is tried first, so dtype A and code 01 give X_A01; if that
            // finds nothing, the plain key X_01 is tried.
            var aDict = WelderexAppLexiconApi.getADict(
                "${WelderexAppEnvApi.getAtypeName()}_$dtype$dictCode"
            )

            if (aDict == null) {
                aDict = WelderexAppLexiconApi.getADict("${WelderexAppEnvApi.getAtypeName()}_$dictCode")
            }
            return aDict
        }
    }
}

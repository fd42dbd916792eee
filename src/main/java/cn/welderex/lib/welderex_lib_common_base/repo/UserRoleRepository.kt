/*
 * Reads the stored user tag JSON on the IO dispatcher and parses it into an AppUserLabelInfo. It
 * returns null when the data is missing or empty, cannot be parsed, or fails valueCheck.
 */
package cn.welderex.lib.welderex_lib_common_base.repo

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.repo.db.pojo.AppUserLabelInfo
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object UserRoleRepository {
    suspend fun currentRoleInfo(): AppUserLabelInfo? = withContext(Dispatchers.IO) {
        WelderexAppEnvApi.getUserTagData()
            ?.takeUnless(String?::isNullOrEmpty)
            ?.let { userTagData ->
                // 解析失败时记录日志并返回 null
                runCatching {
                    // nullSafe makes a JSON null literal give null rather than throw. Other parse
                    // exceptions are caught by runCatching and logged with the raw string.
                    WelderexAppJsonApi.moshi.adapter(AppUserLabelInfo::class.java).nullSafe().fromJson(userTagData)
                }.onFailure {
                    WelderexLogApi.exception(
                        "WelderexAppJsonApi",
                        it,
                        "fromJson() jsonStr=$userTagData type=${AppUserLabelInfo::class.java}"
                    )
                }.getOrNull()
            }
            ?.takeIf(AppUserLabelInfo::valueCheck)
    }
}

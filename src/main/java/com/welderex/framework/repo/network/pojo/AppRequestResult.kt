/*
 * Holds the offline lexicon request data; the @JsonClass annotation makes Moshi codegen produce
 * its adapter.
 */
package com.welderex.framework.repo.network.pojo

import com.welderex.framework.repo.db.pojo.AppOffLinePackageInfo
import com.squareup.moshi.JsonClass

sealed class AppRequestResult {

    @JsonClass(generateAdapter = true)
    data class AppOfflineLexiconRequestData(
        val packages: List<AppOffLinePackageInfo>?,
        val md5: String?
    ): AppBaseRequestBean()
}

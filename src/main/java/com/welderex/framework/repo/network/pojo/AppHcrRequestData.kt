/*
 * Data class that adds a nullable chars list to the inherited AppBaseRequestBean fields.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppHcrRequestData(
    val chars: List<String>?,
) : AppBaseRequestBean()

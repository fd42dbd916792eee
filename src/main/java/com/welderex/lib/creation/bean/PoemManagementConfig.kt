/*
 * Moshi JSON model with tip text, a string list and md5, each defaulting to empty.
 */
package com.welderex.lib.creation.bean

import com.squareup.moshi.Json

data class PoemManagementConfig(
    @Json(name = "firstTips") val firstTips: String = "",
    @Json(name = "config") val config: List<String> = emptyList(),
    @Json(name = "md5") val md5: String = ""
)

/*
 * Reply that carries feedback messages as a string-to-string map beside the base fields.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FeedbackRequestBean : AppBaseRequestBean() {
    var messages: Map<String, String>? = null
}

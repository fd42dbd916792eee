/*
 * Upload reply that carries a single url field beside the base fields.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UploadRequestBean : AppBaseRequestBean() {
    var url: String? = null
}

/*
 * Reply that carries a single cid string beside the base state and message.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CidRequestBean : AppBaseRequestBean() {
    var cid: String? = null
}

/*
 * Object whose invoke accepts a promotion JSON response but has an empty body.
 */
package com.welderex.framework.repo.operation.api

import org.json.JSONObject

internal object AppPromotionHttpResultHandler {
    operator fun invoke(response: JSONObject) {
    }
}

/*
 * Server reply whose clientData holds a raw JSON object next to the base fields.
 */
package com.welderex.framework.repo.network.pojo

import org.json.JSONObject

class AppPersonalDataInfo : AppBaseRequestBean() {
    var clientData: JSONObject? = null
}

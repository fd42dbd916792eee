package com.welderex.lib.ocr.bean

/**
 * The AI mall entry of the AI home page: whether it is shown (aimall), its banner image url, and
 * the goods ids offered to users with and without authorisation.
 */
class AiMallStructInfo {
    var aimall: Boolean = false
    var aimallbanner: String? = null
    var authgoods_id: String? = null
    var noauthgoods_id: String? = null
}

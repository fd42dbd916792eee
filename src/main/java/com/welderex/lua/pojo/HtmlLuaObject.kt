package com.welderex.lua.pojo

/**
 * The argument the html scripts read: json holds the page data.
 */
class HtmlLuaObject {
    @JvmField
    var json: String? = null
}

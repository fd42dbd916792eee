package com.welderex.lua.api

import com.welderex.lua.pojo.HtmlLuaObject

/**
 * A Lua engine that runs the theme scripts.
 */
interface DaoWelderexLua {
    fun executeLua(filename: String): String?

    fun executeLuaFunction(filename: String, methodName: String, obj: HtmlLuaObject): String?

    fun executeLuaFunction(filename: String, methodName: String, para: ArrayList<*>): String?
}

package com.welderex.lua.listener

import android.content.Context
import java.io.InputStream

/**
 * Opens a theme or script file (fileName under dir) for the Lua engine.
 */
interface OnWelderexLocalFileLoadListener {
    fun onLocalFileLoad(context: Context, dir: String, fileName: String): InputStream?
}

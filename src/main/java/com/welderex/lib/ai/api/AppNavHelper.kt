/*
 * Holds the navigation route names and a thin wrapper over NavHostController. destinationCheck
 * passes through edit, detail or history and returns null for anything else, including camera.
 * navigateTo does nothing with a null controller, and pops back to popUpTo while keeping that
 * entry.
 */
package com.welderex.lib.ai.api

import androidx.navigation.NavHostController

/**
 *  App主框架层的导航实现辅助，做必要的传参适配
 */
object AppNavHelper {
    const val DES_CAMERA = "camera"
    const val DES_EDIT = "edit"
    const val DES_DETAIL = "detail"
    const val DES_HISTORY = "history"

    fun destinationCheck(autoPage: String?): String? {
        if (arrayOf(DES_EDIT, DES_DETAIL, DES_HISTORY).contains(autoPage))
            return autoPage
        return null
    }

    fun navigateTo(
        navHostController: NavHostController?,
        destination: String,
        popUpTo: String? = null
    ) {
        navHostController?.navigate(destination) {
            popUpTo?.let {
                this.popUpTo(it) {
                    this.inclusive = false
                }
            }
        }
    }
}

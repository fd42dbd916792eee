/*
 * Pops the back stack, and when there is nothing to pop, calls onClose with false instead.
 */
package com.welderex.collection.ui.navigation

import androidx.navigation.NavHostController

class PopBackOrCloseAction(
    private val navController: NavHostController,
    private val onClose: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (!navController.popBackStack()) {
            onClose(false)
        }
    }
}

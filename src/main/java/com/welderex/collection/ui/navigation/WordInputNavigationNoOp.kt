/*
 * A single shared no-argument callback whose invocation does nothing.
 */
package com.welderex.collection.ui.navigation

internal object WordInputNavigationNoOp : Function0<Unit> {
    override fun invoke() {
    }
}

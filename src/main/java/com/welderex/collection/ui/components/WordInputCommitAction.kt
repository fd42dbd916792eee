/*
 * Forwards a commit by invoking the supplied callback once, adding nothing.
 */
package com.welderex.collection.ui.components

fun commitAction(onCommitClick: () -> Unit) {
    onCommitClick()
}

/*
 * Wraps a camera-click callback and forwards each call to it.
 */
package com.welderex.lib.ai.components

class ReadTextEditableCameraClick(private val onCameraClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onCameraClick()
    }
}

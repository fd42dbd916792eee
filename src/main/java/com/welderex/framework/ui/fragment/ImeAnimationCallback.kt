/*
 * Observes IME inset animation frames, reading keyboard visibility and bottom inset height on each
 * progress step and returning the insets unchanged; DISPATCH_MODE_STOP keeps the callbacks from
 * reaching child views.
 */
package com.welderex.framework.ui.fragment

import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

internal class ImeAnimationCallback : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
    override fun onProgress(insets: WindowInsetsCompat, runningAnimations: List<WindowInsetsAnimationCompat?>): WindowInsetsCompat {
        // 读取输入法的可见状态与高度
        insets.isVisible(WindowInsetsCompat.Type.ime())
        val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        return insets
    }
}

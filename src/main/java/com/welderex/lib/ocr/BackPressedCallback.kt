/*
 * While enabled, this callback swallows back presses by doing nothing.
 */
package com.welderex.lib.ocr

import androidx.activity.OnBackPressedCallback

internal class BackPressedCallback(enable: Boolean) : OnBackPressedCallback(enable) {
    override fun handleOnBackPressed() {}
}

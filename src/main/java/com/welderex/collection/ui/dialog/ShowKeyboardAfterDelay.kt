/*
 * Waits 200 ms in a coroutine, then asks WelderexAppKeyboardApi to show the field's keyboard.
 */
package com.welderex.collection.ui.dialog

import android.widget.EditText
import com.welderex.framework.api.WelderexAppKeyboardApi
import kotlinx.coroutines.delay

internal suspend fun showKeyboardAfterDelay(inputView: EditText) {
    delay(200)
    WelderexAppKeyboardApi.showKeyboard(inputView)
}

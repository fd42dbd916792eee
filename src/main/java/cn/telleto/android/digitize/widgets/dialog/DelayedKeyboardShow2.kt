/*
 * Same as DelayedKeyboardShow1: suspends 200 ms, then shows the keyboard for the wrapped EditText.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.widget.EditText
import com.welderex.framework.api.WelderexAppKeyboardApi
import kotlinx.coroutines.delay

class DelayedKeyboardShow2(private val inputView: EditText) {
    suspend fun show() {
        delay(200L)
        WelderexAppKeyboardApi.showKeyboard(inputView)
    }
}

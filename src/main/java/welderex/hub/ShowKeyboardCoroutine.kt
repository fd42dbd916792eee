/*
 * The delay suspends without blocking the thread, and cancelling during it skips the keyboard
 * call.
 */
package welderex.hub

import android.widget.EditText
import com.welderex.framework.api.WelderexAppKeyboardApi

/**
 * 延迟 200 毫秒后为指定输入框弹出软键盘。
 */
suspend fun showKeyboardCoroutine(view: EditText) {
    kotlinx.coroutines.delay(200)
    WelderexAppKeyboardApi.showKeyboard(view)
}

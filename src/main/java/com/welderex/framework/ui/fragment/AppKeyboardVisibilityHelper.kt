/*
 * Tracks the soft keyboard's visibility and height for an activity and reports changes to a
 * callback. On API 30 and up it reads IME insets from the decor view. Below that, on each global
 * layout, it compares the decor view height with the visible display frame. Both paths feed
 * notifyKeyboardChanged, which drops unchanged states and defers a change that arrives within 50
 * ms of the previous callback. register starts tracking, and repeat calls do nothing.
 */
package com.welderex.framework.ui.fragment

import android.graphics.Rect
import android.os.Build
import android.view.ViewTreeObserver

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity

internal class AppKeyboardVisibilityHelper(private val activity: FragmentActivity, private val listener: (visible: Boolean, height: Int) -> Unit) {
    private var isKeyboardVisible = false
    private var keyboardHeight = 0
    private var lastNotifyTime: Long = 0
    private var pendingHeight = 0
    private var pendingVisible = false
    /**
     * Replays the latest deferred state once the 50 ms window has passed.
     */
    private val retryNotify = Runnable { notifyKeyboardChanged(pendingHeight, pendingVisible) }

    internal val rootView by lazy { activity.window.decorView }

    internal val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        recalculateKeyboard()
    }

    private fun recalculateKeyboard() {
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)

        // 计算总高度（包含 NavigationBar）
        val totalHeight = rootView.height
        // Pixels hidden below the visible frame, e.g. a total of 2400 with a bottom of 1500 gives
        // 900.
        val heightDiff = totalHeight - r.bottom

        // 如果 heightDiff 异常大（大于总高度的 80%），强制忽略
        if (heightDiff > totalHeight * 0.8) {
            return
        }

        // 软件键盘高度阈值判定 (键盘高度 > 150px 视为弹出)
        val threshold = 150
        val isKeyboardShowing = heightDiff > threshold
        // A difference at or under the threshold, e.g. 100 px, reports the keyboard as hidden with
        // height 0.
        val finalHeight = if (isKeyboardShowing) heightDiff else 0

        notifyKeyboardChanged(finalHeight, isKeyboardShowing)
    }

    /**
     * 防抖与去重：状态有变化且距上次通知超过 50ms 时才回调
     */
    fun notifyKeyboardChanged(height: Int, visible: Boolean) {
        val currentTimeMillis = System.currentTimeMillis()
        // A change arriving within 50 ms of the last notification is retried once the window
        // has passed, using the latest reported state.
        rootView.removeCallbacks(retryNotify)
        if (visible != isKeyboardVisible || height != keyboardHeight) {
            val elapsed = currentTimeMillis - lastNotifyTime
            if (elapsed > 50L) {
                isKeyboardVisible = visible
                keyboardHeight = height
                lastNotifyTime = currentTimeMillis
                listener(isKeyboardVisible, keyboardHeight)
            } else {
                pendingHeight = height
                pendingVisible = visible
                // Waits 51 minus elapsed ms, e.g. 31 ms when 20 ms have passed, so the retry lands
                // just past the 50 ms window.
                rootView.postDelayed(retryNotify, 51L - elapsed)
            }
        }
    }

    internal var isRegistered = false

    fun register() {
        // Keeps the global layout listener from being added twice.
        if (isRegistered) return
        isRegistered = true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
                val visible = insets.isVisible(WindowInsetsCompat.Type.ime())
                val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                notifyKeyboardChanged(imeHeight, visible)
                insets
            }
        } else {
            // API 30 以下走传统 GlobalLayout 逻辑
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets -> insets }
            rootView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }
    }
}

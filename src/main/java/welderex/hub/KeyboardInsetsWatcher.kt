/*
 * Tracks whether the soft keyboard is shown and its bottom inset in pixels, and reports each
 * change to an InsetsListener with a throttle. install chooses the source by API level. On API 30
 * and above, IME insets come from an apply-insets listener on the decor view. Below that, a
 * global-layout listener compares the display height with the decor view's height, alongside a
 * listener that consumes stable and cutout insets. Every source goes through
 * notifyVisibilityChanged, which ignores repeats of the last delivered state and delays a change
 * that comes within 50 ms of the previous delivery. The last* fields and one pending Runnable hold
 * the state shared between calls.
 */
package welderex.hub

import android.app.Activity
import android.graphics.Point
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Receives whether the keyboard is shown and its height or bottom inset in pixels.
 */
typealias InsetsListener = (visible: Boolean, bottomInsetsPX: Int) -> Unit

/**
 * 键盘弹起观察者
 *
 * - runtimeApi < 30: 使用 WindowInsets 监听和布局变动监听
 * - runtimeApi >= 30: 使用 WindowInsets 监听
 *
 * 使用说明
 *
 * 调用 install 方法注册监听即可, 回调经过防抖处理
 */
class KeyboardInsetsWatcher(internal val activity: Activity, private val listener: InsetsListener) {

    /**
     * While this is false, install skips the per-frame insets animation callback and reports only
     * final inset values.
     */
    private val useAnimation = false
    private var installed: Boolean = false
    private var lastVisible: Boolean = false
    private var lastBottom: Int = 0
    private var lastChangeTime: Long = 0L
    /**
     * Holds at most one delayed delivery. Each new call cancels it before deciding again, so only
     * the newest value is delivered.
     */
    private var pendingNotify: Runnable? = null
    /**
     * A change arriving within this time of the last delivered one is deferred until it has passed.
     */
    private val throttleMillis: Long = 50L // 50ms

    val rootView: View by lazy {
        (activity.window.decorView)
    }

    private val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {

            // 键盘高度
            val displaySize = Point().also(activity.windowManager.defaultDisplay::getSize)
            // Example: a 2400 px display with a 1500 px decor view gives 900, which is above the
            // 100 px threshold, so the keyboard is reported visible with bottom 900.
            val heightDiff = displaySize.y - rootView.height

            val visible = heightDiff > 100
            val bottom = heightDiff
            notifyVisibilityChanged(bottom, visible)
        }

    /**
     * Example: after a delivery at t=1000, a change at t=1030 is posted with a delay of 50 - 30 +
     * 1 = 21 ms. It reruns at 1051, where 51 > 50 passes the strict check. If the state returns to
     * the delivered value first, the pending call is cancelled and nothing is sent.
     */
    fun notifyVisibilityChanged(bottom: Int, visible: Boolean) {
        val timeNow = System.currentTimeMillis()
        // Cancelling first means a call carrying the unchanged state also drops a pending change
        // that has become stale.
        rootView.removeCallbacks(pendingNotify)
        pendingNotify = null
        if (visible != lastVisible || bottom != lastBottom) {
            // 防抖: 高频调用限制, 仅大于防抖时间执行
            if (timeNow - lastChangeTime > throttleMillis) {
                lastVisible = visible
                lastBottom = bottom
                lastChangeTime = timeNow
                listener(visible, bottom)
            } else {
                val pending = Runnable { notifyVisibilityChanged(bottom, visible) }
                pendingNotify = pending
                rootView.postDelayed(pending, throttleMillis - (timeNow - lastChangeTime) + 1)
            }
        }
    }

    private class InsetsApplyListener(val watcher: KeyboardInsetsWatcher) :
        OnApplyWindowInsetsListener {
        override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // The bottom of the IME insets is the keyboard height over the window, or 0 when it is
            // hidden.
            val insetBottom: Int = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            watcher.notifyVisibilityChanged(insetBottom, insets.isVisible(WindowInsetsCompat.Type.ime()))
            return insets
        }

    }

    private class LegacyInsetsListener(val watcher: KeyboardInsetsWatcher) : OnApplyWindowInsetsListener {
        override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            try {
                insets.consumeStableInsets()
                insets.consumeDisplayCutout()
            } catch (ignore: Exception) {
            }
            // Exceptions from consuming are swallowed, so the insets are still returned and
            // dispatch continues.
            return insets
        }
    }

    /**
     * 注册实例监听
     */
    fun install() {
        // Repeated calls return here, so each listener is registered once per watcher.
        if (installed) return
        installed = true
        // VERSION_CODES.R is API 30.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, InsetsApplyListener(this))
            if (useAnimation) {
                ViewCompat.setWindowInsetsAnimationCallback(rootView, object :
                    WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
                    override fun onProgress(
                        insets: WindowInsetsCompat,
                        runningAnimations: MutableList<WindowInsetsAnimationCompat>
                    ): WindowInsetsCompat {
                        val visible = insets.isVisible(WindowInsetsCompat.Type.ime())
                        val insetsParams = insets.getInsets(WindowInsetsCompat.Type.ime())
                        val insetBottom: Int = insetsParams.bottom
                        notifyVisibilityChanged(insetBottom, visible)
                        return insets
                    }
                })
            }
        } else {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, LegacyInsetsListener(this))
            rootView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }
    }
}

/*
 * Runs one deferred action per kind on an untyped target, casting it to the type that kind
 * expects, so a mismatched target fails with ClassCastException. The actions release a surface,
 * hide the video plate views, end window area sessions with an invalid-token error, scroll a word
 * list to the top, close an image reader, or call static methods reached by reflection. The
 * file-level suppression lets the file reference declarations whose visibility would otherwise
 * block access.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package welderex.callback

import android.view.Surface
import android.view.View

import androidx.camera.core.SafeCloseImageReaderProxy
import androidx.window.area.WindowAreaControllerImpl
import androidx.window.area.WindowAreaPresentationSessionCallback
import androidx.window.area.WindowAreaSessionCallback

import cn.telleto.android.digitize.module.dict.ui.WordsIndexListFragment
import cn.telleto.android.digitize.module.home.ui.VideoPlayerActivity

// Runs one of several deferred actions on [target], chosen by [kind].
class SwitchRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as Surface).release()
            1 -> (target as VideoPlayerActivity).dataBinding.apply {
                ivVideoPlate.visibility = View.GONE
                tvVideoPlate.visibility = View.GONE
            }
            // Kinds 2 and 3 report the same IllegalArgumentException to the presentation callback
            // and to the rear display session callback.
            2 -> (target as WindowAreaPresentationSessionCallback).onSessionEnded(IllegalArgumentException("Invalid WindowAreaInfo token"))
            3 -> (target as WindowAreaSessionCallback).onSessionEnded(IllegalArgumentException("Invalid WindowAreaInfo token"))
            // Looks up a static method of RearDisplaySessionConsumer by name and calls it with the
            // consumer as its only argument; setting isAccessible skips the access check.
            4 -> WindowAreaControllerImpl.RearDisplaySessionConsumer::class.java.getDeclaredMethod("onSessionFinished\$lambda\$2", WindowAreaControllerImpl.RearDisplaySessionConsumer::class.java).apply { isAccessible = true }.invoke(null, target as WindowAreaControllerImpl.RearDisplaySessionConsumer)
            // The scroll jumps without animation; a null layout manager skips it.
            5 -> (target as WordsIndexListFragment).dataBinding.recycleView.layoutManager?.scrollToPosition(0)
            6 -> (target as SafeCloseImageReaderProxy).safeClose()
            // Kind 7 and the default each load a class by name and call its static one-argument
            // method a on the target, cast to that class. A missing class or method throws at run
            // time.
            7 -> Class.forName("com.huawei.hms.network.embedded.ad").let { it.getDeclaredMethod("a", it).apply { isAccessible = true }.invoke(null, it.cast(target)) }
            else -> Class.forName("com.huawei.hms.network.embedded.fb").let { it.getDeclaredMethod("a", it).apply { isAccessible = true }.invoke(null, it.cast(target)) }
        }
    }
}

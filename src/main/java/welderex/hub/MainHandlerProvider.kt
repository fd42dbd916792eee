/*
 * Works as a Function0 factory: each invoke builds a new StrokeAnimHandler for the stroke view on
 * the main looper.
 */
package welderex.hub

import android.os.Looper
import com.welderex.ciku.component.WordStrokeAnimView

/**
 * 为笔顺动画视图创建绑定主线程 Looper 的 StrokeAnimHandler
 */
class MainHandlerProvider(
    private val strokeView: WordStrokeAnimView
) : Function0<StrokeAnimHandler> {
    override fun invoke(): StrokeAnimHandler = StrokeAnimHandler(strokeView, Looper.getMainLooper())
}

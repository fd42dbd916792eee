/*
 * Each invocation creates a new, unstarted HandlerThread named from the board view's threadName.
 */
package welderex.hub

import android.os.HandlerThread
import com.welderex.ocr.widget.AppHandWritingBoardView

class ThreadProvider(
    private val view: AppHandWritingBoardView
) : AbstractLambda2(0), ResultSupplier {

    override fun invoke(): Any? {
        return HandlerThread(
            view.threadName
        )
    }
}

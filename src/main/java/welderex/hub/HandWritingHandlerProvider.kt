/*
 * Builds a HandWritingHandler for the board view that runs on the looper of that view's handler
 * thread, fetched on each invoke.
 */
package welderex.hub

import com.welderex.ocr.widget.AppHandWritingBoardView

class HandWritingHandlerProvider(private val view: AppHandWritingBoardView) : () -> HandWritingHandler {
    override fun invoke(): HandWritingHandler {
        val handlerThread = AppHandWritingBoardView.getHandlerThread(view)
        val looper = handlerThread.looper
        return HandWritingHandler(view, looper)
    }
}

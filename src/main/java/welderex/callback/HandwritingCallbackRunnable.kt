/*
 * Forwards one outcome to the board view's listener, chosen by mode: 0 ends a stroke, 1 reports
 * the network error string, and any other value delivers a null result. Nothing happens when the
 * view has no listener.
 */
package welderex.callback

import com.welderex.framework.base.AppBaseApplication
import com.welderex.module.ocr.R
import com.welderex.ocr.widget.AppHandWritingBoardView

class HandwritingCallbackRunnable(val view: AppHandWritingBoardView, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                view.listener?.onStrokeEnd()
            }
            1 -> {
                view.listener?.onError(AppBaseApplication.getInstance().getString(R.string.ocr_module_errmsg_error_network))
            }
            else -> {
                view.listener?.onHcrResult(null)
            }
        }
    }
}

/*
 * Forwards a stroke animation action to the JavaScript interface's listener: kind 0 calls
 * onBSShare and any other kind calls onPopBSAnimatePanel. Nothing happens when no listener is set.
 */
package welderex.callback

import cn.telleto.android.digitize.module.dict.javascript.StrokeAnimJsInterface

class StrokeShareOrPanelRunnable(val jsInterface: StrokeAnimJsInterface, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                jsInterface.strokePlayListener?.onBSShare()
            }
            else -> {
                jsInterface.strokePlayListener?.onPopBSAnimatePanel()
            }
        }
    }
}

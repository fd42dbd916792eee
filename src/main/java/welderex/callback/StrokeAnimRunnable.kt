/*
 * Carries one stroke-animation event from the JavaScript interface as a Runnable. Mode 0 parses
 * the data as JSON and opens a stroke web dialog; other modes pass the raw data to the interface's
 * play listener, if one is set.
 */
package welderex.callback

import cn.telleto.android.digitize.module.dict.javascript.StrokeAnimJsInterface
import com.welderex.framework.repo.extension.toJsonObject

class StrokeAnimRunnable(private val jsInterface: StrokeAnimJsInterface, private val data: String?, private val mode: Int) : Runnable {

    /**
     * Using [mode] to set different function.
     *      *  0：运行 showStrokeAnim（）函数
     *      *  1：运行 onSvgStepPlayComplete（）函数
     *      *  2：运行 onSvgStepPlayStart（）函数
     *      *  3: 运行 onSvgStepBackComplete（）函数
     *      *  其他: 运行 onSvgPlayFinished（）函数
     */

    override fun run() {
        when (mode) {
            // data must be non-null here. A null JSON result skips the dialog, and missing uwid or
            // key fields become empty strings through optString.
            0 -> data!!.toJsonObject()?.let { cn.telleto.android.digitize.widgets.dialog.DialogFactory.showBihuaWebDialog(jsInterface.activity, it.optString("uwid"), it.optString("key")) }
            1 -> jsInterface.strokePlayListener?.onSvgStepPlayComplete(data!!)
            2 -> jsInterface.strokePlayListener?.onSvgStepPlayStart(data!!)
            3 -> jsInterface.strokePlayListener?.onSvgStepBackComplete(data!!)
            else -> jsInterface.strokePlayListener?.onSvgPlayFinished(data!!)
        }
    }
}

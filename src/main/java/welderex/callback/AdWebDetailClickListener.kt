/*
 * Routes a click to one host-activity action, chosen by the mode fixed at construction.
 */
package welderex.callback

import android.view.View
import cn.telleto.android.digitize.module.auth.ui.AdWebDetailActivity

class AdWebDetailClickListener(private val activity: AdWebDetailActivity, private val mode: Int) : View.OnClickListener {

    /**
     * Using [mode] to set different function.
     *      * 0: 关闭当前Activity
     *      * 1: 调用 initData3()
     *      * 2: 关闭当前Activity
     *      * 其他: 执行返回操作
     */

    override fun onClick(view: View) {
        // Modes 0 and 2 both finish the activity; any value other than 0 to 2 falls back to the
        // activity's back handling.
        when (mode) {
            0 -> activity.finishActivity()
            1 -> activity.initData3()
            2 -> activity.finishActivity()
            else -> activity.onBackPressed()
        }
    }
}

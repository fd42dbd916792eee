/*
 * Closes the page on click, except for opcode 0, which calls initData3 on the activity instead.
 */
package welderex.callback

import android.view.View
import com.welderex.framework.ui.activity.AppWebPageActivity

class WebPageClickListener(val activity: AppWebPageActivity, val opcode: Int) : View.OnClickListener {

override fun onClick(v: View) {
when(opcode) {
0 -> 
activity.initData3()
1 -> 
activity.finish()
else -> 
activity.finish()
}
}

}

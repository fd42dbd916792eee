/*
 * Supplies the typeface for the robot chat list by loading font/xingshu.ttf through
 * WelderexAppResApi; the result may be null.
 */
package welderex.hub

import android.graphics.Typeface
import cn.telleto.android.digitize.module.robot.adapter.RobotChatListAdapter
import com.welderex.framework.api.WelderexAppResApi

class XingshuTypefaceProvider(
    private val adapter: RobotChatListAdapter,
) : () -> Typeface? {

    override fun invoke(): Typeface? {
        val user =
            DictLexiconUtils.getInstance()

        adapter.context

        // The font is looked up by asset path on each call, with no caching here.
        val typeface =
            WelderexAppResApi.getTypefaceByName("font/xingshu.ttf")

        return typeface
    }
}

/*
 * Supplies a Typeface on demand, looking up the caoshu font through the resource API on every
 * call; the result may be null.
 */
package welderex.hub

import android.graphics.Typeface
import cn.telleto.android.digitize.module.robot.adapter.RobotChatListAdapter
import com.welderex.framework.api.WelderexAppResApi

class CaoshuTypefaceProvider(val adapter: RobotChatListAdapter) : () -> Typeface? {

    override fun invoke(): Typeface? {
        return WelderexAppResApi.getTypefaceByName(
            "font/caoshu.ttf"
        )
    }
}

/*
 * Loads the lishu typeface through the app resource API when invoked and returns it untyped, as
 * Any?.
 */
package welderex.hub

import cn.telleto.android.digitize.module.robot.adapter.RobotChatListAdapter
import com.welderex.framework.api.WelderexAppResApi
import kotlin.jvm.internal.Lambda

class FontLoader(val adapter: RobotChatListAdapter) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        DictLexiconUtils.getInstance()
        adapter.context
        return WelderexAppResApi.getTypefaceByName("font/lishu.ttf")
    }

}

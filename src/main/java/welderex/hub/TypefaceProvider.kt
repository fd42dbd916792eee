package welderex.hub

import android.graphics.Typeface
import cn.telleto.android.digitize.module.robot.adapter.RobotChatListAdapter
import com.welderex.framework.api.WelderexAppResApi

/**
 * Returns a typeface for a fixed font path on each call; the result may be null.
 */
class TypefaceProvider(private val adapter: RobotChatListAdapter) : () -> Typeface? {

    override fun invoke(): Typeface? {
        // The dictionary instance and the adapter's context are resolved, but the font file is fixed
        DictLexiconUtils.getInstance()
        adapter.context
        return WelderexAppResApi.getTypefaceByName("font/zhuanshu.ttf")
    }
}

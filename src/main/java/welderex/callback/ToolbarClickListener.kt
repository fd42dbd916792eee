/*
 * Maps a click to a fixed toolbar action by mode: delegating to a fresh BaseToolbarConfig's back
 * listener, doing nothing, hiding the clicked view, or notifying the OCR translation listener.
 */
package welderex.callback

import android.view.View
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import com.welderex.lib.ocr.api.WelderexOcrPpModule

class ToolbarClickListener(private val mode: Int) : View.OnClickListener {

    /**
     * Using [mode] to set different function.
     *      * 0: BaseToolbarConfig中返回图标的点击事件
     *      * 1: ChineseExplainAdapter 中的空点击事件
     *      * 2: 照片编辑器中的空点击事件
     *      * 3: 拍照翻译模块中隐藏被点击的View
     *      * 4: 语音翻译模块的Toolbar右侧文字翻译按钮点击事件
     *      * 其他: 单词测试界面中隐藏被点击的View
     */

    override fun onClick(view: View) {
        when (mode) {
            // No state is kept between clicks; a new config is created each time.
            0 -> BaseToolbarConfig().backClickListener.onClick(view)
            1 -> {
            }
            2 -> {
            }
            3 -> view.visibility = View.GONE
            // Nothing happens when no translation listener is registered.
            4 -> WelderexOcrPpModule.translationListener?.onTextTranslateClick()
            else -> view.visibility = View.GONE
        }
    }
}

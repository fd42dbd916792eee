package cn.telleto.android.digitize.widgets.dialog

import android.app.Dialog
import cn.telleto.android.digitize.module.dict.javascript.StrokeAnimJsInterface

/**
 * The stroke dialog as seen by its StrokeAnimJsInterface: svg replies go through [owner]'s
 * interface with its last loaded url.
 */
internal class DialogBihuaWebShowSvgCallback(val owner: DialogBihuaWebShow) :
    StrokeAnimJsInterface.OnSvgRequestCallback {

    override fun dismiss() {
    }

    override fun getDialog(): Dialog? {
        return owner.dialog
    }
}

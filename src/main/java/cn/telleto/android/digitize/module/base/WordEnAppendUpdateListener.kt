/*
 * AnimatedSoundDrawable update listener whose onUpdate throws NullPointerException on every call.
 */
package cn.telleto.android.digitize.module.base

import cn.telleto.android.digitize.widgets.AnimatedSoundDrawable

class WordEnAppendUpdateListener : AnimatedSoundDrawable.UpdateListener {
    override fun onUpdate() {
        throw NullPointerException()
    }
}

/*
 * Builds an AnimationDrawable from drawable resource ids, adding each one as a 300 ms frame sized
 * 40 by 40, and sizes the whole drawable to match at the first frame. The listener and frameIndex
 * are only stored here.
 */
package welderex.hub

import android.graphics.drawable.AnimationDrawable
import cn.telleto.android.digitize.app.BaseApplication

class FrameAnimationDrawable(intArray: IntArray, val listener: OnFrameAnimationListener) : AnimationDrawable() {

    internal var frameIndex = 0

    init {
        for (i in intArray.indices) {
            val frame =
                BaseApplication.application.resources.getDrawable(intArray[i])
            frame.setBounds(0, 0, 40, 40)
            addFrame(frame, 300)
            if (i==0) {
                setBounds(0, 0, 40, 40)
            }
        }
    }

    interface OnFrameAnimationListener {
        fun onFinished()
    }
}

/*
 * A StateListDrawable whose addState passes every state set and drawable on to the standard
 * StateListDrawable implementation.
 */
package cn.telleto.android.digitize.base.binding

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

class ProxyDrawable : StateListDrawable() {
    override fun addState(stateSet: IntArray, drawable: Drawable) {
        if (stateSet.size == 1) {
            when (stateSet[0]) {
                android.R.attr.state_pressed -> {

                }
            }
        }
        super.addState(stateSet, drawable)
    }
}

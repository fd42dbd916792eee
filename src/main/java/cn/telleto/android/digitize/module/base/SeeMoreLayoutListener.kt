/*
 * A global layout callback that throws NullPointerException on every layout pass it receives.
 */
package cn.telleto.android.digitize.module.base

import android.view.ViewTreeObserver

private class SeeMoreLayoutListener
    : ViewTreeObserver.OnGlobalLayoutListener
{
    override fun onGlobalLayout() {
        throw NullPointerException()
    }
}

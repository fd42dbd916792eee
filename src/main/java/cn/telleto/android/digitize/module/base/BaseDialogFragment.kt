/*
 * Dialog fragment base that adds a color lookup usable whether or not the fragment is attached.
 */
package cn.telleto.android.digitize.module.base

import androidx.annotation.ColorRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.app.BaseApplication

import com.welderex.framework.base.AppBaseDialogFragment

@StabilityInferred(parameters = 1)
abstract class BaseDialogFragment: AppBaseDialogFragment() {
    /**
     * Falls back to the application context when the fragment has no context, such as before
     * attach or after detach.
     */
    fun getColorCompat(@ColorRes id: Int): Int =
        ContextCompat.getColor(context ?: BaseApplication.getApplication(), id)
}

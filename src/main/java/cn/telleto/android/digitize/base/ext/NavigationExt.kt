/*
 * Two helpers. The first builds a fragment's data binding by reflectively calling the static
 * inflate method of the binding class named in the fragment's generic superclass. The second
 * throttles navigation so that calls within 500 ms of the last accepted one are dropped. Failures
 * in either helper are logged and not thrown.
 */
package cn.telleto.android.digitize.base.ext

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.welderex.log.api.WelderexLogApi
import java.lang.reflect.ParameterizedType

/**
 * 带日志的inflate
 */
fun <T : ViewDataBinding> Fragment.inflateViewDataBinding(
    inflater: LayoutInflater,
    container: ViewGroup?
): T? {
    try {
        val tp = this.javaClass.genericSuperclass
        // A superclass without type arguments falls through, and the function returns null.
        if (tp is ParameterizedType) {
            // Index 1 means the binding class must be the second type argument, as in `Base<VM,
            // SomeBinding>`.
            val cls = tp.actualTypeArguments[1] as Class<T>
            val method =
                cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            // The receiver is null because inflate is static. Passing false keeps the new view
            // from being attached to the container.
            val binding = method.invoke(null, inflater, container, false)
            return binding as T
        }
    } catch (e: Throwable) {
        WelderexLogApi.exception(this.javaClass.simpleName, e)
    }
    return null
}

/**
 * This single top-level value is shared by every NavController, so the 500 ms window is
 * process-wide and not per controller.
 */
private var lastNavigationTime: Long = 0

fun NavController.navigateSafely(
    destinationId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
) {
    val now = System.currentTimeMillis()
    // For example, if the last accepted call was at 1000, a call at 1400 is ignored and a call at
    // 1500 navigates. The time is stored before navigate runs, so a navigation that throws still
    // starts a new window.
    if (now >= lastNavigationTime + 500) { //快速点击的时候避免重复响应事件
        lastNavigationTime = now
        try {
            navigate(destinationId, args, navOptions)
        } catch (e: Exception) {
            WelderexLogApi.error("NavigationExt", e.message)
        }
    }
}

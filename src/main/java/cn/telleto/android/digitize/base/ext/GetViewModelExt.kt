/*
 * Finds a view-model class by reading the first type argument of the generic superclass that the
 * object's class directly extends.
 */
package cn.telleto.android.digitize.base.ext

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 获取 VM 的类型
 */
@Suppress("UNCHECKED_CAST")
fun <VM : ViewModel> getViewModelType(any: Any): Class<VM> {
    // Works only when the direct superclass is parameterized with a concrete class, as in `class F
    // : Base<MyVM>()`. Otherwise one of the casts throws.
    return (any.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
}

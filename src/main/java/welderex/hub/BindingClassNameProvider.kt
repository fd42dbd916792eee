/*
 * Supplies the simple runtime class name of the wrapped binding adapter.
 */
package welderex.hub

import androidx.viewbinding.ViewBinding

class BindingClassNameProvider(val bindingFactory: AppBaseBindingAdapter<*, *>) : Function0<String> {
    override fun invoke() = bindingFactory.javaClass.simpleName
}

package welderex.hub

import androidx.viewbinding.ViewBinding

/**
 * Supplies the runtime simple class name of the binding adapter.
 */
class BindingClassNameProvider(val bindingFactory: AppBaseBindingAdapter<Any, ViewBinding>) : Function0<Any> {
    override fun invoke() = bindingFactory.javaClass.simpleName
}

/*
 * When invoked, returns the simple runtime class name of the given text view.
 */
package welderex.hub

import com.welderex.framework.ui.view.WelderexTextView

class ViewClassNameProvider(
    val view: WelderexTextView
) : AbstractLambda2(0), ResultSupplier {

    override fun invoke(): Any? {
        return view.javaClass.simpleName
    }
}

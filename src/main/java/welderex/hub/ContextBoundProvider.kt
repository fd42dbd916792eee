/*
 * Each invoke returns a new Inner of the owning ZoomableWebView, bound to the given application.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication

internal class ContextBoundProvider(
    private val owner: ZoomableWebView,
    private val context: BaseApplication
) : Function0<Any> {
    override fun invoke(): Any {
        return owner.Inner(context)
    }
}

/*
 * Returns the simple class name of ZoomableWebView each time it is invoked.
 */
package welderex.hub

object ZoomableWebViewNameSupplier :  AbstractLambda2(0) , ResultSupplier<String> {

    override  operator fun invoke(): String = ZoomableWebView::class.java.simpleName
}

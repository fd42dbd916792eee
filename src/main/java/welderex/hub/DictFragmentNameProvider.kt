/*
 * Lazily computes a class's simple name once, private to this file.
 */
package welderex.hub

private val DictFragmentName by lazy { ZoomableWebView::class.java.simpleName }

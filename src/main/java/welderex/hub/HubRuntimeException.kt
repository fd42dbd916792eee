/*
 * An internal RuntimeException with no message that public inline functions can reference through
 * @PublishedApi.
 */
package welderex.hub

@PublishedApi
@SinceKotlin("1.4")
internal class HubRuntimeException : RuntimeException()

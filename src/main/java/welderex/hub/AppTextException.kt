/*
 * An Exception type whose only content is the message text passed to its constructor.
 */
package welderex.hub

class AppTextException(text: String) : Exception(text) {
}

/*
 * Declares an internal class with no members or behaviour.
 */
package welderex.hub

internal class EmptyHolder4 {
}

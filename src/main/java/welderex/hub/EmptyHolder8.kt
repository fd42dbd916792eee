/*
 * An empty class with no members or behaviour.
 */
package welderex.hub

class EmptyHolder8 {
}

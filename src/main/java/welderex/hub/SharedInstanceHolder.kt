/*
 * Declares a singleton object with no members.
 */
package welderex.hub

object SharedInstanceHolder

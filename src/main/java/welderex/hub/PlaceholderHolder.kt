/*
 * Empty class with no members or behaviour of its own.
 */
package welderex.hub

class PlaceholderHolder

/*
 * Subclass of PlaceholderBase that adds no members of its own.
 */
package welderex.hub

class PlaceholderSubclass : PlaceholderBase()

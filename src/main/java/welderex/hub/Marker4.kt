/*
 * Declares an empty marker interface with no members for types to implement.
 */
package welderex.hub

interface Marker4

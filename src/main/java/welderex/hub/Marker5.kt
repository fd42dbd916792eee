/*
 * Declares no members, so implementing it only tags a type.
 */
package welderex.hub

interface Marker5

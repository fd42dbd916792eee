/*
 * Marker interface fixing Callback's type parameter to Any?, adding no members.
 */
package welderex.hub

interface ChainedCallback : Callback<Any?>

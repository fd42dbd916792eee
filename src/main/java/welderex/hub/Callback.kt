/*
 * Declares an empty marker interface that is covariant in its result type R.
 */
package welderex.hub

interface Callback<out R>

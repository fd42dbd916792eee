/*
 * Function value that maps a Sequence to the iterator it yields.
 */
package welderex.hub

val IteratorFunction2: (Sequence<Any?>) -> Iterator<Any?> = Sequence<Any?>::iterator

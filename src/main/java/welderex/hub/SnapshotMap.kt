/*
 * A read-only Map that also offers snapshot(), which returns an untyped Any.
 */
package welderex.hub

internal interface SnapshotMap<K : Any?, V : Any?> : Map<K, V> {
  fun snapshot(): Any
}

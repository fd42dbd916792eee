/*
 * Mutable pair of int bounds, starting at low 0, high 1.
 */
package welderex.hub;

public final class IndexRange {
   public int low = 0;
   public int high = 1;
}

/*
 * Declares an empty interface with no methods to implement.
 */
package welderex.hub;

public interface MarkerInterface {
}

/*
 * Empty interface declaring no methods or constants.
 */
package welderex.hub;

public interface MarkerInterface5 {
}

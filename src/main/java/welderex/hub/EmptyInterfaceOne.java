/*
 * Declares an empty interface with no methods, adding nothing to implementers.
 */
package welderex.hub;

public interface EmptyInterfaceOne {
}

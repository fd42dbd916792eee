/*
 * Interface that declares no methods, so implementing it adds no behavior.
 */
package welderex.hub;

public interface Marker {}

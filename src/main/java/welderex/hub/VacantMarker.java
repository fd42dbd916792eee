/*
 * Declares an empty final class with no state or behavior.
 */
package welderex.hub;

public final class VacantMarker {}

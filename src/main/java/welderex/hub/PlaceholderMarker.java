/*
 * Member-less final class; it defines no state and no methods.
 */
package welderex.hub;

public final class PlaceholderMarker {}

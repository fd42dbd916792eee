/*
 * Declares a final class holding no state and no methods.
 */
package welderex.hub;

public final class PlaceholderK3 {}

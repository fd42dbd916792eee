/*
 * Empty final class holding no fields, methods or state.
 */
package welderex.hub;

public final class PlaceholderHolderB {}

/*
 * Final class with no members; it only exists as a type.
 */
package welderex.hub;

public final class PlaceholderK2 {}

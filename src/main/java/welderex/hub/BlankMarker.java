/*
 * Empty final class with no fields or methods; it carries no behavior.
 */
package welderex.hub;

public final class BlankMarker {}

/*
 * Declares an empty final class with no members beyond its default constructor.
 */
package welderex.hub;

public final class EmptyMarkerAlt {
}

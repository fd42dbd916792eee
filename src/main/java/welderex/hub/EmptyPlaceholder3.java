/*
 * Declares an empty final class with no members.
 */
package welderex.hub;

public final class EmptyPlaceholder3 {
}

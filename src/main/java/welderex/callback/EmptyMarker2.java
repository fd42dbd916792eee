/*
 * An abstract class with no members, holding neither state nor behavior.
 */
package welderex.callback;

public abstract class EmptyMarker2 {
}

/*
 * An abstract class with no members, so it can only be subclassed.
 */
package welderex.callback;

public abstract class NoOpMarker {
}

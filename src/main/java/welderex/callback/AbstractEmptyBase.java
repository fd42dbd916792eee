/*
 * Declares an abstract class with no members, so it can only serve as a supertype.
 */
package welderex.callback;

public abstract class AbstractEmptyBase {
}

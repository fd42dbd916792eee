/*
 * Abstract class with no members; it cannot be instantiated and holds no state.
 */
package welderex.callback;

public abstract class EmptyMarker {

}

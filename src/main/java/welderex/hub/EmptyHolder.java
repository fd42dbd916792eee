/*
 * Declares a final class with no fields or methods, so its instances hold no state.
 */
package welderex.hub;

public final class EmptyHolder {
}

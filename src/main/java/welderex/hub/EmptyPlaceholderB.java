/*
 * Empty final class that holds no state and defines no behaviour.
 */
package welderex.hub;

public final class EmptyPlaceholderB {
}

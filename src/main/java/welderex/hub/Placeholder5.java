/*
 * Empty final class: it declares no state, constructors or methods.
 */
package welderex.hub;

public final class Placeholder5 {
}

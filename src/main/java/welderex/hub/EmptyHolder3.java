/*
 * Final class that declares no fields, constructors or methods.
 */
package welderex.hub;

public final class EmptyHolder3 {
}

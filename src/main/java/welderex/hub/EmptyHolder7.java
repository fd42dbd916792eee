/*
 * Declares a final class with no fields and no methods beyond its default constructor.
 */
package welderex.hub;

public final class EmptyHolder7 {
}

/*
 * Final class with no fields, methods or constructors of its own.
 */
package welderex.hub;

public final class EmptyHolder22 {}

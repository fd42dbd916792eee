/*
 * An empty final class with no members beyond the default constructor.
 */
package welderex.hub;

public final class EmptyStub32 {}

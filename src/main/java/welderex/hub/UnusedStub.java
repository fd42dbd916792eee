/*
 * Empty final class that declares no members of its own.
 */
package welderex.hub;

public final class UnusedStub {
}

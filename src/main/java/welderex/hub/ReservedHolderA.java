/*
 * Empty final class with no members.
 */
package welderex.hub;

public final class ReservedHolderA {
}

/*
 * Declares a final subclass of HolderBase with no members of its own, so all behaviour comes from
 * HolderBase.
 */
package welderex.hub;

public final class AppBaseHolder extends HolderBase {
}

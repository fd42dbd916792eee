/*
 * A final class with no members, state or behaviour.
 */
package welderex.hub;

public final class Placeholder
{
}

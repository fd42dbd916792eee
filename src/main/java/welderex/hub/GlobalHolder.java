/*
 * Holds one shared GlobalState reference; volatile makes each assignment visible to every thread.
 */
package welderex.hub;

public final class GlobalHolder {
    public static volatile GlobalState instance;
}

/*
 * Holds one shared, stateless instance in INSTANCE.
 */
package welderex.hub;

public final class DefaultInstanceHolder {
    public static final DefaultInstanceHolder INSTANCE = new DefaultInstanceHolder();
}

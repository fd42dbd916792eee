/*
 * Declares two checks on a load: whether it failed and whether it finished.
 */
package welderex.hub;

public interface LoadState<R> {
    boolean isFailed();
    boolean isLoaded();
}

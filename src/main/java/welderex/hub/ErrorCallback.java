/*
 * Single-method callback that receives an Exception through onError.
 */
package welderex.hub;

public interface ErrorCallback {
    void onError(Exception ee);
}

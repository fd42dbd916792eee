/*
 * Callback interface with a single method that receives a CallbackResult.
 */
package welderex.hub;

public interface ResultCallback {
    void onResult(CallbackResult result);
}

/*
 * Callback invoked with a finished Task whose result type is TResult.
 */
package welderex.hub;

public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}

/*
 * Callback interface that delivers a single PatternPoint result through onResult.
 */
package welderex.hub;

public interface OnResultListener {
    void onResult(PatternPoint patternPoint);
}

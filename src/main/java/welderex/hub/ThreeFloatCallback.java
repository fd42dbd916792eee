package welderex.hub;

/**
 * Receives three float values together in a single call.
 */
public interface ThreeFloatCallback {
    void onValues(float p1, float p2, float p3);
}

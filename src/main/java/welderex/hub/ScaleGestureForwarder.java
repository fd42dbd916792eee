/*
 * Forwards pinch-scale steps from a ScaleGestureDetector, together with the gesture focus point,
 * to the host helper's listener; onScaleBegin accepts every gesture and onScaleEnd does nothing.
 */
package welderex.hub;

import android.view.ScaleGestureDetector;

public final class ScaleGestureForwarder implements ScaleGestureDetector.OnScaleGestureListener {
    public ScaleGestureForwarder(TouchGestureHelper touchGestureHelper) {
        this.host = touchGestureHelper;
    }

    public final TouchGestureHelper host;

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        float scaleFactor = scaleGestureDetector.getScaleFactor();
        // Returning false leaves the event unconsumed, so the detector keeps accumulating and a
        // NaN or infinite factor never reaches the listener.
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
            return false;
        }
        // A negative factor is not forwarded, yet the method still returns true, so the step
        // counts as consumed.
        if (scaleFactor >= 0.0f) {
            // The listener is cast to DefaultScaleListener when called, so the host must hold that
            // type or a ClassCastException follows.
            ScaleListener listener = host.listener;
            float focusX = scaleGestureDetector.getFocusX();
            float focusY = scaleGestureDetector.getFocusY();
            ((DefaultScaleListener) listener).onScale(scaleFactor, focusX, focusY);
        }
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
    }
}

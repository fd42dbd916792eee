/*
 * Touch listener that forwards each event to the activity's gesture detector, when one exists, and
 * always reports the event as consumed.
 */
package welderex.hub;

import android.view.MotionEvent;
import android.view.View;

import com.welderex.policy.ui.AppWebShowActivity;

public final class WebShowTouchListener implements View.OnTouchListener
{
    public final AppWebShowActivity activity;

    public WebShowTouchListener(final AppWebShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        if (this.activity.getGestureDetector() != null) {
            this.activity.getGestureDetector().onTouchEvent(motionEvent);
        }
        // Returning true, even with no detector, means the view's own onTouchEvent is never called
        // for these events.
        return true;
    }
}

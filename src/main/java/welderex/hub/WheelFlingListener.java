/*
 * On a fling, calls the WheelView's a(), then schedules a WheelFlingTask with the vertical
 * velocity on the view's h executor. The task runs every 5 ms with no initial delay, and its
 * future is kept in i. velocityX is ignored, and returning true consumes the fling.
 */
package welderex.hub;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.contrarywind.view.WheelView;

import java.util.concurrent.TimeUnit;

public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {

    public final WheelView wheelView;

    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        WheelView view = wheelView;

        view.a();
        view.i = view.h.scheduleWithFixedDelay(new WheelFlingTask(view, velocityY),
                0, 5, TimeUnit.MILLISECONDS);
        return true;
    }
}

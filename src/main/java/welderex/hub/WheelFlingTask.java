/*
 * Drives a fling on a wheel view, one timer tick at a time. Each tick moves the scroll by velocity
 * / 100, bounces at the list ends, and slows the velocity by 20. It posts handler message 1000
 * after each move and 2000 once stopped. The velocity lives across ticks, so one instance serves
 * one fling.
 */
package welderex.hub;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class WheelFlingTask extends TimerTask {
    /**
     * The stopping bound is the same size as the per-tick decay, so a velocity of ±40 moves once
     * more and then stops.
     */
    private static final int STOP_THRESHOLD = 20;
    public final WheelView wheelView;
    public final float initialVelocity;
    public float velocity;

    public WheelFlingTask(WheelView wheelView, float f) {
        this.wheelView = wheelView;
        this.initialVelocity = f;
        // Sentinel meaning the velocity has not been initialised yet
        this.velocity = 2.1474836E09f;
    }

    @Override
    public final void run() {
        if (this.velocity == 2.1474836E09f) {
            if (Math.abs(this.initialVelocity) > 2000.0f) {
                // The first tick clamps to ±2000. A 5000 fling starts at 2000 and moves 20 px per
                // tick, then decays by 20 each tick: about 100 moving ticks in all.
                this.velocity = this.initialVelocity > 0.0f ? 2000.0f : -2000.0f;
            } else {
                this.velocity = this.initialVelocity;
            }
        }
        if (!(Math.abs(this.velocity) >= 0.0f && Math.abs(this.velocity) <= STOP_THRESHOLD)) {
            // Integer truncation: below 100 in magnitude the step is 0, so slow tails stop moving
            // before they stop ticking.
            int i = (int) (this.velocity / 100.0f);
            this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() - i);
            if (!this.wheelView.z) {
                float itemHeight = this.wheelView.getItemHeight();
                float top = (-this.wheelView.getInitPosition()) * itemHeight;
                // The bounds are the scroll extents of the first and last item, relative to the
                // initial position. With init 2, 10 items and height 50, they span −100 to 350.
                float bottom = ((this.wheelView.getItemsCount() - 1) - this.wheelView.getInitPosition()) * itemHeight;
                double margin = itemHeight * 0.25;
                if (this.wheelView.getTotalScrollY() - margin < top) {
                    // Within a quarter item of an end, that bound becomes the pre-step scroll, so
                    // the check below pins the wheel there.
                    top = this.wheelView.getTotalScrollY() + i;
                } else if (this.wheelView.getTotalScrollY() + margin > bottom) {
                    bottom = this.wheelView.getTotalScrollY() + i;
                }
                if (this.wheelView.getTotalScrollY() <= top) {
                    // Pinning sets the velocity to ±40 pointing away from the end. After one decay
                    // it reaches ±20 and the next tick stops.
                    this.velocity = 40.0f;
                    this.wheelView.setTotalScrollY((int) top);
                } else if (this.wheelView.getTotalScrollY() >= bottom) {
                    this.wheelView.setTotalScrollY((int) bottom);
                    this.velocity = -40.0f;
                }
            }
            if (this.velocity < 0.0f) {
                this.velocity += 20.0f;
            } else {
                this.velocity -= 20.0f;
            }
            this.wheelView.getHandler().sendEmptyMessage(1000);
            return;
        }
        // Stop path: the view's own method runs before message 2000 is posted.
        this.wheelView.a();
        this.wheelView.getHandler().sendEmptyMessage(2000);
    }
}

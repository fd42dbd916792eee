/*
 * When run, reads the wheel view's current item index and passes it to view.e.a.
 */
package welderex.hub;

import com.contrarywind.view.WheelView;

public final class WheelScrollRunnable implements Runnable {
    public final WheelView view;

    public WheelScrollRunnable(WheelView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.e.a(view.getCurrentItem());
    }
}

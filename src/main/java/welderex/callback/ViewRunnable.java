/*
 * The constructor used fixes mode: the one taking the ints first sets 0 with a rear display
 * session consumer, the one taking a YearPickerView first sets 1, so target always matches the
 * cast in run. first and second are passed on as the two ints each branch needs.
 */
package welderex.callback;

import androidx.window.area.WindowAreaControllerImpl;

import com.wdullaer.materialdatetimepicker.date.YearPickerView;

/**
 * Runs one of two deferred callbacks with two int values, selected by mode.
 */
public final class ViewRunnable implements Runnable {
    public final int mode;
    public final int first;
    public final int second;
    public final Object target;

    public ViewRunnable(int first, int second, WindowAreaControllerImpl.RearDisplayPresentationSessionConsumer target) {
        // Mode 0 routes run to the consumer's static helper.
        this.mode = 0;
        this.first = first;
        this.second = second;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                WindowAreaControllerImpl.RearDisplayPresentationSessionConsumer.a(first, second,
                        (WindowAreaControllerImpl.RearDisplayPresentationSessionConsumer) target);
                break;
            }
            default: {
                YearPickerView view = (YearPickerView) target;
                // first is the list position and second its distance in pixels from the top edge
                // of the view; requestLayout then asks for a new layout pass.
                view.setSelectionFromTop(first, second);
                view.requestLayout();
            }
        }
    }

    public ViewRunnable(YearPickerView target, int first, int second) {
        this.mode = 1;
        this.target = target;
        this.first = first;
        this.second = second;
    }
}

/*
 * Animates a calendar title TextView when the shown month changes. Each updateTitle call cancels
 * any running animation, resets offset and alpha, and formats the new title through
 * titleFormatter, which must be set before the first call. Unanimated calls set the text at once.
 * Animated calls slide and fade the old text out, then in onAnimationEnd swap the text, jump to
 * the opposite offset and slide back to zero while fading in. currentCalendarTransitionOrientation
 * picks the axis, 1 for X and anything else for Y, and currentMonth decides the direction of the
 * next change.
 */
package welderex.hub;

import android.animation.Animator;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public final class CalendarTitleAnimator {
    public int currentCalendarTransitionOrientation = 0;
    public CalendarDay currentMonth = null;
    public final int duration;
    public final DecelerateInterpolator interpolator;
    public long lastDateMillis = 0L;
    public final int offsetPx;
    public final int quarterDuration;
    public TitleFormatter titleFormatter;
    public final TextView titleView;

    public CalendarTitleAnimator(TextView textView) {
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(2.0f);
        this.interpolator = decelerateInterpolator;
        this.titleView = textView;
        Resources resources = textView.getResources();
        this.duration = 400;
        // Each of the two animated phases lasts half of the integer resource read here, so a full
        // animated change takes twice quarterDuration.
        this.quarterDuration = resources.getInteger(17694720) / 2;
        // Converts 20 in the unit selected by code 1 into pixels using the view's display metrics;
        // this is the slide distance for both phases.
        this.offsetPx = (int) TypedValue.applyDimension(1, 20.0f, resources.getDisplayMetrics());
    }

    public final void updateTitle(long millis, CalendarDay calendarDay, boolean animated) {
        ViewPropertyAnimator animator = this.titleView.animate();
        // Cancelling first and forcing offset 0 and alpha 1 means a change that arrives
        // mid-animation starts from a settled title rather than a half-faded one.
        animator.cancel();
        setOffset(this.titleView, 0);
        this.titleView.setAlpha(1.0f);
        this.lastDateMillis = millis;
        final CharSequence title = this.titleFormatter.format(calendarDay);
        if (!animated) {
            this.titleView.setText(title);
        } else {
            // Direction is 1 when currentMonth.f(calendarDay) is true and -1 otherwise; with
            // offsetPx of 20 and direction 1, the old title leaves toward -20 and the new one
            // enters from +20, and the signs flip for direction -1.
            final int direction = this.currentMonth.f(calendarDay) ? 1 : -1;
            final int offset = this.offsetPx * direction;
            ViewPropertyAnimator animator2 = this.titleView.animate();
            if (this.currentCalendarTransitionOrientation == 1) {
                animator2.translationX((float) (offset * -1));
            } else {
                animator2.translationY((float) (offset * -1));
            }
            animator2.alpha(0.0f).setDuration((long) this.quarterDuration).setInterpolator(this.interpolator).setListener(new SimpleAnimatorListener() {
                // Runs when a later call cancels the fade-out: the title is put back in place at
                // full alpha and the new text is not swapped in.
                public final void onAnimationCancel(Animator animator) {
                    CalendarTitleAnimator.this.setOffset(CalendarTitleAnimator.this.titleView, 0);
                    CalendarTitleAnimator.this.titleView.setAlpha(1.0f);
                }

                public final void onAnimationEnd(Animator animator) {
                    CalendarTitleAnimator.this.titleView.setText(title);
                    CalendarTitleAnimator.this.setOffset(CalendarTitleAnimator.this.titleView, offset);
                    ViewPropertyAnimator animator2 = CalendarTitleAnimator.this.titleView.animate();
                    if (CalendarTitleAnimator.this.currentCalendarTransitionOrientation == 1) {
                        animator2.translationX(0.0f);
                    } else {
                        animator2.translationY(0.0f);
                    }
                    animator2.alpha(1.0f).setDuration((long) CalendarTitleAnimator.this.quarterDuration).setInterpolator(CalendarTitleAnimator.this.interpolator).setListener(new SimpleAnimatorListener()).start();
                }
            }).start();
        }
        // Stored on both paths so the next call compares against this month.
        this.currentMonth = calendarDay;
    }

    public final void setOffset(TextView view, int i) {
        if (this.currentCalendarTransitionOrientation == 1) {
            view.setTranslationX((float) i);
        } else {
            view.setTranslationY((float) i);
        }
    }
}

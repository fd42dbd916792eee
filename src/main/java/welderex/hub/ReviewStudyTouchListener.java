/*
 * A touch listener for the review-study screen that consumes every touch event by returning true.
 */
package welderex.hub;

import android.view.MotionEvent;
import android.view.View;

import cn.telleto.android.digitize.module.lesson.ui.ReviewStudyActivity;

public final class ReviewStudyTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = ReviewStudyActivity.DEFAULT_VALUE;
        return true;
    }
}

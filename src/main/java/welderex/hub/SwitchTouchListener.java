/*
 * Touch listener whose onTouch returns true for every event, so the attached view's own
 * onTouchEvent never runs and taps on it trigger no click or long-press handling.
 */
package welderex.hub;

import android.view.MotionEvent;
import android.view.View;

import cn.telleto.android.digitize.module.lesson.ui.StudyWordsIndexActivity;
import cn.telleto.android.digitize.widgets.dialog.DialogWordSelfWrite;

public final class SwitchTouchListener implements View.OnTouchListener {
    public SwitchTouchListener(int kind) {
        this.kind = kind;
    }

    public final int kind;

    // Consumes every touch event
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i;
        if (kind == 0) {
            i = StudyWordsIndexActivity.DEFAULT_INDEX;
        } else {
            i = DialogWordSelfWrite.DEFAULT_MODE;
        }
        return true;
    }
}

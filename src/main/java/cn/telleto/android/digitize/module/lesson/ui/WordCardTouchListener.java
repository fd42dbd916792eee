/*
 * Touch handler for the record control on a word card. A press stops audio list playback, cancels
 * and zeroes the record progress ring, then requests the record-audio permission. A release ends
 * speech evaluation. Every event is also handed on to the view's own touch handling.
 */
package cn.telleto.android.digitize.module.lesson.ui;

import android.animation.Animator;
import android.view.MotionEvent;
import android.view.View;

import cn.telleto.android.digitize.module.lesson.vm.BookWordCardViewModel;
import cn.telleto.android.digitize.repo.system.PermissionApi;
import cn.telleto.android.digitize.widgets.CircleProgressBar;

import com.welderex.asr.api.WelderexAppSpeechApi;
import com.welderex.log.api.WelderexLogApi;

public final class WordCardTouchListener implements View.OnTouchListener {
    public final SchoolBookWordCardsDetailFragment fragment;

    public WordCardTouchListener(SchoolBookWordCardsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        // A null event yields a null action, so nothing is done.
        Integer action = ev != null ? Integer.valueOf(ev.getAction()) : null;
        if (action != null) {
            int actionValue = action.intValue();
            // 1 is ACTION_UP and 0 is ACTION_DOWN; other actions such as ACTION_MOVE are ignored.
            if (actionValue == 1) {
                WelderexLogApi.INSTANCE.error("setOnTouchListener", "ACTION_UP");
                WelderexAppSpeechApi.INSTANCE.onSpeechEvaluatorEnd();
            } else if (actionValue == 0) {
                WelderexLogApi.INSTANCE.error("setOnTouchListener", "ACTION_DOWN");
                this.fragment.getActivity();
                BookWordCardViewModel bookWordCardViewModel = this.fragment.getViewModel();
                bookWordCardViewModel.stopAudioListPlay();
                CircleProgressBar cpbPlayRecordProgress = this.fragment.getDataBinding().cpbPlayRecordProgress;
                // The animator may be null when no progress animation has run yet.
                Animator progressAnimator = cpbPlayRecordProgress.progressAnimator;
                if (progressAnimator != null) {
                    progressAnimator.cancel();
                }
                // Resets the ring after the cancel, so a progress value set by the cancelled
                // animation does not remain.
                cpbPlayRecordProgress.setProgress(0.0f);
                final SchoolBookWordCardsDetailFragment detailFragment = this.fragment;
                // 1002 is the request code for the record-audio permission
                // The grant callback has nothing to do: recording starts on the next long press.
                PermissionApi.Companion.requestPermission(detailFragment, "android.permission.RECORD_AUDIO", 1002, () -> kotlin.Unit.INSTANCE);
            }
        }
        // Returning false lets the view's onTouchEvent handle each event as well, such as long
        // presses; this listener gets the later ACTION_UP only if that handling consumes the
        // press.
        return false;
    }
}

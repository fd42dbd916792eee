/*
 * Turns the translation button into press-and-hold voice input for VoiceTranslationActivity. On
 * press it dims the button, shows the long-touch label, sets the view model language to zh_cn and
 * schedules the activity's recordRunnable 300 ms later. On release or cancel it restores the
 * button, cancels a pending start, sets recording to false, clears the result text and ends speech
 * recognition. The activity's isRecording flag is shared with this listener and stops a second
 * press from scheduling a second start.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

import com.google.android.material.button.MaterialButton;
import com.welderex.asr.api.WelderexAppSpeechApi;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityTranslationHomeBinding;
import com.welderex.lib.ocr.VoiceTranslationActivity;

import kotlin.reflect.KProperty;

public final class VoiceTranslationTouchListener implements View.OnTouchListener {
    public final ActivityTranslationHomeBinding binding;
    public final VoiceTranslationActivity activity;

    public VoiceTranslationTouchListener(ActivityTranslationHomeBinding activityTranslationHomeBinding, VoiceTranslationActivity voiceTranslationActivity) {
        this.binding = activityTranslationHomeBinding;
        this.activity = voiceTranslationActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        ActivityTranslationHomeBinding this_with = this.binding;
        Intrinsics.checkNotNullParameter(this_with, "$this_with");
        VoiceTranslationActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int action = event.getAction();
        Handler handler = this$0.handler;
        ActionRunnable2 recordRunnable = this$0.recordRunnable;
        MaterialButton button = this_with.translationButton;
        // Only DOWN, UP and CANCEL change anything. Other actions such as MOVE fall through, but
        // they are still consumed.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                button.setAlpha(1.0f);
                button.setText(this$0.getString(R.string.translation_button_cn));
                if (this$0.isRecording) {
                    this$0.isRecording = false;
                    // removeCallbacks only drops a start that has not run yet; it has no effect
                    // once recordRunnable has already run.
                    handler.removeCallbacks(recordRunnable);
                }
                // postValue hands the value to observers asynchronously on the main thread, so
                // they see false a little after this handler returns.
                this$0.getViewModel().recording.postValue(Boolean.FALSE);
                this$0.getBinding().resultEdit.setText("");
                WelderexAppSpeechApi.INSTANCE.onSpeechRecognizerEnd();
            }
        } else {
            button.setAlpha(0.5f);
            button.setText(this$0.getString(R.string.long_touching_cn));
            this$0.getViewModel().language.postValue("zh_cn");
            if (!this$0.isRecording) {
                this$0.isRecording = true;
                // Because of the 300 ms delay, a press released sooner is cancelled at UP before
                // recordRunnable ever runs.
                handler.postDelayed(recordRunnable, 300L);
            }
        }
        // Returning true consumes every event, so the button keeps receiving the rest of the
        // gesture, including UP or CANCEL.
        return true;
    }
}

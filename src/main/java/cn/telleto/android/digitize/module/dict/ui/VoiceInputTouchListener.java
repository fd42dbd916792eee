/*
 * Press-and-hold voice input for VoiceInputFragment. On press it checks the network, logs the
 * fragment's context and requests the record-audio permission; StartVoiceInputCallback receives
 * the result of that request. On release or cancel it ends speech recognition and hides the voice
 * level view.
 */
package cn.telleto.android.digitize.module.dict.ui;

import android.view.MotionEvent;
import android.view.View;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.app.BaseApplication;
import cn.telleto.android.digitize.repo.system.PermissionApi;

import com.welderex.asr.api.WelderexAppSpeechApi;
import com.welderex.framework.api.WelderexAppRequestApi;
import com.welderex.framework.api.WelderexAppUiApi;
import com.welderex.log.api.WelderexLogApi;

public final class VoiceInputTouchListener implements View.OnTouchListener {
    public final VoiceInputFragment fragment;

    public VoiceInputTouchListener(VoiceInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Pressing starts voice input, and releasing ends recognition.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            WelderexAppRequestApi.Companion companion = WelderexAppRequestApi.Companion;
            // Without a network, a no_network toast is shown and the press is consumed, so neither
            // the permission request nor voice input happens.
            if (!companion.isNetworkAvailable(BaseApplication.Companion.getApplication2())) {
                WelderexAppUiApi.Companion.showToast(R.string.no_network);
                return true;
            }
            // Logs the fragment's context at error level on every press, before the null check
            // below.
            String logTag = this.fragment.getLogTag();
            StringBuilder sb = new StringBuilder();
            sb.append("context: ");
            sb.append(this.fragment.getContext());
            WelderexLogApi.INSTANCE.error(logTag, sb.toString());
            // getContext is null when the fragment is not attached; the press is then consumed
            // with no request made.
            if (this.fragment.getContext() != null) {
                final VoiceInputFragment voiceInputFragment = this.fragment;
                // 1001 is the request code for the record-audio permission
                PermissionApi.Companion.requestPermission(voiceInputFragment, "android.permission.RECORD_AUDIO", 1001, new StartVoiceInputCallback(voiceInputFragment));
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            // Stops recognition, then hides the level meter with INVISIBLE, which keeps its
            // layout space.
            WelderexAppSpeechApi.INSTANCE.onSpeechRecognizerEnd();
            this.fragment.getDataBinding().voiceLevel.setVisibility(View.INVISIBLE);
        }
        // Returns true for every event, so the view keeps delivering later events of the gesture,
        // including the ACTION_UP or ACTION_CANCEL that ends recognition.
        return true;
    }
}

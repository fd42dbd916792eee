/*
 * Touch handler for a voice input button. Pressing down checks the network, then asks for
 * microphone permission with a StartVoiceInputAction for the fragment. Lifting or cancelling ends
 * speech recognition and hides the voice level view.
 */
package welderex.hub;

import android.view.MotionEvent;
import android.view.View;

import cn.telleto.android.digitize.app.BaseApplication;
import cn.telleto.android.digitize.databinding.FragmentInputVoiceBinding;
import cn.telleto.android.digitize.module.dict.ui.VoiceInputFragment;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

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
        VoiceInputFragment fragment = this.fragment;
        int action = motionEvent.getAction();
        // Every action other than down, up and cancel is ignored but still consumed.
        if (action != MotionEvent.ACTION_DOWN) {
            // INVISIBLE hides the level view but keeps its layout space.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                WelderexAppSpeechApi.INSTANCE.onSpeechRecognizerEnd();
                ((FragmentInputVoiceBinding) fragment.getBinding()).voiceLevel.setVisibility(View.INVISIBLE);
            }
        } else {

            WelderexAppRequestApi.Companion companion = WelderexAppRequestApi.Companion;
            // Without network only a toast is shown, and no permission request or recognition
            // starts.
            if (!companion.isNetworkAvailable(BaseApplication.Companion.getInstance())) {
                WelderexAppUiApi.Companion.showToast(R.string.no_network);
            } else {
                // Logs the fragment context at error level on every press, before the null check.
                WelderexLogApi.INSTANCE.error(fragment.getLogTag(), "context: " + fragment.getContext());
                if (fragment.getContext() != null) {
                    int permissionIndex = PermissionHelper.DEFAULT_INDEX;
                    // 1001 is the permission request code; the request is skipped when the
                    // fragment has no context.
                    PermissionHelper.Companion.requestPermission(fragment, "android.permission.RECORD_AUDIO", 1001, new StartVoiceInputAction(fragment));
                }
            }
        }
        // Consuming the down event is what lets the view receive the later up or cancel events.
        return true;
    }
}

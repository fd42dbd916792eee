package welderex.hub;

import android.view.animation.AnimationUtils;

import androidx.room.QueryInterceptorStatement;

import cn.telleto.android.digitize.databinding.FragmentNativeBookBinding;
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookFragment;
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityTranslationHomeBinding;
import com.welderex.lib.ocr.VoiceTranslationActivity;

/**
 * A single Runnable that serves several deferred actions. kind picks the action, and target is
 * cast to the type that action expects. A mismatched pair throws ClassCastException.
 */
public final class DispatchRunnable12 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable12(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        // Any kind outside 0–4 falls through to the VoiceTranslationActivity case.
        switch (kind) {
            case 0: {
                QueryInterceptorStatement.g((QueryInterceptorStatement) target);
                break;
            }
            case 1: {
                StrokePlayHost host = (StrokePlayHost) target;
                WordPageJsInterface.OnStrokePlayListener listener = host.strokePlayListener;
                // If no stroke play listener is set, nothing happens.
                if (listener != null) {
                    listener.onBSShare();
                    break;
                }
                break;
            }
            case 2: {
                // Starts the hide animation on the page tip, then sets it to GONE (8).
                NativeBookFragment fragment = (NativeBookFragment) target;
                ((FragmentNativeBookBinding) fragment.getBinding()).includeBookPosition.pageTip.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.bottom_anim_hide));
                ((FragmentNativeBookBinding) fragment.getBinding()).includeBookPosition.pageTip.setVisibility(8);
                break;
            }
            // Kind 3 does nothing.
            case 3: {
                break;
            }
            case 4: {
                VisibilityTarget visibilityTarget = (VisibilityTarget) target;
                ViewVisibility.setVisible(visibilityTarget, false);
                break;
            }
            default: {
                VoiceTranslationActivity activity = (VoiceTranslationActivity) target;
                ActivityTranslationHomeBinding binding = activity.getBinding();
                // When the adapter is empty, this is -1.
                int lastPosition = activity.getAdapter().getItemCount() - 1;
                binding.rvAnswers.scrollToPosition(lastPosition);
            }
        }

    }
}

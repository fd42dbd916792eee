/*
 * Runs one of several UI or callback actions, chosen by kind, on a target whose type must match
 * that kind. The cases are: kind 0 reports a Room statement, 1 fires a stroke-share callback, 2
 * hides a fragment's page tip, 3 does nothing, 4 hides a view, and any other value scrolls the
 * translation list to its last item. A target of the wrong type for its kind throws
 * ClassCastException when run.
 */
package welderex.hub;

import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.room.QueryInterceptorStatement;

import cn.telleto.android.digitize.module.nativebook.ui.NativeBookFragment;
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityTranslationHomeBinding;
import com.welderex.lib.ocr.VoiceTranslationActivity;
import com.welderex.framework.repo.extension.AppViewExtensionKtKt;

public final class DispatchRunnable12 implements Runnable {
    /**
     * Selects which case of run executes; it is fixed when the object is built.
     */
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
        switch (kind) {
            case 0: {
                // Reports the statement and its bound arguments to the query callback.
                try {
                    // The lookup needs a declared static method with exactly this name and one
                    // QueryInterceptorStatement parameter, so it is invoked with a null receiver;
                    // any reflection failure is rethrown as RuntimeException.
                    java.lang.reflect.Method report = QueryInterceptorStatement.class.getDeclaredMethod("execute$lambda$0", QueryInterceptorStatement.class);
                    report.setAccessible(true);
                    report.invoke(null, (QueryInterceptorStatement) target);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
                break;
            }
            case 1: {
                StrokePlayHost host = (StrokePlayHost) target;
                WordPageJsInterface.OnStrokePlayListener listener = host.getStrokePlayListener();
                // If no stroke-play listener is set, the share call is skipped.
                if (listener != null) {
                    listener.onBSShare();
                    break;
                }
                break;
            }
            case 2: {
                // Starts the hide animation on the page tip, then sets it to GONE.
                NativeBookFragment fragment = (NativeBookFragment) target;
                fragment.getBinding().includeBookPosition.pageTip.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.bottom_anim_hide));
                fragment.getBinding().includeBookPosition.pageTip.setVisibility(View.GONE);
                break;
            }
            case 3: {
                // Kind 3 runs no action.
                break;
            }
            case 4: {
                View visibilityTarget = (View) target;
                // Hides the target view through the app's view extension.
                AppViewExtensionKtKt.setVisible(visibilityTarget, false);
                break;
            }
            default: {
                // Reached for any kind other than 0 to 4.
                VoiceTranslationActivity activity = (VoiceTranslationActivity) target;
                ActivityTranslationHomeBinding binding = activity.getDataBinding();
                // With an empty adapter this is -1.
                int lastPosition = activity.getTranslateAdapter().getItemCount() - 1;
                binding.rvTranslation.scrollToPosition(lastPosition);
            }
        }

    }
}

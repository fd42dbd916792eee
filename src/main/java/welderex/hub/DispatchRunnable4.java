/*
 * Runs one deferred action chosen by an integer type: refreshing an activity's menu, starting a
 * command handler's work, popping a stroke panel, clearing a container, or queuing more work on a
 * translation list. Each branch casts the stored target to its own class.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.work.impl.background.systemalarm.DelayMetCommandHandler;

import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface;

import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityTranslationHomeBinding;
import com.welderex.lib.ocr.VoiceTranslationActivity;

import kotlin.reflect.KProperty;

/**
 * Runnable that runs one of several actions chosen by a type code.
 */
public final class DispatchRunnable4 implements Runnable {

    /**
     * Types 0 to 3 each select a case; any other value uses the default branch.
     */
    public final int type;
    public final Object target;

    /**
     * The id selects the branch in run(). target must be of the type that branch casts to, or run()
     * throws ClassCastException.
     */
    public DispatchRunnable4(Object target, int id) {
        this.type = id;
        this.target = target;
    }

    @Override
    public void run() {
        int strategy = type;
        Object target = this.target;
        switch (strategy) {
            case 0: {
                ((ComponentActivity) target).invalidateMenu();
                return;
            }
            case 1: {
                try {
                    // startWork is looked up by name and made accessible before being invoked on
                    // the target. Any reflection failure, including an exception thrown inside
                    // startWork, is rethrown wrapped in a RuntimeException.
                    java.lang.reflect.Method startWork = DelayMetCommandHandler.class.getDeclaredMethod("startWork");
                    startWork.setAccessible(true);
                    startWork.invoke(target);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
                return;
            }
            case 2: {
                StrokePlayHost host = (StrokePlayHost) target;
                Intrinsics.checkNotNullParameter(host, "this$0");
                WordPageJsInterface.OnStrokePlayListener listener = host.getStrokePlayListener();
                // A missing listener is ignored rather than treated as an error.
                if (listener != null) {
                    listener.onPopBSAnimatePanel();
                    return;
                }
                return;
            }
            case 3: {
                // Clear and hide the container
                FrameLayout frameLayout = (FrameLayout) target;
                // Views are removed before the container is hidden.
                frameLayout.removeAllViews();
                frameLayout.setVisibility(View.GONE);
                return;
            }
            default: {
                VoiceTranslationActivity translationActivity = (VoiceTranslationActivity) target;
                Intrinsics.checkNotNullParameter(translationActivity, "this$0");
                ActivityTranslationHomeBinding binding = translationActivity.getDataBinding();
                DispatchRunnable12 dispatchRunnable = new DispatchRunnable12(translationActivity, 5);
                // Posting to rvTranslation runs DispatchRunnable12 with type 5 on a later pass of
                // the main thread's message queue, not immediately.
                binding.rvTranslation.post(dispatchRunnable);
                return;
            }
        }
    }
}

/*
 * An OnContextAvailableListener bound to one activity that, once a context is available, hands the
 * activity and that context to a static helper chosen by mode.
 */
package welderex.callback;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;

/**
 * 多态合并: 用 int mode 区分两种 lambda 实现.
 */
public final class ContextAvailableListener implements OnContextAvailableListener {
    public final int mode;
    public final ComponentActivity activity;

    public ContextAvailableListener(ComponentActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Mode 0 takes any ComponentActivity; every other mode casts to FragmentActivity, so the
        // activity passed in must be one or the call throws ClassCastException.
        switch (mode) {
            case 0: {
                ComponentActivity.b(activity, context);
                break;
            }
            default: {
                FragmentActivity.g((FragmentActivity) activity, context);
            }
        }
    }
}

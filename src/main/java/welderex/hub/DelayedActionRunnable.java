/*
 * Defers one of four actions behind a Runnable. The mode chosen at construction picks the action,
 * and the target is cast to the type that action expects, so a mismatched pair throws
 * ClassCastException when run.
 */
package welderex.hub;

import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.room.QueryInterceptorDatabase;
import androidx.work.impl.background.systemalarm.DelayMetCommandHandler;

import cn.telleto.android.digitize.databinding.FragmentBookIndexBinding;
import cn.telleto.android.digitize.module.index.ui.IndexSecondLevelFragment;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

public final class DelayedActionRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public DelayedActionRunnable(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    // Runs one of several deferred actions, selected by mode
    @Override
    public final void run() {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                QueryInterceptorDatabase.g((QueryInterceptorDatabase) obj);
                return;
            case 1:
                DelayMetCommandHandler.b((DelayMetCommandHandler) obj);
                return;
            // Mode 2 plays the hide animation on the fragment's index indicator and then marks the
            // view GONE in the same call. Both steps read the binding's tvIndexIndicator, so they
            // act on the same view.
            case 2: {
                IndexSecondLevelFragment fragment = (IndexSecondLevelFragment) obj;
                FragmentBookIndexBinding binding = fragment.getBinding();
                View indicator = binding.tvIndexIndicator;
                indicator.startAnimation(AnimationUtils.loadAnimation(fragment.getContext(), R.anim.bottom_anim_hide));
                View hiddenIndicator = binding.tvIndexIndicator;
                hiddenIndicator.setVisibility(View.GONE);
                return;
            }
            // Any mode other than 0, 1 or 2 lands here, including negative values.
            default:
                com.huawei.hms.network.embedded.ad.a((com.huawei.hms.network.embedded.ad) obj);
                return;
        }
    }
}

package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.databinding.ActivityReadBookshelfBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final ActivityReadBookshelfBinding binding;

    public AppBarOffsetListener(final ActivityReadBookshelfBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onOffsetChanged(final AppBarLayout layout, final int n) {
        // The offset runs from 0 down to minus the scroll range. With range 200 and offset -190,
        // the ratio is 0.95, so the info is hidden.
        final ActivityReadBookshelfBinding binding = this.binding;
        // Hide the read info once the app bar is almost fully collapsed
        if (-n / (layout != null ? (float) layout.getTotalScrollRange() : null) > 0.9) {
            binding.composeReadInfo.setVisibility(View.GONE);
        } else {
            binding.composeReadInfo.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Runs one of two UI updates chosen by action, with target and argument cast to whatever types
 * that branch needs. Action 0 applies a fragment's stored zoom scale to its scene image; any other
 * value fills a title view, swaps the back icon and sets the visibility of two views inside a view
 * group.
 */
package welderex.hub;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telleto.android.digitize.databinding.FragmentSceneImageShowBinding;
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowFragment;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

import com.welderex.image.zoom.ui.WelderexZoomImageView;

/**
 * A task for UI update actions, selected by the action number.
 */
public final class UiTask implements Runnable {

    /**
     * 0 selects the scene-image scale update; every other value, not just 1, runs the default
     * branch.
     */
    public final int action;

    public final Object target;

    public final Object argument;

    public UiTask(final int action, final Object target, final Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override public final void run() {
        switch (this.action) {
        case 0: {
            // Applies the fragment's scale to the scene image.
            FragmentSceneImageShowBinding binding = (FragmentSceneImageShowBinding) this.target;
            SceneImageShowFragment fragment = (SceneImageShowFragment) this.argument;
            WelderexZoomImageView imageContent = binding.imageContent;
            float scale = fragment.zoomScale;
            imageContent.attacher.setScale(scale, 0.0F, 0.0F, true);
            return;
        }
        default: {
            View view = (ViewGroup) this.target;
            // A null title and an empty title both end up as the empty string in the title view.
            String title = (String) this.argument;
            ((TextView) view.findViewById(R.id.tv_title))
                    .setText(title == null || title.length() == 0 ? "" : title);
            ((ImageView) view.findViewById(R.id.iv_back)).setImageResource(R.drawable.account_ic_title_close);
            // These lookups search only within target, so the views must be its descendants.
            View otherLoginRoot = view.findViewById(R.id.fl_other_login_root);
            ViewExtensions.setVisible(otherLoginRoot, true);
            View switchMobileBind = view.findViewById(R.id.tv_switch_mobile_bind);
            ViewExtensions.setVisible(switchMobileBind, false);
            return;
        }
        }
    }

}

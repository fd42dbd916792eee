/*
 * Long-click listener that reads a default index constant and returns true, so every long click
 * counts as handled.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationWebActivity;

public final class DiscriminationLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        int defaultIndex = DiscriminationWebActivity.DEFAULT_INDEX;
        return true;
    }
}

/*
 * Long-click handler that always returns true, telling Android the event was consumed, so no
 * ordinary click follows.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.sceneimage.ui.AppendixWebActivity;

public final class AppendixLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        int index = AppendixWebActivity.DEFAULT_INDEX;
        return true;
    }
}

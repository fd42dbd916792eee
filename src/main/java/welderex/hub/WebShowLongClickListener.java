/*
 * A long-click listener for the web-show screen that consumes every long click by returning true,
 * so nothing else reacts to it.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.set.ui.WebShowActivity;

public final class WebShowLongClickListener implements View.OnLongClickListener {

    @Override
    public final boolean onLongClick(View view) {
        int i = WebShowActivity.ZERO_FLAG;
        return true;
    }
}

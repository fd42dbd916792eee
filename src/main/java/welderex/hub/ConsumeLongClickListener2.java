/*
 * Long-click listener whose onLongClick always returns true, marking every long press as consumed.
 */
package welderex.hub;

import android.view.View;

import com.welderex.framework.ui.activity.AppWebPageActivity;

public final class ConsumeLongClickListener2 implements View.OnLongClickListener {

    @Override

    public final boolean onLongClick(View view) {
        int i = AppWebPageActivity.INITIAL_STATE;
        return true;
    }

}

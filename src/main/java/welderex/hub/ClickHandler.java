/*
 * A click listener whose behaviour is fixed by an integer kind at construction. Kind 0 sets an
 * arrow image from a knowledge point's expanded flag. Any other kind hands an alert dialog to a
 * dialog callback.
 */
package welderex.hub;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import cn.telleto.android.digitize.pojo.CourseKnowledgePointInfo;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

public final class ClickHandler
implements View.OnClickListener {

    public final int kind;
    public final Object data;
    /**
     * Cast to ImageView for kind 0 and to AlertDialog otherwise, so data and target must match the
     * kind or onClick throws ClassCastException.
     */
    public final KeyEvent.Callback target;

    public ClickHandler(Object data, KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.data = data;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
        case 0:
            CourseKnowledgePointInfo info = (CourseKnowledgePointInfo)this.data;
            ImageView arrow = (ImageView) this.target;
            // A null info is treated like a collapsed one and shows the down arrow.
            if (info != null && info.isExpanded()) {
                arrow.setImageResource(R.drawable.ic_arrow_up);
            } else {
                arrow.setImageResource(R.drawable.ic_arrow_down);
            }
            break;

        default:
            DialogCallback action = (DialogCallback)this.data;
            AlertDialog dialog = (AlertDialog) this.target;
            // With a null callback the click does nothing.
            if (action != null) {
                action.invoke(dialog);
            }
            break;
        }
    }
}

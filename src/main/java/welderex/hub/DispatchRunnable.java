/*
 * A Runnable that stores a target and an integer kind and, in run, casts target according to kind.
 * It either hides an activity's container, switches a view group's login layout to the
 * phone-binding state, or passes a QueryInterceptorStatement to the static
 * QueryInterceptorStatement.h. If kind does not match the target's type, run throws
 * ClassCastException.
 */
package welderex.hub;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.room.QueryInterceptorStatement;

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

import com.welderex.framework.base.AppDispatcherActivity;

public final class DispatchRunnable implements Runnable
{
    /**
     * Values 0 and 1 have their own cases, and any other value runs the default branch.
     */
    public final int kind;
    public final Object target;

    public DispatchRunnable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Both views and views.container are null-checked, so running before the views exist
            // does nothing.
            default: {
                final AppDispatcherActivity activity = (AppDispatcherActivity)this.target;
                final DispatcherViews views = activity.views;
                if (views != null) {
                    final FrameLayout container = views.container;
                    if (container != null) {
                        ViewExtensions.setVisible(container, false);
                    }
                }
                return;
            }
            case 1: {
                // Looks up four children by id in this group: it hides the other-login root, shows
                // the switch-mobile-bind text, and sets the bind-phone title and the back icon.
                final View view = (ViewGroup)this.target;
                final View otherLoginRoot = view.findViewById(R.id.fl_other_login_root);
                ViewExtensions.setVisible(otherLoginRoot, false);
                final View switchMobileBind = view.findViewById(R.id.tv_switch_mobile_bind);
                ViewExtensions.setVisible(switchMobileBind, true);
                ((TextView)view.findViewById(R.id.tv_title)).setText(R.string.account_bind_phone);
                ((ImageView)view.findViewById(R.id.iv_back)).setImageResource(R.drawable.ic_account_back);
                return;
            }
            case 0:
                QueryInterceptorStatement.h((QueryInterceptorStatement)this.target);
        }
    }
}

/*
 * Runs one of three actions, chosen by key, on the object held in owner, which each branch casts
 * to the type it needs. Key 0 passes a QueryInterceptorStatement to its static i method. Key 1
 * changes views found under a ViewGroup. Any other key treats owner as a commons-lang3
 * FailableRunnable. A key paired with an owner of the wrong type throws ClassCastException when
 * run is called.
 */
package welderex.hub;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.room.QueryInterceptorStatement;

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

import org.apache.commons.lang3.Functions;

public final class RunnableTask
    implements Runnable
{

    public final int key;

    public final Object owner;

    public RunnableTask(Object owner, int key) {
        this.key = key;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (key) {
            case 0: {
                QueryInterceptorStatement.i((QueryInterceptorStatement) owner);
                break;
            }
            case 1: {
                // Switch the login header to the "bind mobile" state.
                View view = (ViewGroup) owner;
                View otherLoginRoot = view.findViewById(R.id.fl_other_login_root);
                ViewUtils.setVisible(otherLoginRoot, false);
                View switchMobileBind = view.findViewById(R.id.tv_switch_mobile_bind);
                ViewUtils.setVisible(switchMobileBind, true);
                ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.account_bind_phone);
                ((ImageView) view.findViewById(R.id.iv_back)).setImageResource(R.drawable.ic_account_back);
                break;
            }
            default: {
                // Functions.run rethrows any checked throwable from the runnable as an unchecked
                // exception, so run itself declares none.
                Functions.run((Functions.FailableRunnable<Throwable>) owner);
                break;
            }
        }
    }
}

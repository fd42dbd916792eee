/*
 * Wraps a call to AppMemberServicePolicyView.showPolicy in a Runnable so it can run later with the
 * captured view, flag and activity.
 */
package welderex.hub;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.welderex.policy.ui.AppMemberServicePolicyView;

public final class PolicyViewRunnable implements Runnable {
    public final Activity activity;
    public final int requestCode;
    public final AppMemberServicePolicyView policyView;
    public final boolean fromDevStatement;

    public PolicyViewRunnable(AppMemberServicePolicyView policyView, boolean fromDevStatement, FragmentActivity activity) {
        this.policyView = policyView;
        this.fromDevStatement = fromDevStatement;
        this.activity = activity;
        // Fixed at 10010; the constructor takes no request code.
        this.requestCode = 10010;
    }

    @Override
    public final void run() {
        AppMemberServicePolicyView.showPolicy(this.policyView, this.fromDevStatement, this.activity, this.requestCode);
    }
}

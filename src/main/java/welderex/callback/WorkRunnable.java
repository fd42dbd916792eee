/*
 * Runnable with two fixed modes set by its constructors. The policy-view constructor sets kind 0
 * and runs AppMemberServicePolicyView.bindData with the flag and activity. The Processor
 * constructor sets kind 1 and passes the generational work ID and reschedule flag to Processor.a.
 * Fields are typed Object and cast back in run.
 */
package welderex.callback;

import androidx.fragment.app.FragmentActivity;
import androidx.work.impl.Processor;
import androidx.work.impl.model.WorkGenerationalId;

import com.welderex.policy.ui.AppMemberServicePolicyView;

/** 按 kind 转发到会员服务协议视图或 {@link Processor} 的 {@link Runnable}。 */
public final class WorkRunnable implements Runnable {

  public final int kind;
  public final Object first;
  public final Object second;
  public final boolean flag;

  public WorkRunnable(AppMemberServicePolicyView view, boolean flag, FragmentActivity activity) {
    this.kind = 0;
    this.first = view;
    this.flag = flag;
    this.second = activity;
  }

  public WorkRunnable(Processor processor, WorkGenerationalId id, boolean needsReschedule) {
    this.kind = 1;
    this.first = processor;
    this.second = id;
    this.flag = needsReschedule;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        AppMemberServicePolicyView.bindData((AppMemberServicePolicyView) first, flag, (FragmentActivity) second);
        break;
      default:
        // Only the constructors set kind, so this branch runs only for instances built by the
        // Processor constructor.
        Processor.a((Processor) first, (WorkGenerationalId) second, flag);
        break;
    }
  }
}

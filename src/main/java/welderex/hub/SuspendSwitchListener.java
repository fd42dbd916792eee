/*
 * Listens to a switch on the suspend screen and writes its checked state into the activity's
 * quickSearchPref delegate.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.widget.CompoundButton;

import cn.telleto.android.digitize.module.set.ui.SuspendActivity;

import kotlin.reflect.KProperty;

public final class SuspendSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public SuspendSwitchListener(SuspendActivity suspendActivity) {
        this.activity = suspendActivity;
    }

    public final SuspendActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SuspendActivity suspendActivity = activity;
        Intrinsics.checkNotNullParameter(suspendActivity, "this$0");
        HubNotifier.INSTANCE.getClass();
        ((HubNotifier.Notifier) null).showQuickSearchNotification(suspendActivity, z);
        // Stores the new checked state through the delegate registered as the activity's first
        // property, so the preference follows the switch.
        suspendActivity.quickSearchPref.setValue(SuspendActivity.propertyDelegates[0], Boolean.valueOf(z));
    }
}

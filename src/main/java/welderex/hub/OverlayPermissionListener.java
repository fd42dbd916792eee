/*
 * Handles a switch toggle on SuspendActivity's screen for the copy-search feature. Turning it on
 * from API 23 without overlay permission unchecks scOverappCopySwitch and opens the system
 * overlay-permission page for this package instead of enabling anything; otherwise the checked
 * state goes to the service through ServiceUtil and to setCopySearchStatus.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.CompoundButton;

import cn.telleto.android.digitize.databinding.ActivityLayoutSuspendBinding;
import cn.telleto.android.digitize.module.set.ui.SuspendActivity;

import cn.telleto.android.digitize.service.ServiceUtil;

public final class OverlayPermissionListener implements CompoundButton.OnCheckedChangeListener {
    public final SuspendActivity activity;
    public final ActivityLayoutSuspendBinding binding;

    public OverlayPermissionListener(SuspendActivity suspendActivity, ActivityLayoutSuspendBinding activityLayoutSuspendBinding) {
        this.activity = suspendActivity;
        this.binding = activityLayoutSuspendBinding;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SuspendActivity suspendActivity = this.activity;
        // Fails fast with a NullPointerException if either captured object is null.
        Intrinsics.checkNotNullParameter(suspendActivity, "this$0");
        ActivityLayoutSuspendBinding activityLayoutSuspendBinding = this.binding;
        Intrinsics.checkNotNullParameter(activityLayoutSuspendBinding, "$this_with");
        if (isChecked) {
            int sdkInt = Build.VERSION.SDK_INT;
            // canDrawOverlays exists only from API 23, so older versions go straight to enabling.
            if (sdkInt >= 23 && !Settings.canDrawOverlays(suspendActivity.getApplicationContext())) {
                // Resets the switch so it does not show as enabled while permission is missing.
                activityLayoutSuspendBinding.scOverappCopySwitch.setChecked(false);
                Intent intent;
                // Both branches build the same intent with a package: URI; they differ only in
                // whether the URI is given to the constructor or set afterwards.
                if (sdkInt >= 26) {
                    intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + suspendActivity.getPackageName()));
                } else {
                    intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                    intent.setData(Uri.parse("package:" + suspendActivity.getPackageName()));
                }
                suspendActivity.startActivity(intent);
                // Nothing is sent to the service or stored on this path.
                return;
            }
            // Both branches send the service its command and store the same copy-search setting,
            // keeping the two in step.
            ServiceUtil.Companion.sendServiceCommand(suspendActivity, true);
            suspendActivity.setCopySearchStatus(true);
            return;
        }
        ServiceUtil.Companion.sendServiceCommand(suspendActivity, false);
        suspendActivity.setCopySearchStatus(false);
    }
}

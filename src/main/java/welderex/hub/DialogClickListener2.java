/*
 * Click listener that picks its behavior by kind, casting both captured objects when clicked. Kind
 * 0 puts an offline-download screen into its loading state and asks the activity for the list
 * again. Any other kind passes the dialog to an optional OK callback.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import cn.telleto.android.digitize.databinding.ActivityOfflineDownloadBinding;
import cn.telleto.android.digitize.module.set.ui.OffLineCikuDownLoadActivity;

import kotlin.reflect.KProperty;

public final class DialogClickListener2 implements View.OnClickListener {

    public final int kind;
    public final Object first;
    public final Object second;

    public DialogClickListener2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override

    public final void onClick(View view) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                ActivityOfflineDownloadBinding binding = (ActivityOfflineDownloadBinding) first;
                OffLineCikuDownLoadActivity activity = (OffLineCikuDownLoadActivity) second;
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                Intrinsics.checkNotNullParameter(activity, "");
                // Shows the progress view and hides both the list and the refresh layout before
                // requesting, so only the loading state is visible while the request runs.
                binding.rlLoadingProgress.setVisibility(View.VISIBLE);
                binding.rvOfflineDownload.setVisibility(View.GONE);
                binding.layoutRefreshData.setVisibility(View.GONE);
                activity.requestCikuList();
                return;
            default:
                ParamFunction onOkClick = (ParamFunction) first;
                AlertDialog dialog = (AlertDialog) second;
                // The dialog check runs before the callback check, so a null dialog throws even
                // when no callback was given. A null callback makes the click do nothing.
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                if (onOkClick != null) {
                    onOkClick.invoke(dialog);
                    return;
                }
                return;
        }
    }

}

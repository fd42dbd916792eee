/*
 * Dialog dismiss listener that keeps a fragment reference, but its onDismiss runs no code, so a
 * dismissal changes nothing here.
 */
package welderex.hub;

import android.content.DialogInterface;

import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskThreeFragment;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final ReadTrainTaskThreeFragment fragment;

    public DismissListener(ReadTrainTaskThreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}

/*
 * Click handler that asks the user to confirm clearing all scan history. It shows a dialog on the
 * activity's current activity with a prompt title, a confirm-clear message and a confirm button.
 * The confirm action goes to a ClearHistoryDialogAction built for the same
 * BookScanHistoryActivity, so the clearing runs only if the user confirms in the dialog.
 */
package cn.telleto.android.digitize.module.camera.ui;

import android.view.View;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.base.BaseActivity;
import cn.telleto.android.digitize.widgets.dialog.DialogFactory;

public final class ClearHistoryClickListener implements View.OnClickListener {
    public final BookScanHistoryActivity activity;

    public ClearHistoryClickListener(BookScanHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        DialogFactory.Companion companion = DialogFactory.Companion;
        BaseActivity currentActivity = this.activity.getCurrentActivity();
        Integer titleRes = Integer.valueOf(R.string.title_prompt);
        Integer messageRes = Integer.valueOf(R.string.confirm_clear_all_history);
        final BookScanHistoryActivity bookScanHistoryActivity = this.activity;
        companion.showOptionalTitleDialog(currentActivity, titleRes, messageRes, Integer.valueOf(R.string.title_confirm), null, new ClearHistoryDialogAction(bookScanHistoryActivity));
    }
}

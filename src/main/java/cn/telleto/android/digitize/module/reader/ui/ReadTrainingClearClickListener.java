/*
 * Responds to a click by opening a dialog with the title_prompt title, the read_clear_alert
 * message and a title_delete button. The stored activity both hosts the dialog and is handed to
 * the callback the dialog receives. The click itself changes no data.
 */
package cn.telleto.android.digitize.module.reader.ui;

import android.view.View;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.widgets.dialog.DialogFactory;

public final class ReadTrainingClearClickListener implements View.OnClickListener {
    public final ReadTrainingActivity activity;

    public ReadTrainingClearClickListener(ReadTrainingActivity readTrainingActivity) {
        this.activity = readTrainingActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = ReadTrainingActivity.INITIAL_STATE;
        DialogFactory.Companion companion = DialogFactory.companion;
        ReadTrainingActivity readTrainingActivity = this.activity;
        Integer valueOf = Integer.valueOf(R.string.title_prompt);
        Integer valueOf2 = Integer.valueOf(R.string.read_clear_alert);
        ReadTrainingActivity$initView$1$2$1 readTrainingActivity$initView$1$2$1 = new ReadTrainingActivity$initView$1$2$1(readTrainingActivity);
        // The callback is created anew on every click and is bound to the same activity that hosts
        // the dialog.
        DialogFactory.Companion.showOptionalTitleDialog(readTrainingActivity, valueOf, valueOf2, Integer.valueOf(R.string.title_delete), null, readTrainingActivity$initView$1$2$1);
    }
}

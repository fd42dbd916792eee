/*
 * Responds to a click by opening a confirmation dialog with the title_prompt title, the
 * confirm_clear_all_history message and a title_confirm button. The dialog is hosted by whatever
 * getCurrentActivity returns, while the confirm callback keeps the stored activity itself.
 */
package cn.telleto.android.digitize.module.robot.ui;

import android.view.View;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.base.BaseActivity;
import cn.telleto.android.digitize.widgets.dialog.DialogFactory;

/**
 * Shows a confirmation dialog on click. Any further action happens only if the dialog invokes
 * RobotChatSingleClearConfirmListener.
 */
public final class RobotChatClearClickListener implements View.OnClickListener {
    public final RobotChatSingleActivity activity;

    public RobotChatClearClickListener(RobotChatSingleActivity robotChatSingleActivity) {
        this.activity = robotChatSingleActivity;
    }

    @Override
    public final void onClick(View view) {
        DialogFactory.Companion companion = DialogFactory.Companion;
        RobotChatSingleActivity robotChatSingleActivity = this.activity;
        // The dialog's context comes from getCurrentActivity rather than from the stored field,
        // and the two need not be the same object.
        BaseActivity baseActivity = robotChatSingleActivity.getCurrentActivity();
        Integer valueOf = Integer.valueOf(R.string.title_prompt);
        Integer valueOf2 = Integer.valueOf(R.string.confirm_clear_all_history);
        // A fresh confirm listener is built on each click, holding the stored activity rather than
        // the one returned above.
        RobotChatSingleClearConfirmListener onConfirm = new RobotChatSingleClearConfirmListener(robotChatSingleActivity);
        DialogFactory.Companion.showOptionalTitleDialog(baseActivity, valueOf, valueOf2, Integer.valueOf(R.string.title_confirm), null, onConfirm);
    }
}

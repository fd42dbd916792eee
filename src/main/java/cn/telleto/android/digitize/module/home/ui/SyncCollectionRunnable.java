package cn.telleto.android.digitize.module.home.ui;

import cn.telleto.android.digitize.module.base.BaseBindingActivity;

public final class SyncCollectionRunnable implements Runnable {
    public final int type;
    public final int position;
    public final BaseBindingActivity activity;

    /**
     * The arguments come in a different order than the fields: position, activity, then type.
     */
    public SyncCollectionRunnable(int position, BaseBindingActivity activity, int type) {
        this.type = type;
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // type 0 targets MainPadActivity, any other value MainPadPanesActivity
        switch (type) {
            case 0:
                {
                    // The cast throws ClassCastException if activity is of another class, so type
                    // must match the activity passed in.
                    MainPadActivity mainPadActivity = (MainPadActivity) this.activity;
                    MainPadActivity$syncCollectionDatas$1.onSyncResult(position, mainPadActivity);
                    return;
                }
            default:
                {
                    MainPadPanesActivity mainPadPanesActivity = (MainPadPanesActivity) this.activity;
                    MainPadPanesActivity$syncCollectionDatas$1.onSyncResult(position, mainPadPanesActivity);
                    return;
                }
        }
    }
}

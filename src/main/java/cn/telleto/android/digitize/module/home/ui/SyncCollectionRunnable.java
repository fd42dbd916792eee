/*
 * Posts a collection-sync result back to a home screen activity. type selects the activity class
 * and position carries the result. For MainPadActivity the result is forwarded to onSyncResult.
 * For MainPadPanesActivity, -1 shows a syncing loading dialog, and any other position closes it
 * and signals the view model to refresh the collection words.
 */
package cn.telleto.android.digitize.module.home.ui;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.base.BaseBindingActivity;
import cn.telleto.android.digitize.module.home.vm.MainPadHomeViewModel;
import cn.telleto.android.digitize.utils.Event;

public final class SyncCollectionRunnable implements Runnable {
    public final int type;
    public final int position;
    public final BaseBindingActivity activity;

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
                    // The cast throws ClassCastException if the activity passed with type 0 is not
                    // a MainPadActivity.
                    MainPadActivity mainPadActivity = (MainPadActivity) this.activity;
                    mainPadActivity.onSyncResult(position, mainPadActivity);
                    return;
                }
            default:
                {
                    MainPadPanesActivity mainPadPanesActivity = (MainPadPanesActivity) this.activity;
                    // -1 means the sync is still running, so the loading dialog is shown instead
                    // of a refresh.
                    if (position == -1) {
                        mainPadPanesActivity.showLoadingDialog(mainPadPanesActivity.getString(R.string.collect_syncing), true);
                    } else {
                        mainPadPanesActivity.dismissLoadingDialog();
                        // postValue hands the Event to LiveData observers on the main thread,
                        // whatever thread run is on.
                        mainPadPanesActivity.getViewModel(MainPadHomeViewModel.class).getCollectionWords().postValue(new Event<>(1));
                    }
                    return;
                }
        }
    }
}

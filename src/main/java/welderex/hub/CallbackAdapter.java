/*
 * Implements three single-method callback interfaces in one class, and each method casts the
 * stored target to the type it expects. attachCompleter picks its delegate by mode, while
 * onConfigureTab and onCompletion ignore mode. Calling a method whose target is of another type
 * throws ClassCastException.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import cn.telleto.android.digitize.module.lesson.ui.StudyWordsIndexActivity;

import com.aliyun.player.IPlayer;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welderex.log.api.WelderexLogApi;

/**
 * 
 * Function interface adapters
 */

public final class CallbackAdapter implements
        CallbackToFutureAdapter.Resolver,
        TabLayoutMediator.TabConfigurationStrategy,
        IPlayer.OnCompletionListener
 {
    /**
     * Selects the attachCompleter branch: 0 uses the camera control target, and any other value
     * uses the SurfaceHolder2 target.
     */
    public final int mode;
    public final Object target;

    public CallbackAdapter(Object target, int mode){
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer)
    {
        switch(this.mode){
            case 0:
                return Camera2CameraControl.h((Camera2CameraControl)this.target, completer);
            default:
                return Futures.a((SurfaceHolder2)this.target, completer);
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position){
        // ** For 'StudyWordsIndexActivity'
        StudyWordsIndexActivity activity = (StudyWordsIndexActivity)this.target;
        int defaultIndex = StudyWordsIndexActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        String[] tabTitles = activity.tabTitles;
        // Tab text comes from the activity's title array at the tab's position; a null array
        // leaves the tab text null.
        tab.setText(tabTitles == null ? null : tabTitles[position]);
    }

    @Override
    public final void onCompletion(){
        // ** For 'VideoPlayerHelper'
        VideoPlayerHelper playerHelper = (VideoPlayerHelper)this.target;
        Intrinsics.checkNotNullParameter(playerHelper, "this$0");
        WelderexLogApi aliLogApi = WelderexLogApi.INSTANCE;
        String loggerTag = playerHelper.getTag();
        StringBuilder sb = new StringBuilder("onCompletion() duration=");
        IPlayer aliPlayer = playerHelper.player;
        // Logs the player's duration, or the text null when the helper has no player.
        aliLogApi.info(loggerTag, sb.append(aliPlayer != null ? Long.valueOf(aliPlayer.getDuration()) : null).toString());
        // Notifies each registered listener in list order; a null listener list skips
        // notification.
        if (playerHelper.listeners != null) {
            for (PlayerListener playerListener : playerHelper.listeners) {
                playerListener.onCompletion();
            }
        }
    }
}

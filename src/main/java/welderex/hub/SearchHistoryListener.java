/*
 * One listener type that serves two roles by casting its owner. As a NestedScrollView scroll
 * listener, the owner must be a SearchEnglishV5HistoryFragment; as a player state listener, it
 * must be a PlayerStateHolder. Each instance therefore works in one role only, and the other
 * callback throws ClassCastException.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import cn.telleto.android.digitize.module.dict.ui.SearchEnglishV5HistoryFragment;
import cn.telleto.android.digitize.module.dict.ui.WordSearchV5Activity;

import com.aliyun.player.IPlayer;
import com.welderex.log.api.WelderexLogApi;

public final class SearchHistoryListener implements NestedScrollView.OnScrollChangeListener, IPlayer.OnStateChangedListener {

    public final Object owner;


    public SearchHistoryListener(Object obj) {
        this.owner = obj;
    }

    @Override
    public final void onScrollChange(NestedScrollView v, int i, int i2, int i3, int i4) {
        SearchEnglishV5HistoryFragment fragment;
        fragment = (SearchEnglishV5HistoryFragment) this.owner;
        int i5 = SearchEnglishV5HistoryFragment.FIRST_PAGE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(v, "v");
        // i2 and i4 are the new and old vertical scroll positions, so only vertical movement
        // passes this check.
        if (i2 != i4) {
            FragmentActivity it = fragment.getActivity();
            if ((it instanceof WordSearchV5Activity ? (WordSearchV5Activity) it : null) != null) {
            }
        }
    }

    @Override
    public final void onStateChanged(int i) {
        PlayerStateHolder playerStateHolder = (PlayerStateHolder) this.owner;
        Intrinsics.checkNotNullParameter(playerStateHolder, "this$0");
        WelderexLogApi.INSTANCE.debug(playerStateHolder.getLogTag(), "onStateChanged() newState=" + i);
        // Keeps only the latest state on the holder, after logging it.
        playerStateHolder.playState = i;
    }
}

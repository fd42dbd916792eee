/*
 * Implements two unrelated callbacks, and the meaning of content and owner depends on which one is
 * used. As a player prepared listener, content is a VideoPlayerWrapper and owner is an AliPlayer.
 * As a tab configuration strategy, content is a FuluContentInfo and owner is a
 * DiscriminationListFragment. Invoking a callback with the other pair of objects fails on the
 * cast.
 */
package welderex.hub;

import cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationListFragment;
import cn.telleto.android.digitize.pojo.FuluContentInfo;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welderex.log.api.WelderexLogApi;

import java.util.Iterator;
import java.util.List;

public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy, IPlayer.OnPreparedListener {
    public final Object content;

    public final Object owner;

    public TabConfigurator(Object content, Object owner) {
        this.content = content;
        this.owner = owner;
    }

    @Override // com.aliyun.player.IPlayer.OnPreparedListener
    public final void onPrepared() {
        VideoPlayerWrapper wrapper = (VideoPlayerWrapper) this.content;
        IPlayer player = (AliPlayer) this.owner;
        ParamChecks.checkNotNull(wrapper, "this$0");
        ParamChecks.checkNotNull(player, "$this_apply");
        WelderexLogApi.INSTANCE.debug(wrapper.getLogTag(), "onPrepared()");
        VideoPlayerWrapper.PlayerCallback playerCallback = wrapper.listener;
        if (playerCallback != null) {
            playerCallback.onPrepared();
        }
        // The current VOD track is read before the scan so it can serve as a fallback.
        TrackInfo currentTrack = player.currentTrack(TrackInfo.Type.TYPE_VOD);
        MediaInfo mediaInfo = player.getMediaInfo();
        if (mediaInfo != null) {
            // Picks the first track whose vodDefinition matches "SD". If the scan finds none,
            // trackInfo ends as null.
            Iterator<TrackInfo> it = mediaInfo.getTrackInfos().iterator();
            TrackInfo trackInfo;
            while (true) {
                if (!it.hasNext()) {
                    trackInfo = null;
                    break;
                }
                trackInfo = it.next();
                // Prefer the standard-definition track
                if (StringMatch.equals("SD", trackInfo.vodDefinition, true)) {
                    break;
                }
            }
            // With no SD track, the current track is used. If that is also null, no track is
            // selected.
            if (trackInfo == null) {
                trackInfo = currentTrack;
            }
            if (trackInfo != null) {
                player.selectTrack(trackInfo.index);
            }
        }
        player.getMediaInfo();
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        DiscriminationListFragment fragment = (DiscriminationListFragment) this.owner;
        ParamChecks.checkNotNull(fragment, "this$0");
        FuluContentInfo fuluContentInfo = (FuluContentInfo) this.content;
        ParamChecks.checkNotNull(tab, "tab");
        List<String> list = fuluContentInfo.getList();
        // A null list gives a null title. A position past the end of the list throws.
        String str = list == null ? null : list.get(position);
        tab.setText(str);
        if (str == null) {
            return;
        }
        // The raw string set above is replaced by titleMap's entry for it. For example, list
        // ["a","b"] at position 1 shows titleMap.get("b").
        tab.setText((CharSequence) fragment.getViewModel().titleMap.get(str));
    }
}

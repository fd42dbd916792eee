/*
 * Item-child click handler for the microlesson list. When the clicked child is the search icon and
 * the adapter item is a VideoMicrolessonContentInfo, it opens the word page for the item's parent
 * uwid with a fixed gtype.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.home.ui.VideoMicrolessonActivity;
import cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo;
import cn.telleto.android.digitize.pojo.WordExtraInfo;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public final class VideoMicrolessonItemClickListener implements OnItemChildClickListener
{
    public final VideoMicrolessonActivity activity;

    public VideoMicrolessonItemClickListener(final VideoMicrolessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
        final VideoMicrolessonActivity activity = this.activity;
        final Object item = adapter.getItem(position);
        VideoMicrolessonContentInfo videoMicrolessonContentInfo;
        // Items of any other type become null instead of causing a cast failure, and the check
        // below then skips them.
        if (item instanceof VideoMicrolessonContentInfo) {
            videoMicrolessonContentInfo = (VideoMicrolessonContentInfo)item;
        }
        else {
            videoMicrolessonContentInfo = null;
        }
        // Clicks on any other child view do nothing; both the id test and the null test must pass.
        if (view.getId() == R.id.iv_search && videoMicrolessonContentInfo != null) {
            final WordExtraInfo info = new WordExtraInfo(videoMicrolessonContentInfo.getParentUwid());
            // The gtype is a fixed string set on every request opened from this list.
            info.setGtype("10035");
            activity.openWordPageWithInfo(info);
        }
    }
}

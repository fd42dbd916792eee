/*
 * Click handler for a robot chat row that first rebuilds the entry's text and then rebinds the row
 * if a quota check passes. When the entry has a non-empty geshi list and search key, its text
 * becomes HTML links, one per result word, wrapped in a font tag. Each click reveals up to four
 * more links than the stored show count and writes the new count back. It then calls
 * checkAndConsumeQuota on the view model; only when that returns true is the entry stored at the
 * holder's position and the row rebound. The text is rewritten before the check, so it stays
 * changed even when the check returns false.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.module.robot.adapter.RobotChatListAdapter;
import cn.telleto.android.digitize.module.robot.vm.RobotViewModel;
import cn.telleto.android.digitize.pojo.ChatRobotInfo;
import cn.telleto.android.digitize.pojo.RobotChatEntity;
import cn.telleto.android.digitize.pojo.RobotSearchResultInfo;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Collection;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class RobotChatClickListener implements View.OnClickListener {
    public final RobotChatListAdapter adapter;
    public final ChatRobotInfo info;
    public final BaseViewHolder holder;

    public RobotChatClickListener(RobotChatListAdapter adapter, ChatRobotInfo info, BaseViewHolder holder) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        RobotChatListAdapter listAdapter = adapter;
        Intrinsics.checkNotNullParameter(listAdapter, "this$0");
        RecyclerView.ViewHolder viewHolder = holder;
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");

        RobotViewModel robotViewModel = listAdapter.viewModel;
        RobotChatEntity chatInfo = info;

        if (chatInfo != null) {
            Collection<RobotSearchResultInfo> resultList = chatInfo.getGeshiList();
            if (resultList != null && !resultList.isEmpty()) {
                String searchKey = chatInfo.getSearchKey();
                if (searchKey != null && searchKey.length() != 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("<font color='#222222'>");
                    String searchKey2 = chatInfo.getSearchKey();
                    Intrinsics.checkNotNull(searchKey2);
                    // number of words per line depends on the search key length
                    int spanCount;
                    if (searchKey2.length() == 2) {
                        spanCount = 5;
                    } else {
                        String searchKey3 = chatInfo.getSearchKey();
                        Intrinsics.checkNotNull(searchKey3);
                        if (searchKey3.length() == 3) {
                            spanCount = 4;
                        } else {
                            spanCount = 3;
                        }
                    }
                    int i = 0;
                    List<RobotSearchResultInfo> geshiList = chatInfo.getGeshiList();
                    if (geshiList == null) {
                        // Falls back to an empty list if the geshi list is null on this second
                        // read.
                        geshiList = (List) EmptyList.INSTANCE;
                    }
                    for (RobotSearchResultInfo entry : geshiList) {
                        sb.append("<a href=");
                        sb.append(entry.getUwid());
                        sb.append(">");
                        sb.append(entry.getWord());
                        sb.append("</a>&emsp;");
                        i++;
                        // Links are added until i reaches showCount+4 or the end of the list, and
                        // then i becomes the new show count. Example: with 10 results and a show
                        // count of 0, clicks give 4, then 8, then 10 links. A line break follows
                        // every spanCount-th link, but only when more links follow.
                        if (i < chatInfo.getShowCount() + 4) {
                            List<RobotSearchResultInfo> geshiList2 = chatInfo.getGeshiList();
                            if (i < (geshiList2 != null ? geshiList2.size() : 0)) {
                                if (i % spanCount == 0) {
                                    sb.append("<br>");
                                }
                                continue;
                            }
                        }
                        chatInfo.setShowCount(i);
                        break;
                    }
                    sb.append("</font>");
                    chatInfo.setChatTextContent(sb.toString());
                }
            }
        }

        if (chatInfo != null) {
            Context context = listAdapter.getContext();
            // The adapter's context is passed as a CoroutineScope only if it is one, and null
            // otherwise. The key argument is the search key with a fixed "7" prefix.
            boolean result = robotViewModel.checkAndConsumeQuota(
                    context instanceof CoroutineScope ? (CoroutineScope) context : null, chatInfo.getChatType(),
                    "7" + chatInfo.getSearchKey()
            );
            if (result) {
                listAdapter.setData(viewHolder.getBindingAdapterPosition(), chatInfo);
                listAdapter.notifyItemChanged(viewHolder.getBindingAdapterPosition());
            }
        }
    }
}

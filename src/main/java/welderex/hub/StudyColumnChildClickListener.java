/*
 * Handles taps on the move-up, move-down and add buttons inside study column rows. The adapter's
 * flat list holds group titles, each followed by its column rows. A move copies that list, cuts
 * out the clicked title with its sub items and splices the group back before the previous title or
 * after the next title's group. It then pushes the copy to the adapter with setNewInstance and
 * saves the order through the fragment. The add button instead passes the clicked column's info
 * and position to the fragment's toggle.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import cn.telleto.android.digitize.module.home.adapter.StudyColumnAdapter;
import cn.telleto.android.digitize.module.home.column.StudyColumnFragment;
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean;
import cn.telleto.android.digitize.pojo.HomeModuleInfo;
import cn.telleto.android.digitize.pojo.HomeModuleTitleBean;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.welderex.log.api.WelderexLogApi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class StudyColumnChildClickListener implements OnItemChildClickListener {
    public final StudyColumnFragment fragment;

    public StudyColumnChildClickListener(StudyColumnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        StudyColumnFragment.Companion companion = StudyColumnFragment.Companion;
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "view");
        WelderexLogApi welderexLogApi = WelderexLogApi.INSTANCE;
        // Every tap is logged with its position before dispatching on the button id.
        welderexLogApi.info(fragment.getLogTag(), "position = " + position);
        int id = view.getId();
        if (id == R.id.iv_move_up) {
            String logTag = fragment.getLogTag();
            StringBuilder sb = StringBuilderFactory.create("position = ", position, " size = ");
            BaseQuickAdapter adapter = fragment.adapter;
            List data;
            // Size is null when the adapter or its data is missing; it is logged only, not used in
            // the move.
            Integer size = (adapter != null && (data = adapter.getData()) != null) ? data.size() : null;
            welderexLogApi.info(logTag, sb.append(size).toString());
            // A tap at position 1 does nothing, since there is no earlier group to swap with.
            int i = position - 1;
            if (i != 0) {
                BaseQuickAdapter adapter2 = fragment.adapter;
                // Without an adapter or data nothing moves and nothing is saved.
                if (adapter2 != null && adapter2.getData() != null) {
                    // Works on a copy so the adapter's own list stays untouched until
                    // setNewInstance replaces it.
                    ArrayList<MultiItemEntity> arrayList = new ArrayList<>();
                    BaseQuickAdapter adapter3 = fragment.adapter;
                    List allData = adapter3 != null ? adapter3.getData() : null;
                    Intrinsics.checkNotNull(allData);
                    arrayList.addAll((Collection) allData);
                    BaseQuickAdapter adapter4 = fragment.adapter;
                    List data2;
                    MultiItemEntity entity = (adapter4 != null && (data2 = adapter4.getData()) != null) ? (MultiItemEntity) data2.get(position) : null;
                    HomeModuleTitleBean movedTitle = entity instanceof HomeModuleTitleBean ? (HomeModuleTitleBean) entity : null;
                    // Only title rows move groups; a tap on a column row falls through without
                    // changes.
                    if (movedTitle != null) {
                        // Find the previous group title
                        for (; -1 < i; i--) {
                            // Scans backward from position - 1 and sets position to the nearest
                            // title above. If none is found, position stays at the clicked title.
                            BaseQuickAdapter adapter5 = fragment.adapter;
                            List data3;
                            MultiItemEntity candidate = (adapter5 != null && (data3 = adapter5.getData()) != null) ? (MultiItemEntity) data3.get(i) : null;
                            if (candidate instanceof HomeModuleTitleBean) {
                                position = i;
                                break;
                            }
                        }
                        BaseQuickAdapter adapter6 = fragment.adapter;
                        MultiItemEntity item = adapter6 != null ? (MultiItemEntity) adapter6.getItem(position) : null;
                        HomeModuleTitleBean previousTitle = item instanceof HomeModuleTitleBean ? (HomeModuleTitleBean) item : null;
                        // A group cannot be moved above the daily group
                        if (Intrinsics.areEqual(previousTitle != null ? previousTitle.getCategoryname() : null, "daily")) {
                            return;
                        }
                        // Example: in [A,a1,B,b1,C,c1,c2], tapping C at 4 finds B at 2; removing
                        // C, c1 and c2 leaves [A,a1,B,b1], and inserting at 2 gives
                        // [A,a1,C,c1,c2,B,b1]. Indices before the moved group do not shift on
                        // removal, so position is still valid.
                        arrayList.remove(movedTitle);
                        Iterable<HomeModuleColumnBean> subItems = (Iterable) movedTitle.getSubItems();
                        // Null sub items are filtered out before removal, but the unfiltered list
                        // is reinserted at 582.
                        ArrayList nonNullSubItems = new ArrayList<>();
                        for (HomeModuleColumnBean subItem : subItems) {
                            if (subItem != null) {
                                nonNullSubItems.add(subItem);
                            }
                        }
                        arrayList.removeAll(nonNullSubItems);
                        arrayList.add(position, movedTitle);
                        position++;
                        arrayList.addAll(position, (Collection) movedTitle.getSubItems());
                        StudyColumnAdapter studyColumnAdapter = fragment.adapter;
                        if (studyColumnAdapter != null) {
                            studyColumnAdapter.setNewInstance(arrayList);
                        }
                        // Saved even when no earlier title was found and the order came out
                        // unchanged.
                        fragment.saveStructSort2();
                        return;
                    }
                }
            }
        } else if (id == R.id.iv_move_bottom) {
            String logTag = fragment.getLogTag();
            StringBuilder sb = StringBuilderFactory.create("position = ", position, " size = ");
            BaseQuickAdapter adapter = fragment.adapter;
            List data;
            Integer size = (adapter != null && (data = adapter.getData()) != null) ? data.size() : null;
            welderexLogApi.info(logTag, sb.append(size).toString());
            BaseQuickAdapter adapter2 = fragment.adapter;
            int nextSubItemCount = 0;
            List data2;
            // With no data the limit becomes -2. Otherwise a tap at size - 2, the second-to-last
            // row, is ignored.
            int limit = (adapter2 != null && (data2 = adapter2.getData()) != null) ? data2.size() : 0;
            limit -= 2;
            if (position != limit) {
                BaseQuickAdapter adapter3 = fragment.adapter;
                if (adapter3 != null && adapter3.getData() != null) {
                    ArrayList<MultiItemEntity> arrayList = new ArrayList<>();
                    BaseQuickAdapter adapter4 = fragment.adapter;
                    List allData = adapter4 != null ? adapter4.getData() : null;
                    Intrinsics.checkNotNull(allData);
                    arrayList.addAll((Collection) allData);
                    BaseQuickAdapter adapter5 = fragment.adapter;
                    List data3;
                    MultiItemEntity entity = (adapter5 != null && (data3 = adapter5.getData()) != null) ? (MultiItemEntity) data3.get(position) : null;
                    HomeModuleTitleBean movedTitle = entity instanceof HomeModuleTitleBean ? (HomeModuleTitleBean) entity : null;
                    // Only title rows move; other rows fall through without changes.
                    if (movedTitle != null) {
                        int next = position + 1;
                        BaseQuickAdapter adapter6 = fragment.adapter;
                        List data4;
                        Integer count = (adapter6 != null && (data4 = adapter6.getData()) != null) ? data4.size() : null;
                        Intrinsics.checkNotNull(count);
                        int total = count;
                        // Find the next group title
                        while (true) {
                            // If no title follows, next is reset to position and the list is
                            // pushed back and saved unchanged.
                            if (next >= total) {
                                next = position;
                                break;
                            }
                            BaseQuickAdapter adapter7 = fragment.adapter;
                            List data5;
                            MultiItemEntity candidate = (adapter7 != null && (data5 = adapter7.getData()) != null) ? (MultiItemEntity) data5.get(next) : null;
                            if (candidate instanceof HomeModuleTitleBean) {
                                break;
                            }
                            next++;
                        }
                        BaseQuickAdapter adapter8 = fragment.adapter;
                        List data6;
                        // Reads the row at next, which is either the next group's title or the
                        // clicked title itself.
                        MultiItemEntity nextEntity = (adapter8 != null && (data6 = adapter8.getData()) != null) ? (MultiItemEntity) data6.get(next) : null;
                        HomeModuleTitleBean nextTitle = null;
                        if (nextEntity instanceof HomeModuleTitleBean) {
                            nextTitle = (HomeModuleTitleBean) nextEntity;
                        }
                        if (next != position) {
                            arrayList.remove(movedTitle);
                            arrayList.removeAll((Collection) movedTitle.getSubItems());
                            List<HomeModuleColumnBean> subItems;
                            int nextSize = (nextTitle != null && (subItems = nextTitle.getSubItems()) != null) ? subItems.size() : 0;
                            // Indices assume the next group's rows are exactly its sub items.
                            // Example: in [A,a1,B,b1,b2,C,c1], tapping B at 2 finds C at 5 with 1
                            // sub item; after removal the list is [A,a1,C,c1], B goes to 2+1+1=4
                            // and its items to 5, giving [A,a1,C,c1,B,b1,b2].
                            arrayList.add(nextSize + position + 1, movedTitle);
                            if (nextTitle != null) {
                                List<HomeModuleColumnBean> subItems2 = nextTitle.getSubItems();
                                if (subItems2 != null) {
                                    nextSubItemCount = subItems2.size();
                                }
                            }
                            // Two past the next group's sub items: one slot for that group's title
                            // and one for the moved title just inserted.
                            arrayList.addAll(position + nextSubItemCount + 2, (Collection) movedTitle.getSubItems());
                        }
                        StudyColumnAdapter studyColumnAdapter = fragment.adapter;
                        if (studyColumnAdapter != null) {
                            studyColumnAdapter.setNewInstance(arrayList);
                        }
                        fragment.saveStructSort2();
                        return;
                    }
                }
            }
        } else if (id == R.id.iv_add_study_column) {
            BaseQuickAdapter adapter = fragment.adapter;
            List data;
            // Passes null info when the tapped row is not a column bean; the position is passed
            // through unchanged either way.
            MultiItemEntity entity = (adapter != null && (data = adapter.getData()) != null) ? (MultiItemEntity) data.get(position) : null;
            HomeModuleColumnBean columnBean = entity instanceof HomeModuleColumnBean ? (HomeModuleColumnBean) entity : null;
            HomeModuleInfo.HomeModuleIntroInfo columnInfo = null;
            if (columnBean != null) {
                columnInfo = columnBean.getColumnInfo();
            }
            fragment.toggleColumn(columnInfo, position);
        }
    }
}

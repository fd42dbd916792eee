/*
 * Handles taps on course list items by reading the tapped entry from the adapter's data and taking
 * the id of its data item. It then asks the owning activity to play or buy that lesson, always
 * passing Boolean.FALSE as the second argument.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import cn.telleto.android.digitize.module.home.ui.HomeModuleWanXianChuActivity;
import cn.telleto.android.digitize.pojo.CourseContentBean;
import cn.telleto.android.digitize.pojo.CourseContentDataInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public final class CourseItemClickListener implements OnItemClickListener {
    public final HomeModuleWanXianChuActivity activity;

    public CourseItemClickListener(HomeModuleWanXianChuActivity homeModuleWanXianChuActivity) {
        this.activity = homeModuleWanXianChuActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        int zeroValue = HomeModuleWanXianChuActivity.zeroValue;
        HomeModuleWanXianChuActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        List data = adapter.getData();
        String id = null;
        // A null data list yields a null entry, while a position outside the list throws from get.
        Object orNull = data != null ? data.get(i) : null;
        // Any entry that is not a CourseContentBean, or that has no data item, leaves id null.
        CourseContentBean courseContentBean = orNull instanceof CourseContentBean ? (CourseContentBean) orNull : null;
        if (courseContentBean != null) {
            CourseContentDataInfo dataItem = courseContentBean.getDataItem();
            if (dataItem != null) {
                id = dataItem.getId();
            }
        }
        // The activity is called even when id is null, so playOrPurchaseLesson must cope with a
        // missing id.
        this$0.playOrPurchaseLesson(id, Boolean.FALSE);
    }
}

/*
 * Handles child-view clicks on the course list of HomeModuleWanXianChuActivity. Only clicks on the
 * ll_calligraphy_play view act: the clicked row's course id is passed to playOrPurchaseLesson with
 * Boolean.FALSE.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.home.ui.HomeModuleWanXianChuActivity;
import cn.telleto.android.digitize.pojo.CourseContentBean;
import cn.telleto.android.digitize.pojo.CourseContentDataInfo;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.List;

public final class WanXianChuItemClickListener implements OnItemChildClickListener {
    public final HomeModuleWanXianChuActivity activity;

    public WanXianChuItemClickListener(HomeModuleWanXianChuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        int n = HomeModuleWanXianChuActivity.zeroValue;
        HomeModuleWanXianChuActivity activity = this.activity;
        if (view.getId() == R.id.ll_calligraphy_play) {
            List data = baseQuickAdapter.getData();
            String id = null;
            // A position outside the data list throws from get, and a null list leaves id null.
            Object obj = data != null ? data.get(i) : null;
            // A row that is not a CourseContentBean, or has no data item, still reaches
            // playOrPurchaseLesson, with a null id.
            CourseContentBean courseContentBean = obj instanceof CourseContentBean ? (CourseContentBean) obj : null;
            if (courseContentBean != null) {
                CourseContentDataInfo dataItem = courseContentBean.getDataItem();
                if (dataItem != null) {
                    id = dataItem.getId();
                }
            }
            activity.playOrPurchaseLesson(id, Boolean.FALSE);
        }
    }
}

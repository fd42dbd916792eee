/*
 * Click handler for a VIP payment fragment that either opens the account module or, when a return
 * target is set, plays a lesson in the hosting course activity. The lesson id comes from the first
 * chapter item's first sub entry, and any missing link in that chain leaves the id null.
 */
package welderex.callback;

import android.view.View;

import cn.telleto.android.digitize.app.BaseApplication;
import cn.telleto.android.digitize.module.auth.ui.StudyVipPaymentFragment;
import cn.telleto.android.digitize.module.home.ui.HomeModuleWanXianChuActivity;
import cn.telleto.android.digitize.pojo.CourseContentBean;
import cn.telleto.android.digitize.pojo.CourseContentDataInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class StudyVipClickListener implements View.OnClickListener {

    // 0 opens the account screen, otherwise returns to the course page
    public final int kind;

    public final StudyVipPaymentFragment fragment;

    public StudyVipClickListener(StudyVipPaymentFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {

            case 0: {
                BaseApplication.Companion.getClass();
                // openAccountModule receives the fragment's current activity and null for its
                // other three arguments.
                BaseApplication.Companion.getApplication();
                BaseApplication.openAccountModule(this.fragment.getActivity(), null, null, null);
                return;
            }

            default: {
                StudyVipPaymentFragment fragment = this.fragment;
                StudyVipPaymentFragment.OnCommitClickListener returnTarget = fragment.getReturnTarget();
                // The return target is only checked for null, never called; without one the click
                // does nothing.
                if (returnTarget != null) {
                    boolean isBought = fragment.isBought();
                    // The fragment must be hosted by HomeModuleWanXianChuActivity, or this cast
                    // throws; a detached fragment's null activity would fail at getChapterAdapter.
                    HomeModuleWanXianChuActivity activity = (HomeModuleWanXianChuActivity) fragment.getActivity();
                    BaseQuickAdapter baseQuickAdapter = activity.getChapterAdapter();
                    List data;
                    // An absent adapter, null data or an empty list all give null here, and a
                    // first item of another type is dropped by the check below.
                    MultiItemEntity multiItemEntity = (baseQuickAdapter != null && (data = baseQuickAdapter.getData()) != null) ? (MultiItemEntity) CollectionsKt.firstOrNull(data) : null;
                    if (!(multiItemEntity instanceof CourseContentBean)) {
                        multiItemEntity = null;
                    }
                    CourseContentBean courseContentBean = (CourseContentBean) multiItemEntity;
                    String id = null;
                    if (courseContentBean != null) {
                        CourseContentDataInfo dataItem = courseContentBean.getDataItem();
                        if (dataItem != null) {
                            List subid = dataItem.getSubid();
                            if (subid != null) {
                                CourseContentDataInfo courseContentDataInfo = (CourseContentDataInfo) CollectionsKt.firstOrNull(subid);
                                if (courseContentDataInfo != null) {
                                    id = courseContentDataInfo.getId();
                                }
                            }
                        }
                    }
                    // Called even when id is null, for example when the first course item has no
                    // sub entries; isBought was read before the lookup.
                    activity.playLesson(id, isBought);
                    return;
                }
                return;
            }
        }
    }
}

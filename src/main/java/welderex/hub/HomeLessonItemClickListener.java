/*
 * Handles item clicks in the home lesson list. In edit mode it flips the clicked item's checked
 * flag and redraws that row. Otherwise it opens the home module named by the item's dtype. The
 * item comes from the adapter's data list at the clicked position and is used only if it is a
 * HomeModuleIntroInfo. Any other item gets no change in edit mode, only the row refresh, and opens
 * nothing otherwise.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import cn.telleto.android.digitize.module.base.BaseActivity;
import cn.telleto.android.digitize.module.home.ui.HomeLessonListActivity;
import cn.telleto.android.digitize.pojo.HomeModuleInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public final class HomeLessonItemClickListener implements OnItemClickListener {

    /**
     * Its isEditing flag picks the branch on each click, and it is the activity passed on when a
     * module is resolved.
     */
    public final HomeLessonListActivity activity;

    public HomeLessonItemClickListener(final HomeLessonListActivity a) {
        this.activity = a;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int i = HomeLessonListActivity.zeroIndex;
        HomeLessonListActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        List data = adapter.getData();
        // A null data list gives a null item here, and both branches then treat the item as
        // absent.
        Object item = data != null ? data.get(position) : null;
        HomeModuleInfo.HomeModuleIntroInfo homeModuleIntroInfo = item instanceof HomeModuleInfo.HomeModuleIntroInfo ? (HomeModuleInfo.HomeModuleIntroInfo) item : null;
        if (this$0.isEditing) {
            // in edit mode a click toggles the item's checked state
            boolean checked = homeModuleIntroInfo != null ? homeModuleIntroInfo.getChecked() : false;
            if (homeModuleIntroInfo != null) {
                homeModuleIntroInfo.setChecked(!checked);
            }
            // Called even when the item is not a HomeModuleIntroInfo, so the row is redrawn
            // whatever the item was.
            adapter.notifyItemChanged(position);
        } else {
            String dtype = homeModuleIntroInfo != null ? homeModuleIntroInfo.getDtype() : null;
            // A null or empty dtype means the click opens nothing.
            if (dtype != null && dtype.length() != 0) {
                BaseActivity.resolveHomeModuleQuietly(this$0, homeModuleIntroInfo != null ? homeModuleIntroInfo.getDtype() : null, "0", 8);
            }
        }

    }
}

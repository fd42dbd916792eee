/*
 * Handles a click with one of three actions, chosen by the type given at construction; owner and
 * extra hold the objects that action needs. Type 0 passes the click to a BaseBindingAdapter's item
 * listener with the holder's position. Type 1 captures a calligraphy layout as a bitmap and opens
 * a share dialog for it. Any other type navigates from the word-card pager to the plain word
 * screen. The casts in onClick require owner and extra to match the type; a mismatch throws
 * ClassCastException when the click arrives.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.databinding.ActivityModuleCalligraphyBinding;
import cn.telleto.android.digitize.databinding.FragmentSchoolBookCardsPagerBinding;
import cn.telleto.android.digitize.module.base.fragment.BaseFragment;
import cn.telleto.android.digitize.module.home.ui.HomeModuleWanXianChuActivity;
import cn.telleto.android.digitize.module.lesson.ui.SchoolBookWordCardsPagerFragment;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

public final class ActionClickListener3 implements View.OnClickListener {

    /**
     * Picks the branch in onClick: only 0 and 1 are matched explicitly, and every other value,
     * negative ones included, takes the navigation branch.
     */
    public final int type;

    public final Object owner;

    public final Object extra;

    public ActionClickListener3(int type, Object owner, Object extra) {
        this.type = type;
        this.owner = owner;
        this.extra = extra;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final int i = this.type;
        switch (i) {
            case 0:
                BaseBindingAdapter adapter = (BaseBindingAdapter) this.owner;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.extra;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // With no item listener set, the click is consumed and nothing happens.
                if (adapter.getItemClickListener() != null) {
                    // The position is read at click time, so it reflects moves made after binding;
                    // RecyclerView returns NO_POSITION (-1) if the holder is no longer in the
                    // adapter.
                    int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    adapter.getItemClickListener().onItemClick(absoluteAdapterPosition, view);
                    break;
                }
                break;
            case 1:
                final HomeModuleWanXianChuActivity homeModuleWanXianChuActivity = (HomeModuleWanXianChuActivity) this.owner;
                ActivityModuleCalligraphyBinding calligraphyBinding = (ActivityModuleCalligraphyBinding) this.extra;
                Intrinsics.checkNotNullParameter(homeModuleWanXianChuActivity, "this$0");
                Intrinsics.checkNotNullParameter(calligraphyBinding, "$this_with");
                // Only calligraphyDetailRoot and its children are drawn into the bitmap, so views
                // outside it are not in the shared image.
                Bitmap bitmapCaptureView = BitmapCaptureHelper.Utils.INSTANCE.captureView(calligraphyBinding.calligraphyDetailRoot);
                ActivityHelper.Dialogs.getClass();
                ActivityHelper.Dialogs.showShareContent(homeModuleWanXianChuActivity, "d", bitmapCaptureView);
                break;
            default:
                final BaseFragment pagerFragment = (SchoolBookWordCardsPagerFragment) this.owner;
                final FragmentSchoolBookCardsPagerBinding pagerBinding = (FragmentSchoolBookCardsPagerBinding) this.extra;
                Intrinsics.checkNotNullParameter(pagerFragment, "this$0");
                Intrinsics.checkNotNullParameter(pagerBinding, "$this_apply");
                // The pager's current page index is sent under "extra_pos", so a click while page
                // 3 is shown passes 3 to the plain word screen; no nav options are given.
                ViewUtils2Kt.navigateSafely(NavHostFragment.findNavController(pagerFragment), R.id.action_schoolBookWordCardsPagerFragment_to_schoolBookWordPlainFragment, BundleKt.bundleOf(new kotlin.Pair("extra_pos", Integer.valueOf(pagerBinding.rvBookCards.getCurrentItem()))), null, 500L);
                break;
        }
    }
}

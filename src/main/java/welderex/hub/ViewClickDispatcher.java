/*
 * Click listener with two behaviours chosen by kind, with target and argument cast to that
 * branch's types on each click. Kind 0 captures the content area of the book-activation web page
 * as a bitmap and opens the share dialog with it. Any other kind opens word search with a
 * clip-reveal animation from the centre of the home screen's search bar. The constructor must pair
 * each kind with objects of matching types, or the click throws ClassCastException.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import cn.telleto.android.digitize.databinding.ActivityCleanWebviewBinding;
import cn.telleto.android.digitize.databinding.FragmentHomeMainV6LayoutBinding;
import cn.telleto.android.digitize.module.camera.ui.BookActivateWebActivity;
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity;
import cn.telleto.android.digitize.module.home.ui.HomeMainFragmentV6;

import kotlin.reflect.KProperty;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final Object argument;
    public final int kind;
    public final Object target;

    /**
     * The argument order is (kind, target, argument).
     */
    public ViewClickDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                BookActivateWebActivity bookActivateWebActivity = (BookActivateWebActivity) obj2;
                ActivityCleanWebviewBinding activityCleanWebviewBinding = (ActivityCleanWebviewBinding) obj;
                int i2 = BookActivateWebActivity.INITIAL_FLAG;
                // Each check throws NullPointerException, naming the parameter, if its object is
                // null.
                Intrinsics.checkNotNullParameter(bookActivateWebActivity, "this$0");
                Intrinsics.checkNotNullParameter(activityCleanWebviewBinding, "$this_with");
                ActivityHelper.Dialogs activityHelperHolder = ActivityHelper.Dialogs;
                SynchronizedLazy synchronizedLazy = BitmapCaptureHelper.tag;
                // The bitmap is taken when the click happens, so it shows the rlContent view as
                // currently drawn.
                Bitmap captureView = BitmapCaptureHelper.Utils.captureView(activityCleanWebviewBinding.rlContent);
                activityHelperHolder.getClass();
                ActivityHelper.Dialogs.showShareContent(bookActivateWebActivity, "d", captureView);
                return;
            // Handles every kind other than 0.
            default:
                FragmentHomeMainV6LayoutBinding fragmentHomeMainV6LayoutBinding = (FragmentHomeMainV6LayoutBinding) obj2;
                Fragment homeMainFragmentV6 = (HomeMainFragmentV6) obj;
                Intrinsics.checkNotNullParameter(fragmentHomeMainV6LayoutBinding, "$this_with");
                Intrinsics.checkNotNullParameter(homeMainFragmentV6, "this$0");
                View view2 = fragmentHomeMainV6LayoutBinding.includeHomeInput.llSearch;
                int measuredWidth = view2.getMeasuredWidth();
                // The reveal starts at the bar's centre, for example (300, 50) for a 600x100 bar,
                // with a 500x500 starting clip; an unmeasured bar reports 0 and reveals from its
                // corner.
                ActivityOptionsCompat makeClipRevealAnimation = ActivityOptionsCompat.makeClipRevealAnimation(view2, measuredWidth / 2, fragmentHomeMainV6LayoutBinding.includeHomeInput.llSearch.getMeasuredHeight() / 2, 500, 500);
                Intrinsics.checkNotNullExpressionValue(makeClipRevealAnimation, "makeClipRevealAnimation(…    500\n                )");
                Intent intent = new Intent(homeMainFragmentV6.getContext(), WordSearchActivity.class);
                Bundle bundle = makeClipRevealAnimation.toBundle();
                // The options bundle applies the reveal animation to this launch.
                homeMainFragmentV6.startActivity(intent, bundle);
                return;
        }
    }
}

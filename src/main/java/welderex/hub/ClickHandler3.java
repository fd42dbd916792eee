/*
 * Serves as one click listener for two screens, choosing the action from type. Type 0 casts target
 * to SortPopupWindow and payload to its sort listener. Every other type casts target to
 * DiscriminationListPadActivity and payload to its view binding, then shares a bitmap of the
 * right-hand content. A target or payload of the wrong class fails with ClassCastException on
 * click.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.CompoundButton;

import cn.telleto.android.digitize.databinding.ActivityPadWordDiscriminationBinding;
import cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationListPadActivity;

/**
 * Click listener shared by two screens; type selects which handler runs.
 */
public final class ClickHandler3 implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(View v) {
        int executionId = type;
        Object payload = this.payload;
        Object target = this.target;
        switch (executionId) {
            case 0: {
                SortPopupWindow self = (SortPopupWindow) target;
                SortPopupWindow.OnSortSelectedListener delegate = (SortPopupWindow.OnSortSelectedListener) payload;
                Intrinsics.checkNotNullParameter(self, "this$0");
                CompoundButton button = self.getRandomSortButton();
                // An unchecked random-sort button is just checked. Only an already checked one
                // reports sort code 6, and a null delegate is skipped. The popup is dismissed in
                // both cases.
                if (!button.isChecked()) {
                    button.setChecked(true);
                } else if (delegate != null) {
                    delegate.onSortSelected(6);
                }
                self.dismiss();
                break;
            }
            // The default branch covers every type other than 0, not just one other value.
            default: {
                DiscriminationListPadActivity self = (DiscriminationListPadActivity) target;
                ActivityPadWordDiscriminationBinding binding = (ActivityPadWordDiscriminationBinding) payload;
                Intrinsics.checkNotNullParameter(self, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                ActivityHelper.Dialogs activityHelper = ActivityHelper.Dialogs;
                // Captures flMainRightContent as it currently appears and passes it, with the "d"
                // argument, to the share dialog.
                Bitmap bitmap = BitmapCaptureHelper.Utils.INSTANCE.captureView(binding.flMainRightContent);
                activityHelper.getClass();
                ActivityHelper.Dialogs.showShareContent(self, "d", bitmap);
                break;
            }
        }
    }

    /**
     * type chooses the branch in onClick, so target and payload must match the types that branch expects.
     */
    public ClickHandler3(final int type, final Object target, final Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }
}

/*
 * Runs one of three posted UI jobs, chosen by action, on the target and extra fields: select a
 * camera through CameraController, set a scene image's scale, or set text on an AutoWrapTextView.
 * What target and extra must be depends on action.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.widget.TextView;

import androidx.camera.core.CameraSelector;
import androidx.camera.view.CameraController;

import cn.telleto.android.digitize.databinding.ActivitySceneImageShowBinding;
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity;
import cn.welderex.lib.welderex_lib_common_base.widgets.AutoWrapTextView;

import kotlin.reflect.KProperty;

public final class ViewDispatchRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final Object extra;

    public ViewDispatchRunnable(int i, Object obj, Object obj2) {
        this.action = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                CameraController.d((CameraController) this.target, (CameraSelector) this.extra);
                return;
            case 1:
                ActivitySceneImageShowBinding activitySceneImageShowBinding = (ActivitySceneImageShowBinding) this.target;
                SceneImageShowActivity sceneImageShowActivity = (SceneImageShowActivity) this.extra;
                Intrinsics.checkNotNullParameter(activitySceneImageShowBinding, "$this_with");
                Intrinsics.checkNotNullParameter(sceneImageShowActivity, "this$0");
                // Applies the activity's midScale at focus point (0, 0), using the value read when
                // this runs.
                activitySceneImageShowBinding.imageContent.scaleHelper.setScale(sceneImageShowActivity.midScale, 0.0f, 0.0f, true);
                return;
            // Covers any action besides 0 and 1. Only the view is null-checked; the text may be
            // null.
            default:
                CharSequence charSequence = (CharSequence) this.target;
                AutoWrapTextView autoWrapTextView = (AutoWrapTextView) this.extra;
                AutoWrapTextViewCompanion companion = AutoWrapTextView.Companion;
                Intrinsics.checkNotNullParameter(autoWrapTextView, "this$0");
                // Non-null text is set with BufferType.EDITABLE so the view holds an editable
                // buffer; null goes through the plain setText overload.
                if (charSequence != null) {
                    autoWrapTextView.setText(charSequence, TextView.BufferType.EDITABLE);
                    return;
                } else {
                    autoWrapTextView.setText(charSequence);
                    return;
                }
        }
    }
}

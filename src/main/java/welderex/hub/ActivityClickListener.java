/*
 * Routes one shared click callback to a screen-specific action chosen by the kind fixed at
 * construction. The actions are closing a web or training screen, reopening the scene image list,
 * asking for a collection name, dismissing an overlay, or closing or resetting the OCR dialog. The
 * target is an untyped object that each branch casts to the type it expects, so whoever builds the
 * listener must pair kind and target correctly.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;

import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity;
import cn.telleto.android.digitize.module.reader.ui.ReadTrainingActivity;
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageActivity;
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;
import cn.telleto.android.digitize.widgets.dialog.DialogAddCollection;
import cn.telleto.android.digitize.widgets.dialog.DialogAddCollection.CollectionNameCallback;

import com.welderex.framework.base.AppBaseActivity;
import com.welderex.lib.ocr.OcrTextRecognitionDialogFragment;

import kotlin.reflect.KProperty;

/**
 * ActivityClickListener：按 kind 分派的点击回调，由多个页面共用。
 */
public final class ActivityClickListener implements View.OnClickListener {
  /**
   * Selects the branch in onClick: values 0 through 4 have their own branch, and every other value
   * takes the OCR dialog branch.
   */
  public final int kind;
  /**
   * Cast to the type its kind expects, so a mismatched type throws ClassCastException on click and
   * a null target fails the not-null check.
   */
  public final Object target;

  public ActivityClickListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    int i = this.kind;
    Object object = this.target;
    switch (i) {
      case 0:
        AppBaseActivity webActivity = (FuluContentWebActivity) object;
        Intrinsics.checkNotNullParameter(webActivity, "this$0");
        webActivity.finishActivity();
        break;
      case 1:
        AppBaseActivity trainingActivity = (ReadTrainingActivity) object;
        int trainingFlag = ReadTrainingActivity.defaultFlag;
        Intrinsics.checkNotNullParameter(trainingActivity, "this$0");
        trainingActivity.finishActivity();
        break;
      case 2:
        SceneImageShowActivity showActivity = (SceneImageShowActivity) object;
        Intrinsics.checkNotNullParameter(showActivity, "this$0");
        showActivity.finishActivity();
        // Opens the image list screen and passes this screen's imagePageDtype under
        // "image_page_dtype"; the finish call above runs first.
        Intent intent = new Intent(showActivity, SceneImageActivity.class);
        intent.putExtra("image_page_dtype", showActivity.imagePageDtype);
        showActivity.startActivity(intent);
        break;
      case 3:
        DialogAddCollection dialog = (DialogAddCollection) object;
        int dialogValue = DialogAddCollection.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        ActivityHelper.Dialogs companion = ActivityHelper.Dialogs;
        // Opens an input dialog titled by the add-collection string, with the empty-name message,
        // and hands the entered name to a CollectionNameCallback bound to this dialog.
        companion.showInputDialog(dialog.getContext(), Integer.valueOf(R.string.add_collection), Integer.valueOf(R.string.category_add_cateName_isNull), new CollectionNameCallback(dialog));
        break;
      case 4:
        MutableHolder optionsRef = (MutableHolder) object;
        Intrinsics.checkNotNullParameter(optionsRef, "$options");
        // The holder may still be empty at click time, so a null value is skipped.
        OverlayHost overlayHost = (OverlayHost) optionsRef.value;
        if (overlayHost != null) {
            overlayHost.dismiss();
        }
        break;
      default:
        OcrTextRecognitionDialogFragment fragment = (OcrTextRecognitionDialogFragment) object;
        int fragmentFlag = OcrTextRecognitionDialogFragment.defaultFlag;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only an explicit TRUE dismisses; a null or false canDismiss value falls through to
        // initView2.
        if (Intrinsics.areEqual(fragment.getViewModel().canDismiss.getValue(), Boolean.TRUE)) {
          fragment.dismiss();
          break;
        } else {
          fragment.initView2();
          break;
        }
    }
  }
}

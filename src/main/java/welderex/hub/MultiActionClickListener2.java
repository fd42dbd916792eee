/*
 * Handles a click with one of six actions, chosen by the type given at construction, on a screen
 * or dialog object held in target. Type 0 shows a confirm dialog whose listener is a
 * ClearAllConfirmListener for the marks fragment. Type 1 navigates up. Type 2 calls initData2 on
 * the web activity. Types 3 and 4 dismiss their dialogs. Any other type toggles the photo editor's
 * camera flash. target must be an instance of the class cast in the chosen branch; otherwise the
 * click throws ClassCastException.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import cn.telleto.android.digitize.module.base.fragment.BaseFragment;
import cn.telleto.android.digitize.module.dict.ui.WordIndexV5MarksFragment;
import cn.telleto.android.digitize.module.lesson.ui.SchoolBookWordPlainFragment;
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageWebActivity;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;
import cn.telleto.android.digitize.widgets.dialog.DialogBookScanActivateSuccessfulDialog;
import cn.telleto.android.digitize.widgets.dialog.DialogPurchaseSuccess;

import com.welderex.lib.ocr.PhotoEditorActivity;
import com.welderex.log.api.WelderexLogApi;

import kotlin.reflect.KProperty;

public final class MultiActionClickListener2 implements View.OnClickListener {

    /**
     * Only 0 to 4 are matched explicitly; every other value, negative ones included, reaches the
     * flash branch.
     */
    public final int type;

    public final Object target;

    /**
     * The arguments are target then type, the reverse of the field order.
     */
    public MultiActionClickListener2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final int i = this.type;
        final Object obj = this.target;
        switch (i) {
            case 0:
                WordIndexV5MarksFragment marksFragment = (WordIndexV5MarksFragment) obj;
                int markIndex = WordIndexV5MarksFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(marksFragment, "this$0");
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                Context context = marksFragment.requireContext();
                String title = marksFragment.getString(R.string.title_prompt);
                String message = marksFragment.getString(R.string.is_clear_all_marks);
                String confirmText = marksFragment.getString(R.string.dialog_sure);
                Intrinsics.checkNotNullExpressionValue(confirmText, "getString(R.string.dialog_sure)");
                // This click only opens the dialog; whatever runs when the user confirms is in
                // ClearAllConfirmListener.
                WordIndexV5MarksFragment.ClearAllConfirmListener listener = new WordIndexV5MarksFragment.ClearAllConfirmListener(marksFragment);
                ActivityHelper.Dialogs.getClass();
                ActivityHelper.Dialogs.showConfirm(context, title, message, confirmText, listener);
                break;
            case 1:
                BaseFragment plainFragment = (SchoolBookWordPlainFragment) obj;
                int plainIndex = SchoolBookWordPlainFragment.placeholderIndex;
                Intrinsics.checkNotNullParameter(plainFragment, "this$0");
                // navigateUp returns false when there is no destination to go up to, and that
                // result is ignored here.
                plainFragment.getNavController().navigateUp();
                break;
            case 2:
                SceneImageWebActivity webActivity = (SceneImageWebActivity) obj;
                Intrinsics.checkNotNullParameter(webActivity, "this$0");
                webActivity.initData2();
                break;
            case 3:
                DialogFragment activateDialog = (DialogBookScanActivateSuccessfulDialog) obj;
                int activateIndex = DialogBookScanActivateSuccessfulDialog.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activateDialog, "this$0");
                // Types 3 and 4 both just dismiss their dialog; they differ only in the dialog
                // class target is cast to.
                activateDialog.dismiss();
                break;
            case 4:
                DialogPurchaseSuccess purchaseDialog = (DialogPurchaseSuccess) obj;
                int purchaseFlag = DialogPurchaseSuccess.defaultFlag;
                Intrinsics.checkNotNullParameter(purchaseDialog, "this$0");
                purchaseDialog.dismiss();
                break;
            // Any other type toggles the photo editor's torch. The icon changes before the camera
            // call. If that call throws, the icon is switched back and flashEnabled keeps its
            // old value, so the next click attempts the same direction again.
            default:
                PhotoEditorActivity editorActivity = (PhotoEditorActivity) obj;
                Intrinsics.checkNotNullParameter(editorActivity, "this$0");
                // flashEnabled holds the current flash state; the branch taken sets the opposite
                // state.
                if (editorActivity.flashEnabled) {
                    editorActivity.getBinding().flashButton.setImageResource(R.drawable.ic_flash_off);
                    try {
                        CaptureRequest.Builder builder = editorActivity.captureRequestBuilder;
                        if (builder != null) {
                            // FLASH_MODE 0 is CaptureRequest.FLASH_MODE_OFF.
                            builder.set(CaptureRequest.FLASH_MODE, 0);
                        }
                        // When captureRequestBuilder or captureSession is null, the request is
                        // skipped without an exception, so the flag below is still updated.
                        CaptureRequest.Builder requestBuilder = editorActivity.captureRequestBuilder;
                        if (requestBuilder != null) {
                            CaptureRequest captureRequestBuild = requestBuilder.build();
                            if (captureRequestBuild != null) {
                                CameraCaptureSession cameraCaptureSession = editorActivity.captureSession;
                                if (cameraCaptureSession != null) {
                                    // setRepeatingRequest replaces the session's current repeating
                                    // request, so the new flash mode applies to every following
                                    // preview frame.
                                    cameraCaptureSession.setRepeatingRequest(captureRequestBuild, null, null);
                                }
                            }
                        }
                        editorActivity.flashEnabled = false;
                    } catch (Exception e) {
                        // Only Exception is caught; its message, which may be null, goes to the
                        // log under the activity's tag.
                        WelderexLogApi.INSTANCE.error(editorActivity.getTag(), e.getMessage());
                        editorActivity.getBinding().flashButton.setImageResource(R.drawable.ic_flash_on);
                    }
                } else {
                    editorActivity.getBinding().flashButton.setImageResource(R.drawable.ic_flash_on);
                    try {
                        CaptureRequest.Builder builder = editorActivity.captureRequestBuilder;
                        if (builder != null) {
                            // FLASH_MODE 2 is CaptureRequest.FLASH_MODE_TORCH, which keeps the
                            // flash lit continuously rather than firing once per capture.
                            builder.set(CaptureRequest.FLASH_MODE, 2);
                        }
                        CaptureRequest.Builder requestBuilder = editorActivity.captureRequestBuilder;
                        if (requestBuilder != null) {
                            CaptureRequest captureRequestBuild = requestBuilder.build();
                            if (captureRequestBuild != null) {
                                CameraCaptureSession cameraCaptureSession = editorActivity.captureSession;
                                if (cameraCaptureSession != null) {
                                    // As when turning off, this request replaces the repeating
                                    // one, so the torch stays on for the ongoing preview.
                                    cameraCaptureSession.setRepeatingRequest(captureRequestBuild, null, null);
                                }
                            }
                        }
                        editorActivity.flashEnabled = true;
                    } catch (Exception e) {
                        WelderexLogApi.INSTANCE.error(editorActivity.getTag(), e.getMessage());
                        editorActivity.getBinding().flashButton.setImageResource(R.drawable.ic_flash_off);
                    }
                }
                break;
        }
    }
}

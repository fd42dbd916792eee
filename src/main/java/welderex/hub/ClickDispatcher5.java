/*
 * A single click listener reused by several screens: actionId is fixed at construction and picks
 * which cast of target runs, so each actionId must be paired with an object of the matching type
 * or the click throws ClassCastException. Ids 0 to 6 each run one action: detail handling,
 * switching the review fragment to its learning tab, a clipboard web action, dismissing either of
 * two setting dialogs, a delete confirmation, and finishing the bind-mobile screen. Any other id
 * toggles the camera flash on the photo translation screen.
 */
package welderex.hub;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import cn.telleto.android.digitize.module.auth.ui.AppDetailActivity;
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragment;
import cn.telleto.android.digitize.module.set.ui.ClipBoardWebActivity;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;
import cn.telleto.android.digitize.widgets.dialog.DialogDailyStudySentenceSetting;
import cn.telleto.android.digitize.widgets.dialog.DialogStudyWebSetting;
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow;

import com.welderex.account.ui.WelderexBindMobileActivity;
import com.welderex.framework.base.AppBaseActivity;
import com.welderex.lib.ocr.PhotoHmsTranslationActivity;
import com.welderex.log.api.WelderexLogApi;

/**
 * 点击分发(复用点击)
 */
public final class ClickDispatcher5 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 6 falls through to the flash toggle.
     */
    public final int actionId;
    /**
     * Object that the chosen branch casts and acts on; its runtime type has to match actionId.
     */
    public final Object target;

    public ClickDispatcher5(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (actionId) {
            case 0: {
                AppBaseActivity activity = (AppDetailActivity) target;
                activity.handleClick();
                break;
            }
            case 1: {
                StudyReviewFragment fragment = (StudyReviewFragment) target;
                fragment.switchTab(StudyTab.TAB_LEARNING);
                break;
            }
            case 2: {
                ClipBoardWebActivity activity = (ClipBoardWebActivity) target;
                // Passes a fixed action code to the clipboard web activity; what the code does is
                // decided inside handleAction.
                activity.handleAction(70013);
                break;
            }
            case 3: {
                DialogDailyStudySentenceSetting setting = (DialogDailyStudySentenceSetting) target;
                setting.dismiss();
                break;
            }
            case 4: {
                DialogFragment fragment = (DialogStudyWebSetting) target;
                fragment.dismiss();
                break;
            }
            case 5: {
                ReviewPlanEditWindow window = (ReviewPlanEditWindow) target;
                // The dialog texts are read from the window's own context, and the same context is
                // used to show the confirm dialog.
                Context context = window.context;
                String title = context.getString(R.string.title_delete);
                String message = context.getString(R.string.review_delete);
                String confirmText = context.getString(R.string.title_confirm);
                // This click only shows the confirm dialog; the delete is left to this listener,
                // which receives the window so that the confirmation acts on it.
                ReviewPlanDeleteListener listener = new ReviewPlanDeleteListener(window);
                DialogHelper.Companion.showConfirmDialog(context, title, message, confirmText, listener);
                break;
            }
            case 6: {
                Activity activity = (WelderexBindMobileActivity) target;
                activity.finish();
                break;
            }
            default: {
                PhotoHmsTranslationActivity activity = (PhotoHmsTranslationActivity) target;
                // isFlashOn decides the direction: when it is true, closeFlash turns the flash
                // off; otherwise the torch is turned on below.
                if (activity.isFlashOn) {
                    activity.closeFlash();
                } else {
                    // 打开闪光灯(常亮模式)
                    try {
                        // The icon changes first. If a camera call below throws, the error is
                        // logged, the icon is switched back and isFlashOn stays false.
                        activity.getBinding().ivFlash.setImageResource(R.drawable.ic_flash_off);
                        // The flash mode is set on the activity's shared preview builder, so every
                        // later request built from that builder carries it.
                        CaptureRequest.Builder builder = activity.previewRequestBuilder;
                        if (builder != null) {
                            builder.set(CaptureRequest.FLASH_MODE, 2);
                        }
                        // The builder is read again and built into a request; setRepeatingRequest
                        // replaces the running preview request, which is what makes the new flash
                        // mode take effect. If the builder or the session is null, no request is
                        // sent but the flag is still set to true.
                        CaptureRequest.Builder requestBuilder = activity.previewRequestBuilder;
                        if (requestBuilder != null) {
                            CaptureRequest request = requestBuilder.build();
                            if (request != null) {
                                CameraCaptureSession session = activity.captureSession;
                                if (session != null) {
                                    session.setRepeatingRequest(request, null, null);
                                }
                            }
                        }
                        // Reached only when none of the camera calls above threw.
                        activity.isFlashOn = true;
                    } catch (Exception e) {
                        WelderexLogApi.INSTANCE.error(activity.getTAG(), e.getMessage());
                        activity.getBinding().ivFlash.setImageResource(R.drawable.ic_flash_on);
                    }
                }
                break;
            }
        }
    }
}

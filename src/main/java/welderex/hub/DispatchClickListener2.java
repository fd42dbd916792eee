/*
 * Routes a view click to one of several screen-specific actions. The integer type given at
 * construction picks the action, and the stored target is cast to the class that action needs.
 * Type 0 opens the account module from a payment fragment, and 1 builds and shows a share image
 * with a QR code. Type 2 opens the exam result share screen, 3 finishes a web activity, 5 shows
 * the privacy policy and 6 logs a click. Any value other than 0 to 6 resets a toggle switch. A
 * type paired with a target of the wrong class fails with ClassCastException when clicked.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.app.BaseApplication;
import cn.telleto.android.digitize.databinding.ActivityReviewResultBinding;
import cn.telleto.android.digitize.databinding.LayoutReviewResultContentBdBinding;
import cn.telleto.android.digitize.module.auth.ui.StudyVipPaymentFragment;
import cn.telleto.android.digitize.module.lesson.popup.ShareChannelBottomDialog;
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareActivity;
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareNewActivity;
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit;
import cn.telleto.android.digitize.module.set.ui.ClipBoardWebActivity;
import cn.telleto.android.digitize.widgets.dialog.DialogUserSurveyWebShow;

import com.welderex.account.ui.WelderexBindMobileActivity;
import com.welderex.framework.api.WelderexAppEnvApi;
import com.welderex.lib.ocr.PhotoHmsTranslationActivity;
import com.welderex.lib.ocr.widget.ToggleSwitchRoundedView;
import com.welderex.log.api.WelderexLogApi;
import com.welderex.policy.api.WelderexUserPolicyApi;

import kotlin.reflect.KProperty;

/**
 * Dispatcher for view click handling
 */
public final class DispatchClickListener2 implements View.OnClickListener {

    /**
     * Selects the branch taken in onClick and never changes for the life of the listener.
     */
    public final int type;
    /**
     * Object the chosen branch acts on; it must be an instance of the class that branch casts to.
     */
    public final Object target;

    /**
     * Note the argument order: the target comes first and the type index second.
     */
    public DispatchClickListener2(Object holder, int index) {
        this.type = index;
        this.target = holder;
    }

    @Override
    public void onClick(View view) {
        int dispatchType = type;
        Object target = this.target;
        // Types 0 to 6 each have a case; any other value, including a negative one, falls to the
        // default branch.
        switch (dispatchType) {
            case 0 -> {
                StudyVipPaymentFragment fragment = (StudyVipPaymentFragment) target;
                int defaultDispatchType = StudyVipPaymentFragment.DEFAULT_DISPATCH;
                // Fails fast with an exception if the fragment is null, before any account work
                // runs.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                BaseApplication.Companion.getClass();
                // prepare is called before openAccountModule, which gets the fragment's activity
                // and null for its three remaining arguments.
                BaseApplication.AccountLauncher.prepare();
                BaseApplication.openAccountModule(fragment.getActivity(), null, null, null);
                return;
            }
            case 1 -> {
                ExamResultShareActivity activity = (ExamResultShareActivity) target;
                int DEFAULT_CAPACITY = ExamResultShareActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // isSharing gates the costly image build: once it is set, clicks skip straight to
                // showing the share dialog.
                if (!activity.isSharing) {
                    try {
                        Lazy lazy = ShareUrls.logTagLazy;
                        // The share link is built from an empty string, "3" and the activity's
                        // default value, then encoded below into a 140 by 140 pixel QR bitmap kept
                        // on the activity.
                        String buildShareUri = ShareUrls.ShareUrlBuilder.buildShareUriDefaultTime("", "3",
                                activity.defaultValue);
                        Lazy lazy2 = AssetHelper.instanceLazy;
                        // The capture goes to share_picture.png in the image directory;
                        // prepareFile is called on that path before the bitmap is saved to it.
                        String sharePath = AssetHelper.JsonAssetLoader.getImageDir() + "share_picture.png";
                        AssetHelper.JsonAssetLoader.prepareFile(sharePath);
                        Lazy lazy3 = BitmapCaptureHelper.tag;
                        int width = 140;
                        activity.qrBitmap = BitmapCaptureHelper.Utils.encodeQrCode(buildShareUri, width, width, 4);

                        ViewDataBinding viewDataBinding = activity.binding;
                        Intrinsics.checkNotNull(viewDataBinding);
                        LayoutReviewResultContentBdBinding layoutReviewResultContentBdBinding = ((ActivityReviewResultBinding) viewDataBinding).includeResultContent;
                        ImageView ivReviewQR = layoutReviewResultContentBdBinding.ivReviewQR;
                        if (ivReviewQR != null) {
                            ivReviewQR.setImageBitmap(activity.qrBitmap);
                        }
                        // The QR row is made visible (0 is View.VISIBLE) before the share card is
                        // captured, so the QR code is part of the captured bitmap.
                        layoutReviewResultContentBdBinding.llReviewResultQr.setVisibility(0);
                        ViewDataBinding viewDataBinding2 = activity.binding;
                        Intrinsics.checkNotNull(viewDataBinding2);
                        // The captured bitmap of cvShareContent is what gets saved to sharePath
                        // and shown in the preview below.
                        activity.shareBitmap = BitmapCaptureHelper.Utils.captureView(((ActivityReviewResultBinding) viewDataBinding2).cvShareContent);
                        WelderexLogApi api = WelderexLogApi.INSTANCE;
                        String str = activity.getLogTag();
                        StringBuilder sb = new StringBuilder("share image width : ");
                        Bitmap temp = activity.posterBitmap;
                        // Logs the posterBitmap dimensions at error level; each side prints as
                        // null when posterBitmap is null.
                        StringBuilder append = sb.append(temp != null ? Integer.valueOf(temp.getWidth()) : null).append(" height: ");
                        Bitmap temp2 = activity.posterBitmap;
                        String message = append.append(temp2 != null ? Integer.valueOf(temp2.getHeight()) : null).toString();
                        api.error(str, message);
                        BitmapCaptureHelper.Utils.saveBitmapToFile(activity.shareBitmap, sharePath);
                        // After the capture, the title, icon, subtitle, linear layout and card are
                        // hidden (8 is View.GONE), so the captured image takes their place on
                        // screen.
                        layoutReviewResultContentBdBinding.tvResultTitle.setVisibility(8);
                        layoutReviewResultContentBdBinding.ivResultIcon.setVisibility(8);
                        layoutReviewResultContentBdBinding.tvResultSubtitle.setVisibility(8);
                        layoutReviewResultContentBdBinding.linearLayout.setVisibility(8);
                        layoutReviewResultContentBdBinding.cardView2.setVisibility(8);
                        ViewGroup.LayoutParams layoutParams = layoutReviewResultContentBdBinding.ivReviewShareImage.getLayoutParams();
                        int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
                        int heightPixels = activity.getResources().getDisplayMetrics().heightPixels;
                        // Sizes the preview from the screen. On a wider-than-tall screen, e.g.
                        // 2400x1080, the width becomes 2400*4/5 = 1920. The height is 1080*4/5 =
                        // 864 in landscape orientation (2); otherwise it equals the width, 2400.
                        if (heightPixels < widthPixels) {
                            int parts = 5;
                            layoutParams.width = (widthPixels * 4) / parts;
                            Configuration configuration = activity.getResources().getConfiguration();
                            int landscape = 2;
                            if (configuration.orientation == landscape) {
                                layoutParams.height = (heightPixels * 4) / parts;
                            } else {
                                layoutParams.height = widthPixels;
                            }
                            layoutReviewResultContentBdBinding.ivReviewShareImage.setLayoutParams(layoutParams);
                        } else {
                            // Taller-than-wide screen, e.g. 1080x2400: the width is 1080 and the
                            // height is 2400*4/5 = 1920.
                            layoutParams.width = widthPixels;
                            layoutParams.height = (heightPixels * 4) / 5;
                            layoutReviewResultContentBdBinding.ivReviewShareImage.setLayoutParams(layoutParams);
                        }
                        layoutReviewResultContentBdBinding.ivReviewShareImage.setVisibility(0);
                        layoutReviewResultContentBdBinding.ivReviewShareImage.setImageBitmap(activity.shareBitmap);
                        // imagePath is set only when every step above succeeds; an exception
                        // leaves its earlier value.
                        activity.imagePath = sharePath;
                    } catch (Exception e) {
                        WelderexLogApi api2 = WelderexLogApi.INSTANCE;
                        String y = activity.getLogTag();
                        api2.exception(y, e);
                    } finally {
                        // Set even after a failure, so later clicks do not rerun the build unless
                        // isSharing is cleared again.
                        activity.isSharing = true;
                    }
                }
                // Both outcomes show the same share dialog; if the dialog was never set, an
                // uninitialized property exception naming shareBottomDialog is thrown.
                if (activity.imagePath == null) {
                    ShareChannelBottomDialog shareChannelBottomDialog = activity.shareDialog;
                    if (shareChannelBottomDialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shareBottomDialog");
                        throw null;
                    } else {
                        shareChannelBottomDialog.show();
                    }
                } else {
                    ShareChannelBottomDialog shareChannelBottomDialog2 = activity.shareDialog;
                    if (shareChannelBottomDialog2 != null) {
                        shareChannelBottomDialog2.show();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("shareBottomDialog");
                        throw null;
                    }
                }
                return;
            }
            case 2 -> {
                StudyReviewFragmentSplit fragment = (StudyReviewFragmentSplit) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Opens ExamResultShareNewActivity with the fragment's book id under
                // extra_book_id. requireContext throws if the fragment is detached, and the start
                // is skipped when getContext returns null.
                Intent intent = new Intent();
                intent.setClass(fragment.requireContext(), ExamResultShareNewActivity.class);
                intent.putExtra("extra_book_id", fragment.getBookId());
                Context context = fragment.getContext();
                if (context != null) {
                    context.startActivity(intent);
                    return;
                }
                return;
            }
            case 3 -> {
                ClipBoardWebActivity activity = (ClipBoardWebActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Closes the clipboard web screen through the activity's own finishActivity.
                activity.finishActivity();
                return;
            }
            case 4 -> {
                DialogUserSurveyWebShow dialogUserSurveyWebShow = (DialogUserSurveyWebShow) target;
                int defaultIndex = DialogUserSurveyWebShow.defaultIndex;
                // This branch only checks that the dialog is non-null and takes no other action.
                Intrinsics.checkNotNullParameter(dialogUserSurveyWebShow, "this$0");
                return;
            }
            case 5 -> {
                WelderexBindMobileActivity activity = (WelderexBindMobileActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The app type id is joined to an empty string so that it is passed to the privacy
                // policy screen as a String.
                WelderexUserPolicyApi.Companion.showUserPrivacyPolicy(activity, WelderexAppEnvApi.Companion.getAtypeId() + "");
                return;
            }
            case 6 -> {
                PhotoHmsTranslationActivity activity = (PhotoHmsTranslationActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                WelderexLogApi api3 = WelderexLogApi.INSTANCE;
                String str2 = activity.getLogTag();
                // A click on the loading animation is only logged, at info level.
                api3.info(str2, "click loading anim when loading...");
                return;
            }
            default -> {
                // Reached by any type outside 0 to 6; every such click calls setTranslated(false)
                // on the switch.
                ToggleSwitchRoundedView switchView = (ToggleSwitchRoundedView) target;
                int defaultAnimDuration = ToggleSwitchRoundedView.DEFAULT_ANIM_DURATION;
                Intrinsics.checkNotNullParameter(switchView, "this$0");
                switchView.setTranslated(false);
            }
        }
    }
}

/*
 * Routes a view click to one of many screens, chosen by the type code given with the target at
 * construction. Types 0 to 10 each cast target to a specific fragment, activity, dialog or view,
 * and any other type treats it as an AppWebShowActivity. Actions range from finishing, going back
 * or opening a screen to a purchase decision and a picture rotation; each branch touches only its
 * own target.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import cn.telleto.android.digitize.databinding.ActivityPasteBoardBinding;
import cn.telleto.android.digitize.module.auth.ui.StudyVipPaymentFragment;
import cn.telleto.android.digitize.module.base.BaseActivity;
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity;
import cn.telleto.android.digitize.module.home.ui.CourseKeywordLearningFragment;
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareNewActivity;
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit;
import cn.telleto.android.digitize.module.sceneimage.ui.AppendixWebActivity;
import cn.telleto.android.digitize.module.set.ui.ClipBoardWebActivity;
import cn.telleto.android.digitize.pojo.HomeModuleInfo;
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;
import cn.telleto.android.digitize.widgets.dialog.DialogWebShow;

import com.welderex.account.ui.WelderexForgetPasswordActivity;
import com.welderex.ciku.component.WordStrokeAnimView;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.PictureClipDialogBinding;
import com.welderex.lib.ocr.OcrHistoryActivity;
import com.welderex.lib.ocr.PhotoHmsTranslationActivity;
import com.welderex.lib.ocr.widget.clip.dialog.PictureClipDialog;
import com.welderex.lib.ocr.widget.clip.view.PictureClipView;
import com.welderex.policy.ui.AppWebShowActivity;

import kotlin.reflect.KProperty;

public final class ViewClickListener implements View.OnClickListener {
    public final int type;
    /**
     * The target is cast to its branch's class only when a click arrives, so a target of the wrong
     * class for its type throws ClassCastException then.
     */
    public final Object target;

    public ViewClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                // Purchase button: without a grant nothing happens. Otherwise dtype, then isVip,
                // choose between buying directly, starting payment, or first showing the module's
                // buy-confirm text.
                StudyVipPaymentFragment this$0 = (StudyVipPaymentFragment) target;
                int defaultFlag = StudyVipPaymentFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                String str = this$0.grant;
                if (str == null) {
                    return;
                }
                // A dtype equal to "5036" skips the module lookup and buys with category "1". The
                // grant is re-read and asserted, which holds because it was checked just above.
                if (Intrinsics.areEqual(this$0.dtype, "5036")) {
                    String str2 = this$0.grant;
                    Intrinsics.checkNotNull(str2);
                    this$0.handlePurchaseAction(str2, "1");
                } else if (this$0.isVip) {
                    String grant = this$0.grant;
                    if (grant != null) {
                        int Offset = ModuleParser.logCode;
                        // Parses the module info stored under the grant with the view model's
                        // Gson. A null result or missing intro leaves no confirm text.
                        HomeModuleInfo loadModuleInfoFallback = ModuleParser.ModuleParserHolder.loadModuleInfoFallback(grant, this$0.getViewModel().getGson());
                        String confirmText;
                        if (loadModuleInfoFallback == null) {
                            confirmText = null;
                        } else {
                            HomeModuleInfo.HomeModuleIntroInfo introInfo = loadModuleInfoFallback.getIntroInfo();
                            confirmText = introInfo == null ? null : introInfo.getBuyConfirmText();
                        }
                        // i becomes 1 when the confirm text is null or empty, so i != 0 means
                        // there is nothing to confirm. For example, a text of "" gives i = 1 and
                        // payment starts at once.
                        int i = 0;
                        if (confirmText == null || confirmText.length() == 0) {
                            i = 1;
                        }
                        if (i != 0) {
                            BaseRepository viewModel = this$0.getViewModel();
                            FragmentActivity activity = this$0.getActivity();
                            // The host is passed only if it is a BaseActivity, otherwise null, and
                            // RenewResultHandler receives the payment result.
                            BaseRepository.startPayment(viewModel, activity instanceof BaseActivity ? (BaseActivity) activity : null, grant, new StudyVipPaymentFragment.RenewResultHandler(this$0));
                        } else {
                            FragmentActivity activity = this$0.getActivity();
                            // This branch is reached only with non-empty text, so the "" default
                            // is always replaced; RepurchaseLauncher is handed the fragment and
                            // the grant.
                            String buyConfirmText = "";
                            if (loadModuleInfoFallback != null) {
                                HomeModuleInfo.HomeModuleIntroInfo introInfo2 = loadModuleInfoFallback.getIntroInfo();
                                if (introInfo2 != null) {
                                    String buyConfirmText2 = introInfo2.getBuyConfirmText();
                                    if (buyConfirmText2 != null) {
                                        buyConfirmText = buyConfirmText2;
                                    }
                                }
                            }
                            ActivityHelper.Dialogs.showBroadcast(activity, buyConfirmText, 1, new StudyVipPaymentFragment.RepurchaseLauncher(this$0, grant));
                        }
                    }
                } else {
                    // Non-VIP path: uses the same lookup and emptiness test, but the direct action
                    // is handlePurchaseAction with the intro category.
                    String grant2 = this$0.grant;
                    if (grant2 != null) {
                        int Offset2 = ModuleParser.logCode;
                        HomeModuleInfo info = ModuleParser.ModuleParserHolder.loadModuleInfoFallback(grant2, this$0.getViewModel().getGson());
                        String confirmText2;
                        if (info == null) {
                            confirmText2 = null;
                        } else {
                            HomeModuleInfo.HomeModuleIntroInfo introInfo3 = info.getIntroInfo();
                            confirmText2 = introInfo3 == null ? null : introInfo3.getBuyConfirmText();
                        }
                        int i2 = 0;
                        if (confirmText2 == null || confirmText2.length() == 0) {
                            i2 = 1;
                        }
                        if (i2 != 0) {
                            // Without module info nothing is bought, and with info but no intro
                            // the category is null. For example, category "2" with empty text
                            // calls handlePurchaseAction(grant, "2").
                            if (info != null) {
                                HomeModuleInfo.HomeModuleIntroInfo introInfo4 = info.getIntroInfo();
                                this$0.handlePurchaseAction(grant2, introInfo4 != null ? introInfo4.getCategory() : null);
                            }
                        } else {
                            FragmentActivity activity2 = this$0.getActivity();
                            String buyConfirmText3 = "";
                            if (info != null) {
                                HomeModuleInfo.HomeModuleIntroInfo introInfo5 = info.getIntroInfo();
                                if (introInfo5 != null) {
                                    String buyConfirmText4 = introInfo5.getBuyConfirmText();
                                    if (buyConfirmText4 != null) {
                                        buyConfirmText3 = buyConfirmText4;
                                    }
                                }
                            }
                            ActivityHelper.Dialogs.showBroadcast(activity2, buyConfirmText3, 1, new StudyVipPaymentFragment.CategoryPurchaseAction(info, this$0, grant2));
                        }
                    }
                }
                return;
            }
            case 1: {
                CourseKeywordLearningFragment this$02 = (CourseKeywordLearningFragment) target;
                int defaultValue = CourseKeywordLearningFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Opens WordSearchActivity from the fragment's context.
                Intent intent = new Intent(this$02.getContext(), (Class<?>) WordSearchActivity.class);
                this$02.startActivity(intent);
                return;
            }
            case 2: {
                ExamResultShareNewActivity this$03 = (ExamResultShareNewActivity) target;
                int zeroPhase = ExamResultShareNewActivity.ZERO_PHASE;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // Closes the share screen, letting any shared-element return transition run first.
                this$03.supportFinishAfterTransition();
                return;
            }
            case 3: {
                StudyReviewFragmentSplit this$04 = (StudyReviewFragmentSplit) target;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                this$04.showAddPlanDialog();
                return;
            }
            case 4: {
                AppendixWebActivity this$05 = (AppendixWebActivity) target;
                int defaultIndex = AppendixWebActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                WebView webView = this$05.webView;
                // Steps back in the WebView history while there is one, and closes the activity
                // only when the WebView is absent or cannot go back.
                if (webView != null && webView.canGoBack()) {
                    WebView webView2 = this$05.webView;
                    Intrinsics.checkNotNull(webView2);
                    webView2.goBack();
                } else {
                    this$05.finish();
                }
                return;
            }
            case 5: {
                ClipBoardWebActivity this$06 = (ClipBoardWebActivity) target;
                // The data binding must already exist, since the null check throws otherwise, and
                // it is cast to the paste-board layout's binding.
                ViewDataBinding dataBinding = this$06.binding;
                Intrinsics.checkNotNull(dataBinding);
                ActivityPasteBoardBinding activityPasteBoardBinding = (ActivityPasteBoardBinding) dataBinding;
                // Hides the toolbar mask (View.GONE), makes the status bar transparent, then asks
                // the JavaScript interface, if one is attached, to hide its in-page dialog.
                activityPasteBoardBinding.includeToolbarLayout.toolbarMask.setVisibility(8);
                DensityUtil.StatusBarHelper.setStatusBarColor2(this$06, ContextCompat.getColor(this$06, R.color.base_transparent));
                WordPageJsInterface wordPageJsInterface = this$06.jsInterface;
                if (wordPageJsInterface != null) {
                    wordPageJsInterface.hideWebInsideDialog();
                }
                return;
            }
            case 6: {
                DialogWebShow this$07 = (DialogWebShow) target;
                int defaultIndex2 = DialogWebShow.DEFAULT_INDEX;
                // This branch only null-checks the dialog and takes no action.
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                return;
            }
            case 7: {
                WelderexForgetPasswordActivity this$08 = (WelderexForgetPasswordActivity) target;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                this$08.finish();
                return;
            }
            case 8: {
                // The stroke animation view handles the click itself.
                WordStrokeAnimView.handleClick((WordStrokeAnimView) target);
                return;
            }
            case 9: {
                PhotoHmsTranslationActivity this$09 = (PhotoHmsTranslationActivity) target;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                // Opens the OCR history screen.
                Intent intent2 = new Intent(this$09, (Class<?>) OcrHistoryActivity.class);
                this$09.startActivity(intent2);
                return;
            }
            case 10: {
                PictureClipDialog this$010 = (PictureClipDialog) target;
                int defaultIndex4 = PictureClipDialog.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$010, "this$0");
                // The binding must be present; its clip view owns the bitmap, matrix and
                // rectangles changed below.
                PictureClipDialogBinding pictureClipDialogBinding = this$010.binding;
                Intrinsics.checkNotNull(pictureClipDialogBinding);
                PictureClipView pictureClipView = pictureClipDialogBinding.clipView;
                // Rotate the picture by 90 degrees counter-clockwise around the clip center
                Matrix matrix = pictureClipView.bitmapMatrix;
                // Resetting first stops rotations from piling up across clicks, and the pivot is
                // read before the clip rectangle is remapped.
                matrix.reset();
                RectF rectF = pictureClipView.clipRect;
                matrix.setRotate(-90.0f, rectF.centerX(), rectF.centerY());
                // Both rectangles are mapped in place through the same matrix, so the image and
                // the clip frame turn with the pixels.
                matrix.mapRect(pictureClipView.imageRect);
                matrix.mapRect(rectF);
                Bitmap bitmap = pictureClipView.bitmap;
                // An unset bitmap throws UninitializedPropertyAccessException here.
                if (bitmap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bitmap");
                    throw null;
                }
                // Draws the region from 0,0 to bitmapWidth x bitmapHeight through the rotation
                // with filtering. A quarter turn swaps the sides, so 400x300 becomes 300x400, and
                // both sizes are read back from the result.
                Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, pictureClipView.bitmapWidth, pictureClipView.bitmapHeight, matrix, true);
                Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(bitmap, 0, …ight, bitmapMatrix, true)");
                pictureClipView.bitmap = createBitmap;
                pictureClipView.bitmapWidth = createBitmap.getWidth();
                Bitmap rotatedBitmap = pictureClipView.bitmap;
                if (rotatedBitmap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bitmap");
                    throw null;
                }
                pictureClipView.bitmapHeight = rotatedBitmap.getHeight();
                // The rectangles and display matrix are recomputed only after the new size is
                // stored, and postInvalidate schedules a redraw.
                pictureClipView.updateImageRect();
                pictureClipView.updateClipRect();
                pictureClipView.updateDisplayMatrix();
                pictureClipView.postInvalidate();
                return;
            }
            default: {
                // Any type outside 0 to 10 closes the AppWebShowActivity target.
                AppWebShowActivity this$011 = (AppWebShowActivity) target;
                int defaultIndex3 = AppWebShowActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$011, "this$0");
                this$011.finish();
                return;
            }
        }
    }
}

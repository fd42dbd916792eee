package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;

import androidx.databinding.ViewDataBinding;
import androidx.navigation.fragment.NavHostFragment;

import cn.telleto.android.digitize.databinding.ActivityCleanWebviewBdBinding;
import cn.telleto.android.digitize.databinding.ActivityCleanWebviewBinding;
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity;
import cn.telleto.android.digitize.module.fulu.ui.ToolbarBitmapShareListener;
import cn.telleto.android.digitize.module.home.ui.HomeModuleIdiomStoryWebActivity;
import cn.telleto.android.digitize.module.home.ui.ResumeAudioAction;
import cn.telleto.android.digitize.module.lesson.ui.SchoolBookWordCardsDialogFragment;
import cn.telleto.android.digitize.module.memorize.ui.SchoolBookWordsFragment;
import cn.telleto.android.digitize.module.reader.ui.ReadingResultShareActivity;
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageActivity;
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowFragment;
import cn.telleto.android.digitize.module.sceneimage.vm.SceneImageViewModel;
import cn.telleto.android.digitize.repo.web.js.LessonJsInterface;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;
import cn.telleto.android.digitize.widgets.dialog.DialogBihuaWebShow;

import com.welderex.framework.base.AppBaseDialogFragment;
import com.welderex.lib.ocr.ClearTranslationHistoryDialogListener;
import com.welderex.lib.ocr.VoiceTranslationActivity;

import kotlin.jvm.internal.Ref;
import kotlin.reflect.KProperty;

/**
 * Serves as one click handler for several screens. caseId, fixed at construction, picks the
 * branch, and target is cast to the type that branch expects, so a mismatched pair throws
 * ClassCastException on click. The branches capture and share a page, show a share dialog, dismiss
 * or navigate back, open a scene image page, close a dialog held in a reference, or confirm
 * clearing voice translation history. Any caseId other than zero to seven takes the last branch.
 */
public final class SwitchClickListener implements View.OnClickListener {

    public final int caseId;

    public final Object target;

    public SwitchClickListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch(caseId) {
            case 0: {
                // Captures the window's web content frame into a bitmap and hands it to
                // ToolbarBitmapShareListener; the binding must exist and be an
                // ActivityCleanWebviewBdBinding, or the null check or the cast fails.
                FuluContentWebActivity controller = (FuluContentWebActivity) target;
                Intrinsics.checkNotNullParameter((Object)controller, "this$0");
                String tag = BitmapCaptureHelper.Utils.INSTANCE.getTag();
                Window window = controller.getWindow();
                ViewDataBinding binding = controller.getDataBindingOrNull();
                Intrinsics.checkNotNull(binding);
                BitmapCaptureHelper.Utils.INSTANCE.captureWindow(window, ((ActivityCleanWebviewBdBinding) binding).flFuluWebContent, new ToolbarBitmapShareListener(controller));
                return;
            }
            case 1: {
                HomeModuleIdiomStoryWebActivity controller = (HomeModuleIdiomStoryWebActivity) target;
                Intrinsics.checkNotNullParameter((Object)controller, "this$0");
                LessonJsInterface jsInterface = controller.getJsInterface();
                // Pauses audio before the capture so it does not play under the share dialog; with
                // no JS interface, this is skipped.
                if (jsInterface != null) {
                    jsInterface.playOrPauseAudio(false);
                }
                ActivityHelper.Dialogs dialogs = ActivityHelper.Dialogs;
                String tag = BitmapCaptureHelper.Utils.INSTANCE.getTag();
                ViewDataBinding binding = controller.getDataBindingOrNull();
                Intrinsics.checkNotNull(binding);
                // The web view is captured into a bitmap right away, and that bitmap is passed to
                // the share dialog.
                Bitmap feedBitmap = BitmapCaptureHelper.Utils.INSTANCE.captureView(((ActivityCleanWebviewBinding) binding).webviewContent);
                AppBaseDialogFragment shareContent = dialogs.showShareContent(controller, "d", feedBitmap);
                // ResumeAudioAction runs when the dialog is dismissed; if no dialog came back, no
                // callback is set.
                if (shareContent != null) shareContent.setOnDismissCallback(new ResumeAudioAction(controller));

                return;
            }
            case 2: {
                SchoolBookWordCardsDialogFragment controller = (SchoolBookWordCardsDialogFragment) target;
                Intrinsics.checkNotNullParameter((Object)controller, "this$0");
                // Closes the word cards dialog.
                controller.dismiss();
                return;
            }
            case 3: {
                SchoolBookWordsFragment controller = (SchoolBookWordsFragment) target;
                Intrinsics.checkNotNullParameter((Object)controller, "this$0");
                // Moves back one destination in the fragment's navigation graph.
                NavHostFragment.findNavController(controller).navigateUp();
                return;
            }
            case 4: {
                ReadingResultShareActivity controller = (ReadingResultShareActivity) target;
                ReadingResultShareActivity.Companion stabilityParameters = ReadingResultShareActivity.Companion;
                Intrinsics.checkNotNullParameter((Object)controller, "this$0");
                // Closes the share page through its own finishActivity method.
                controller.finishActivity();
                return;
            }
            case 5: {
                SceneImageShowFragment controller = (SceneImageShowFragment) target;
                final SceneImageShowFragment.Companion factory = SceneImageShowFragment.Companion;
                Intrinsics.checkNotNullParameter((Object)controller, "this$0");
                // Opens SceneImageActivity, passing the view model's source type under the
                // image_page_dtype extra.
                Intent intent = new Intent(controller.getContext(), SceneImageActivity.class);
                intent.putExtra("image_page_dtype", controller.getSceneViewModel().getSourceType());
                controller.startActivity(intent);
                return;
            }
            case 6: {
                DialogBihuaWebShow controller = (DialogBihuaWebShow) target;
                DialogBihuaWebShow.Companion defaultInt = DialogBihuaWebShow.Companion;
                Intrinsics.checkNotNullParameter((Object)controller, "this$0");
                return;
            }
            case 7: {
                // Here target is a Ref.ObjectRef, so the dialog stored in it at click time is the
                // one used; it is cancelled and then dismissed, and both steps are skipped when
                // the reference is empty.
                Ref.ObjectRef options = (Ref.ObjectRef) target;
                Intrinsics.checkNotNullParameter((Object)options, "$options");
                Dialog dialog = (Dialog) options.element;
                if (dialog != null) dialog.cancel();
                DialogInterface overlay = (Dialog) options.element;
                if (overlay != null) overlay.dismiss();
                return;
            }
            default: {
                VoiceTranslationActivity controller = (VoiceTranslationActivity) target;
                Intrinsics.checkNotNullParameter((Object)controller, "this$0");
                String hint = controller.getString(R.string.clear_voice_hint);
                String sure = controller.getString(R.string.dialog_sure);
                String cancel = controller.getString(R.string.dialog_cancle);
                // Confirming runs ClearTranslationHistoryDialogListener on the dialog; the cancel
                // button has no action attached.
                ActivityHelper.Dialogs.showAlert(controller, null, hint, sure, (dialog, which) -> new ClearTranslationHistoryDialogListener(controller).invoke(dialog), cancel, null);
            }
        }
    }
}

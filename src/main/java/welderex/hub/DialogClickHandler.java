/*
 * Routes clicks from several screens through one listener class, choosing the action by the
 * integer id fixed at construction. Each id expects a different owner type, cast from the stored
 * object. The actions navigate up from a fragment, dismiss dialogs, run an optional confirm
 * action, open the user services agreement, forward to a promotion page or log a click. Any id
 * outside zero through six falls to a time-picker handler.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import cn.telleto.android.digitize.module.lesson.ui.SchoolBookWordPlainFragment;
import cn.telleto.android.digitize.widgets.dialog.DialogBookScanGuide;
import cn.telleto.android.digitize.widgets.dialog.DialogPurchaseSuccess;

import com.welderex.framework.api.WelderexAppEnvApi;
import com.welderex.framework.repo.operation.widget.AppPromotionPageActivity;
import com.welderex.lib.ocr.PhotoEditorActivity;
import com.welderex.log.api.WelderexLogApi;
import com.welderex.policy.api.WelderexUserPolicyApi;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import kotlin.reflect.KProperty;

public final class DialogClickHandler implements View.OnClickListener {
    public final int id;
    public final Object owner;

    /**
     * The id and owner must match: for example, id 3 needs a ConfirmDialog owner, or onClick
     * throws ClassCastException.
     */
    public DialogClickHandler(Object obj, int i) {
        this.id = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        Object obj = this.owner;
        // The id selects which owner type handles the click.
        switch (i) {
            case 0:
                SchoolBookWordPlainFragment fragment = (SchoolBookWordPlainFragment) obj;
                int placeholderIndex = SchoolBookWordPlainFragment.placeholderIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getNavController().navigateUp();
                return;
            case 1:
                DialogBookScanGuide guideDialog = (DialogBookScanGuide) obj;
                int guideIndex = DialogBookScanGuide.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(guideDialog, "this$0");
                guideDialog.dismiss();
                return;
            case 2:
                DialogPurchaseSuccess successDialog = (DialogPurchaseSuccess) obj;
                int purchaseFlag = DialogPurchaseSuccess.defaultFlag;
                Intrinsics.checkNotNullParameter(successDialog, "this$0");
                successDialog.dismiss();
                return;
            case 3:
                ConfirmDialog confirmDialog = (ConfirmDialog) obj;
                int confirmIndex = ConfirmDialog.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(confirmDialog, "this$0");
                ResultSupplier<UnitValue> resultSupplier = confirmDialog.onConfirm;
                // The confirm action is optional; when it is null the dialog is still dismissed.
                if (resultSupplier != null) {
                    resultSupplier.invoke();
                }
                // Dismissal comes after the action, so the action runs while the dialog is still
                // shown.
                confirmDialog.dismiss();
                return;
            case 4:
                ActionHelper actionHelper = (ActionHelper) obj;
                Intrinsics.checkNotNullParameter(actionHelper, "this$0");
                WelderexUserPolicyApi.Companion companion = WelderexUserPolicyApi.Companion;
                // The agreement page gets the app-type id from the environment API as a string,
                // along with the helper's activity.
                String valueOf = String.valueOf(WelderexAppEnvApi.Companion.getAtypeId());
                companion.showUserServicesAgreement(actionHelper.activity, valueOf);
                return;
            case 5:
                AppPromotionPageActivity promotionActivity = (AppPromotionPageActivity) obj;
                int promotionIndex = AppPromotionPageActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(promotionActivity, "this$0");
                promotionActivity.handleClick();
                return;
            case 6:
                PhotoEditorActivity editorActivity = (PhotoEditorActivity) obj;
                Intrinsics.checkNotNullParameter(editorActivity, "this$0");
                // A click here only writes a log line under the activity's tag; no other action is
                // taken.
                WelderexLogApi.INSTANCE.info(editorActivity.getTag(), "click loading anim when loading...");
                return;
            // Catches every id other than zero through six, negative ones included, so an
            // unmatched id treats the owner as a TimePickerDialog.
            default:
                TimePickerDialog timePicker = (TimePickerDialog) obj;
                int pickerIndex = TimePickerDialog.b0;
                timePicker.e0(0, true, false, true);
                timePicker.o0();
                return;
        }
    }
}

/*
 * A single View.OnClickListener used by several screens. The constructor stores a target object
 * and an integer kind, and onClick casts target to the type that kind expects before acting:
 * dismissing a dialog, finishing or leaving an activity, posting a refresh, selecting a review
 * tab, showing a confirm dialog or starting the purchase screen. Kind and target must be paired
 * correctly at construction, because a mismatch shows up only as a ClassCastException on click.
 */
package welderex.hub;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import cn.telleto.android.digitize.module.auth.ui.UserProductActivity;
import cn.telleto.android.digitize.module.exam.popup.ExamCardDoneDialog;
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit;
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity;
import cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationListFragment;
import cn.telleto.android.digitize.module.set.ui.OffLineCikuDownLoadActivity;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

import com.welderex.account.ui.WelderexSetUserInfoWebActivity;
import com.welderex.lib.ocr.OcrHistoryActivity;
import com.welderex.policy.ui.ContactCustomerServiceDialog;

public final class DispatchClickListener implements View.OnClickListener
{
    /**
     * Selects the branch in onClick; values 0 to 6 have their own cases, and any other value goes
     * to the default branch.
     */
    public final int kind;
    public final Object target;

    public DispatchClickListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            // Default covers every kind not listed, including 7 and negative values, and treats
            // target as a ContactCustomerServiceDialog.
            default: {
                final ContactCustomerServiceDialog dialog = (ContactCustomerServiceDialog)this.target;
                dialog.dismiss();
                return;
            }
            case 6: {
                final OcrHistoryActivity activity = (OcrHistoryActivity)this.target;
                final String hint = activity.getString(R.string.delete_ocr_hint);
                final String confirm = activity.getString(R.string.dialog_sure);
                final String cancel = activity.getString(R.string.dialog_cancle);
                // Deletion runs only if the user confirms, through the DeleteOcrHistoryAction
                // bound to this activity; null is passed where a title could go.
                ConfirmDialogs.show(activity, null, hint, confirm, new DeleteOcrHistoryAction(activity), cancel);
                return;
            }
            case 5: {
                final WelderexSetUserInfoWebActivity activity = (WelderexSetUserInfoWebActivity)this.target;
                activity.finish();
                return;
            }
            case 4: {
                final OffLineCikuDownLoadActivity activity = (OffLineCikuDownLoadActivity)this.target;
                activity.goBack();
                return;
            }
            case 3: {
                final DiscriminationListFragment fragment = (DiscriminationListFragment)this.target;
                final MutableLiveData refreshEvent = fragment.getViewModel().refreshEvent;
                // postValue is used rather than setValue, so the refresh reaches observers on the
                // main thread even when posted from another thread; the pair carries TRUE and an
                // empty string.
                refreshEvent.postValue(new ValuePair<>(Boolean.TRUE, ""));
                return;
            }
            case 2: {
                final StudyReviewFragmentSplit split = (StudyReviewFragmentSplit)this.target;
                split.selectTab(ReviewTab.TAB_ALL);
                return;
            }
            case 1: {
                final ExamCardDoneDialog dialog = (ExamCardDoneDialog)this.target;
                // Dismisses first, then runs the optional onDone callback; a null callback is
                // skipped.
                dialog.dismiss();
                final NoArgCallback<UnitResult> onDone = dialog.onDone;
                if (onDone != null) {
                    onDone.invoke();
                }
                return;
            }
            case 0: {
                final UserProductActivity.ActivateHistoryBookAdapter adapter = (UserProductActivity.ActivateHistoryBookAdapter)this.target;
                // The adapter's context both builds and launches the Intent for
                // ProductPurchaseActivity; as the last case, it needs no return.
                adapter.getContext().startActivity(new Intent(adapter.getContext(), ProductPurchaseActivity.class));
            }
        }
    }
}

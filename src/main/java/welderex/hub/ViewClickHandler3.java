/*
 * One click listener class serves many screens. actionId picks the branch, and target is cast to
 * that branch's screen or dialog type. The branches open other activities, dismiss dialogs or
 * windows, hide views, reload a search page, ask for confirmation before clearing chat history, or
 * show the user services agreement. A target of the wrong type for its id makes the cast throw
 * ClassCastException on click.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.telleto.android.digitize.module.auth.ui.AppDetailActivity;
import cn.telleto.android.digitize.module.dict.ui.NetSearchActivity;
import cn.telleto.android.digitize.module.home.ui.UnitListActivity;
import cn.telleto.android.digitize.module.init.ui.UserInfoCollectActivity;
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragment;
import cn.telleto.android.digitize.module.robot.ui.RobotChatSingleActivity;
import cn.telleto.android.digitize.module.set.ui.ClipBoardWebActivity;
import cn.telleto.android.digitize.repo.web.js.BaseJsInterface;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;
import cn.telleto.android.digitize.widgets.dialog.DialogCommonSelectionList;
import cn.telleto.android.digitize.widgets.dialog.DialogStrokeShow;
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow;

import com.welderex.account.ui.WelderexBindEmailActivity;
import com.welderex.framework.api.WelderexAppEnvApi;
import com.welderex.lib.ocr.PhotoHmsTranslationActivity;
import com.welderex.policy.api.WelderexUserPolicyApi;

import kotlin.reflect.KProperty;

public final class ViewClickHandler3 implements View.OnClickListener {

    // selects which click action runs for the target
    public final int actionId;
    public final Object target;
    /**
     * Takes the target first and the action id second, which is the reverse of the field order.
     */
    public ViewClickHandler3(final Object arg, final int id) {
        this.actionId = id;
        this.target = arg;
    }

    @Override
    public final void onClick(View it) {
        switch (actionId) {
            case 0: {
                AppDetailActivity this$0 = (AppDetailActivity) target;
                int i = AppDetailActivity.STABLE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intent intent = new Intent(this$0.activityContext, UserInfoCollectActivity.class);
                this$0.startActivity(intent);
                // Starts the user info collection screen first, then closes this detail screen
                // through finishActivity.
                this$0.finishActivity();
                break;
            }
            case 1: {
                NetSearchActivity this$0 = (NetSearchActivity) target;
                int i = NetSearchActivity.PAGE_ID_NONE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Reads lastClickedId when the click happens, not when the handler is built, so it
                // uses the latest stored id.
                this$0.loadSearchUrl(this$0.lastClickedId);
                break;
            }
            case 2: {
                StudyReviewFragment this$0 = (StudyReviewFragment) target;
                int i = StudyReviewFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intent intent = new Intent(this$0.getContext(), UnitListActivity.class);
                // Passes the fragment's book id as the "extra_book_rootid" extra of the unit list
                // intent.
                intent.putExtra("extra_book_rootid", this$0.getBookId());
                this$0.startActivity(intent);
                break;
            }
            case 3: {
                RobotChatSingleActivity this$0 = (RobotChatSingleActivity) target;
                int i = RobotChatSingleActivity.STABLE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Shows a dialog with the prompt title, the clear-history message and a confirm
                // button. Null fills the argument before ClearConfirmListener, which is built
                // around this activity.
                ActivityHelper.Dialogs.showCommonDialogWithCancel(this$0.activityContext, Integer.valueOf(R.string.title_prompt),
                        Integer.valueOf(R.string.confirm_clear_all_history), R.string.title_confirm,
                        null, new RobotChatSingleActivity.ClearConfirmListener(this$0));
                break;
            }
            case 4: {
                ClipBoardWebActivity this$0 = (ClipBoardWebActivity) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.updateToolbarState(70012);
                break;
            }
            case 5: {
                BaseJsInterface this$0 = (BaseJsInterface) target;
                // Hides the toolbar mask view found in the context, then sets the status bar
                // colour to the base_transparent colour resource.
                this$0.getContext().findViewById(R.id.toolbar_mask).setVisibility(View.GONE);
                UiHelper.Companion.setStatusBarColor(this$0.getContext(), ContextCompat.getColor(this$0.getContext(),
                        R.color.base_transparent));
                break;
            }
            case 6: {
                int i = DialogCommonSelectionList.DEFAULT_VALUE;
                DialogCommonSelectionList this$0 = (DialogCommonSelectionList) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Dialog d = this$0.getDialog();
                // When getDialog returns null, the click does nothing.
                if (d != null) {
                    d.dismiss();
                    break;
                } else {
                    break;
                }
            }
            case 7: {
                DialogStrokeShow this$0 = (DialogStrokeShow) target;
                // Only the retry view is hidden; nothing else in the dialog is reset.
                this$0.getRetryView().setVisibility(View.GONE);
                break;
            }
            case 8: {
                int i = ReviewPlanEditWindow.NO_VALUE;
                ReviewPlanEditWindow this$0 = (ReviewPlanEditWindow) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.dismiss();
                break;
            }
            case 9: {
                WelderexBindEmailActivity this$0 = (WelderexBindEmailActivity) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The app type id is turned into a String with String.valueOf before the agreement
                // is shown for this activity.
                WelderexUserPolicyApi.Companion.showUserServicesAgreement(this$0, String.valueOf(WelderexAppEnvApi.Companion.getAtypeId()));
                break;
            }
            // Reached for any id outside 0 to 9, including negative ones.
            default: {
                PhotoHmsTranslationActivity this$0 = (PhotoHmsTranslationActivity) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.handleClick();
                break;
            }
        }
    }

}

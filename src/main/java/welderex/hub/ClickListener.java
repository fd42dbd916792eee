/*
 * One click listener class serves several screens: the key chosen at construction selects the
 * action, and owner supplies the object that action works on. Each case casts owner to its own
 * type, so the key and owner must be paired to match, or the cast throws ClassCastException on
 * click. Key 0 and key 1 send the user to login, key 1 only when nobody is logged in. Keys 2 to 6
 * act on a history list, dialog, tab, activity or selection, and every key not listed falls
 * through to the contact-us copy action.
 */
package welderex.hub;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import cn.telleto.android.digitize.app.BaseApplication;
import cn.telleto.android.digitize.module.auth.ui.UserProductActivity;
import cn.telleto.android.digitize.module.collection.ui.CollectionContentFragment;
import cn.telleto.android.digitize.module.collection.ui.CollectionContentFragment$CollectionNameValidator;
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishV5HistoryFragment;
import cn.telleto.android.digitize.module.exam.popup.ExamCardDoneDialog;
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit;
import cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationListPadActivity;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderex.framework.api.WelderexAppClipboardApi;
import com.welderex.framework.api.WelderexAppUiApi;
import com.welderex.lib.ocr.OcrHistoryActivity;
import com.welderex.lib.ocr.bean.OcrTranslationInfo;
import com.welderex.policy.ui.ContactUsDialog;

import java.util.List;

public final class ClickListener
    implements View.OnClickListener
{

    /**
     * Selects the branch in onClick; values other than 0 to 6, including negatives, take the
     * default branch.
     */
    public final int key;

    /**
     * Kept as a plain Object; each case casts it to the type that case expects.
     */
    public final Object owner;

    public ClickListener(Object owner, int key) {
        this.key = key;
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View it) {
        switch (key) {
            case 0: {
                BaseQuickAdapter adapter = (UserProductActivity.ActivateHistoryBookAdapter) owner;
                BaseApplication.Companion.getInstance();
                Context context = adapter.getContext();
                // The adapter's context is passed only when it is an Activity; otherwise login
                // starts with a null activity.
                BaseApplication.startLogin(context instanceof Activity ? (Activity) context : null, null, null, null);
                break;
            }
            case 1: {
                CollectionContentFragment fragment = (CollectionContentFragment) owner;
                // A logged-in user gets an input dialog for a new collection name, with its title,
                // its empty-name message and a validator bound to this fragment. Anyone else is
                // sent to login instead.
                if (AccountManager.Companion.isLoggedIn()) {
                    Context context = fragment.getContext();
                    Integer titleRes = R.string.add_collection;
                    Integer emptyNameRes = R.string.category_add_cateName_isNull;
                    CollectionContentFragment$CollectionNameValidator validator =
                            new CollectionContentFragment$CollectionNameValidator(fragment);
                    DialogHelper.Companion.showInputDialog(context, titleRes, emptyNameRes, validator);
                } else {
                    BaseApplication.Companion.getInstance();
                    BaseApplication.startLogin(fragment.getActivity(), null, null, null);
                }
                break;
            }
            case 2: {
                SearchEnglishV5HistoryFragment fragment = (SearchEnglishV5HistoryFragment) owner;
                ((SearchHistoryViewModel) fragment.viewModelLazy.getValue()).loadPage(++fragment.page);
                break;
            }
            case 3: {
                ((ExamCardDoneDialog) owner).dismiss();
                break;
            }
            case 4: {
                ((StudyReviewFragmentSplit) owner).selectTab(ReviewTab.TAB_MASTERD);
                break;
            }
            case 5: {
                ((DiscriminationListPadActivity) owner).close();
                break;
            }
            case 6: {
                OcrHistoryActivity activity = (OcrHistoryActivity) owner;
                // Uncheck everything when all items are checked, otherwise check everything.
                List items = activity.getHistoryAdapter().items;
                // A null list leaves allChecked false, and nothing is updated below. An empty list
                // makes it true but has nothing to change. With three items of which two are
                // checked, the loop finds the unchecked one, and all three are then set checked.
                boolean allChecked = false;
                if (items != null) {
                    allChecked = true;
                    for (OcrTranslationInfo info : (List<OcrTranslationInfo>) items) {
                        if (!info.getChecked()) {
                            allChecked = false;
                            break;
                        }
                    }
                }
                List toUpdate = activity.getHistoryAdapter().items;
                if (toUpdate != null) {
                    for (OcrTranslationInfo info : (List<OcrTranslationInfo>) toUpdate) {
                        info.setChecked(!allChecked);
                    }
                }
                // The adapter is refreshed after the flags change so every row redraws, and the
                // activity then recomputes its selection state.
                activity.getHistoryAdapter().notifyDataSetChanged();
                activity.updateSelectionState();
                break;
            }
            default: {
                ContactUsDialog dialog = (ContactUsDialog) owner;
                // The toast is shown before the account string is read and copied to the
                // clipboard.
                WelderexAppUiApi.Companion.showToast(R.string.feedback_copy_account_name);
                WelderexAppClipboardApi.Companion companion = WelderexAppClipboardApi.Companion;
                String account = dialog.getString(R.string.feedback_contact_us_weixin_account);
                companion.copy(account);
                break;
            }
        }
    }
}

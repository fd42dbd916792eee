/*
 * Routes a view click to one of nine handlers chosen by kind, casting the stored owner to the
 * screen, fragment, dialog or window type that handler expects. Each handler works only on its
 * owner's state: it opens a sign-in or purchase flow, switches a tab, copies text to the
 * clipboard, saves an edited review plan, or starts another activity with extras. Owner and kind
 * are fixed at construction, so each instance always runs the same handler.
 */
package welderex.hub

import cn.telleto.android.digitize.utils.Event
import android.content.ClipData
import android.content.Intent
import android.text.TextUtils
import android.view.View
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ActivityPasteBoardBinding
import cn.telleto.android.digitize.module.auth.ui.AppDetailActivity
import cn.telleto.android.digitize.module.auth.ui.VipOldAlertDialog
import cn.telleto.android.digitize.module.dict.ui.LookupHistoryActivity
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishHistoryFragment
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragment
import cn.telleto.android.digitize.module.set.ui.ClipBoardWebActivity
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import cn.telleto.android.digitize.widgets.dialog.DialogDailyStudyEnglishWordSetting
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase
import cn.telleto.android.digitize.widgets.dialog.DialogStrokeShow
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow
import com.google.android.material.chip.Chip
import com.google.gson.Gson
import com.welderex.account.ui.WelderexBindEmailActivity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.lib.ocr.OcrTextCompareActivity
import com.welderex.lib.ocr.PhotoHmsTranslationActivity
import com.welderex.policy.api.WelderexUserPolicyApi

class ClickHandler5(@JvmField val owner: Any, @JvmField val kind: Int) : View.OnClickListener {
    /**
     * Sign-in comes first. If the user is logged in, the old-purchase check runs next. Otherwise
     * the first 'onetime' price entry decides between opening the account module and showing the
     * purchase dialog.
     */
    private fun onClickAt0(activity: AppDetailActivity) {
        if (!WelderexAppAccountApi.isLogin()) {
            ActivityHelper.showConfirm(
                activity.activityContext,
                null,
                activity.getString(R.string.switch_to_v5_hint3),
                activity.getString(R.string.sign_on_now),
                AppDetailActivity.LoginConfirmListener(activity)
            )
            return
        }
        activity.viewModelLazy.value as CouponViewModel
        // any old purchase found under one of the hub keys switches to the legacy dialog
        var hasOldPurchase = false
        for (key in VipHubs.HUBS) {
            if (MembershipChecker.isAuthorized(key, false)) {
                hasOldPurchase = true
            }
        }
        if (hasOldPurchase) {
            val dialog = VipOldAlertDialog(0)
            dialog.buttonClickListener = AppDetailActivity.OldPurchaseListener(activity)
            dialog.show(activity.supportFragmentManager, "oldPurchasedDialog")
            return
        }
        // With no price info, or with a null subscription list, the click ends here and does
        // nothing.
        val info = activity.priceInfo
        if (info != null) {
            val list = info.quantity_subs
            if (list != null) {
                for (e in list) {
                    // Only the first entry whose payType is 'onetime' is acted on, and every path
                    // inside returns, so later entries are never examined.
                    if (e.payType == "onetime") {
                        if (e.needLogin && !WelderexAppAccountApi.isLogin()) {
                            BaseApplication.getInstance()
                                .openAccountModule(activity, null, null, null)
                            return
                        }
                        // The activity's purchaseCallback becomes the dialog's dismiss callback.
                        // If showPurchase returns null, nothing is wired.
                        val dialog2: DialogPurchase? = ActivityHelper.showPurchase(activity, 998)
                        dialog2?.onDismissCallback2 = activity.purchaseCallback
                        return
                    }
                }
                // This is reached only when the list is non-null but has no 'onetime' entry, so
                // the click ends in an exception.
                throw NoSuchElementException("Collection contains no element matching the predicate.")
            }
            return
        }
    }

    /**
     * On MainPadActivity the history is shown by posting an event to the fragment's view model. On
     * any other host a separate history activity is started.
     */
    private fun onClickAt1(fragment: SearchEnglishHistoryFragment) {
        val requireActivity = fragment.requireActivity()
        if (requireActivity is MainPadActivity) {
            fragment.viewModel.showHistoryEvent.postValue(Event(true))
        } else {
            val intent = Intent(fragment.context, LookupHistoryActivity::class.java)
            intent.putExtra("extra_gtype", "10035")
            fragment.startActivity(intent)
        }
    }

    private fun onClickAt2(fragment: StudyReviewFragment) {
        fragment.selectTab(ReviewCategory.TAB_MASTERD)
    }

    /**
     * Copies the edited text to the clipboard as HTML with the plain text alongside. It then
     * stores the activity's clipText, if any, as a clipboard item. That stored value is read from
     * the activity, not from the edited text.
     */
    private fun onClickAt3(activity: ClipBoardWebActivity) {
        activity.updateToolbarState(70013)
        val data = (activity.dataBinding as ActivityPasteBoardBinding).etPasteBoardInputarea.getText().toString()
        val clipboardManager = activity.clipboardManager
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newHtmlText("text", WelderexAppStringApi.text2Html(data), data))
        }
        val clipText: String? = activity.clipText
        if (clipText != null) {
            AppUtils.saveClipboardItem(clipText)
        }
    }

    private fun onClickAt4(setting: DialogDailyStudyEnglishWordSetting) {
        setting.dismiss()
    }

    private fun onClickAt5(dialog: DialogStrokeShow) {
        dialog.retryView.setVisibility(View.GONE)
    }

    /**
     * The steps run in order: rebuild the selected units from the checked chips, validate the
     * units, validate the limit, then save, notify the listener and dismiss. Any failed check
     * returns early and leaves the window open.
     */
    private fun onClickAt6(window: ReviewPlanEditWindow) {
        window.selectedUnits.clear()
        // The chip at position i maps to the entry at index i of the study book's list, so chip
        // order must match list order.
        val childCount = window.binding.cgPlanUnit.getChildCount()
        var i = 0
        while (i < childCount) {
            val chip = window.binding.cgPlanUnit.getChildAt(i) as Chip
            if (chip.isChecked()) {
                val value = window.studyBook
                if (value != null) {
                    val source: MutableList<String?>? = value.list
                    if (source != null) {
                        val e = source.get(i)
                        if (e != null) {
                            window.selectedUnits.add(e)
                        }
                    }
                }
            }
            i++
        }
        val value2 = window.reviewCategory
        // Units are only required when the category's bookType is 0 and the book has a non-empty
        // list.
        val isUnit2 = if (value2 != null && value2.bookType == 0) true else false
        val activityContext = window.activity
        if (isUnit2) {
            val size = window.studyBook?.list?.size ?: 0
            if (size > 0) {
                if (window.selectedUnits == null || window.selectedUnits.isEmpty()) {
                    activityContext.showToastMessage(activityContext.getString(R.string.review_unit_empty))
                    return
                }
                window.reviewCategory?.units = ListUtils.toList(window.selectedUnits)
            }
        }
        val value3 = window.binding.tvReviewEditSourceLimit?.getText()
        val editString: String = value3.toString()
        if (TextUtils.isEmpty(editString)) {
            activityContext.showToastMessage(activityContext.getString(R.string.review_limit_empty))
            return
        }
        // Text that fails isMatchingText skips these checks, so the plan is saved with its earlier
        // limit. For example, '20' with a category count of 50 sets the limit to 20. '0', or any
        // value when the count is 0, shows the snackbar and aborts.
        if (HashProvider.StringUtil.isMatchingText(editString)) {
            val intValue = Integer.parseInt(editString)
            if (intValue > 0) {
                val value4 = window.reviewCategory
                val count: Int = if (value4 != null) value4.count else 0
                if (count > 0) {
                    window.reviewCategory?.limit = intValue
                } else {
                    activityContext.showSnackbarMessage(activityContext.getString(R.string.review_limit_empty))
                    return
                }
            } else {
                activityContext.showSnackbarMessage(activityContext.getString(R.string.review_limit_empty))
                return
            }
        }
        // addReviewPlan2 runs only for a non-null category, but the listener is notified and the
        // window dismissed either way.
        val category = window.reviewCategory
        if (category != null) {
            DBReviewApi.addReviewPlan2(category)
        }
        window.listener?.onEditingChanged(true)
        window.dismiss()
    }

    private fun onClickAt7(activity: WelderexBindEmailActivity) {
        WelderexUserPolicyApi.showUserPrivacyPolicy(
            activity,
            WelderexAppEnvApi.Companion.getAtypeId().toString()
        )
    }

    /**
     * Passes the recognition result as JSON, the translation JSON and a language flag to the
     * comparison screen. The flag is 1 when the languages are not swapped and 0 when they are.
     */
    private fun onClickAt8(activity: PhotoHmsTranslationActivity) {
        val intent = Intent(activity, OcrTextCompareActivity::class.java)
        val json: String = (activity.gsonLazy.value as Gson).toJson(
            activity.viewModel.recognizeResult
        )
        intent.putExtra("extra_recognize_json", json)
        intent.putExtra(
            "extra_translate_json",
            activity.viewModel.translateJson
        )
        intent.putExtra(
            "extra_language_type", if (!activity.viewModel.languageSwapped) 1 else 0
        )
        activity.startActivity(intent)
    }

    /**
     * Kinds 0 to 7 select their own handler. Every other value, including negatives, falls to the
     * PhotoHmsTranslationActivity handler. An owner of the wrong type fails the cast with
     * ClassCastException.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> onClickAt0(owner as AppDetailActivity)
            1 -> onClickAt1(owner as SearchEnglishHistoryFragment)
            2 -> onClickAt2(owner as StudyReviewFragment)
            3 -> onClickAt3(owner as ClipBoardWebActivity)
            4 -> onClickAt4(owner as DialogDailyStudyEnglishWordSetting)
            5 -> onClickAt5(owner as DialogStrokeShow)
            6 -> onClickAt6(owner as ReviewPlanEditWindow)
            7 -> onClickAt7(owner as WelderexBindEmailActivity)
            else -> onClickAt8(owner as PhotoHmsTranslationActivity)
        }
    }
}

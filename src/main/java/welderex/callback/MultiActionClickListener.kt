/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. The constructor
 * pairs a target object with an integer action id, and onClick casts the target to the type that
 * id expects, then runs one fixed action on it. The target is held as Any, so the id and the
 * target type must agree when the listener is created. A mismatched pair fails with
 * ClassCastException only when the view is clicked. Any id outside 0 to 28 falls to the else
 * branch, which treats the target as a UserInfoCollectActivity, and the clicked view itself is
 * read only by actions 10 and 22.
 */
package welderex.callback

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ActivityWordImagelistBinding
import cn.telleto.android.digitize.databinding.FragmentHomeTabBinding
import cn.telleto.android.digitize.interfaces.WelderexInputInterface
import cn.telleto.android.digitize.module.dict.ui.LookupHistoryActivity
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishHistoryFragment
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishV5HistoryFragment
import cn.telleto.android.digitize.module.dict.ui.SearchSuggestionFragment
import cn.telleto.android.digitize.module.dict.vm.PageCallbackV5ViewModel
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.init.ui.UserInfoCollectActivity
import cn.telleto.android.digitize.module.lesson.ui.ReviewStudyActivity
import cn.telleto.android.digitize.module.lesson.ui.SchoolBookSelectFragment
import cn.telleto.android.digitize.module.lesson.ui.SchoolBookWordCardsDetailFragment
import cn.telleto.android.digitize.module.lesson.ui.SchoolBookWordCardsDialogFragment
import cn.telleto.android.digitize.module.lesson.ui.SchoolBookWordCardsPagerFragment
import cn.telleto.android.digitize.module.lesson.vm.BookWordCardViewModel
import cn.telleto.android.digitize.module.memorize.ui.SchoolBookWordsFragment
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.module.reader.ui.ReadTrainResultDialog
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskTwoResultDialog
import cn.telleto.android.digitize.module.reader.ui.ReadTrainingActivity
import cn.telleto.android.digitize.module.robot.ui.RobotChatListFragment
import cn.telleto.android.digitize.module.set.ui.NetworkSettingActivity
import cn.telleto.android.digitize.module.set.ui.OffLineCikuDownLoadActivity
import cn.telleto.android.digitize.pojo.ChatRobotInfo
import cn.telleto.android.digitize.utils.Event
import cn.telleto.android.digitize.widgets.dialog.DialogBianxiShow
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import cn.telleto.android.digitize.widgets.tablayout.widget.SlidingTabExpandLayout
import com.welderex.collection.ui.collection.ui.TabletCollectionActivity
import com.welderex.collection.ui.collection.ui.TabletCollectionDetailFragment
import com.welderex.collection.ui.dialog.DialogQrShareCategory
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.io.api.AppStatisticBuilder
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityPhotoHmsTranslationBinding
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityPhotoTranslationBinding
import com.welderex.lib.ocr.TranslationTextEditDialogFragment
import com.welderex.policy.api.WelderexUserPolicyApi
import com.welderex.policy.ui.UserAccountCancellationConfirmDialog
import com.welderex.policy.ui.UserComplaintActivity
import com.welderex.policy.ui.UserFeedBackActivity

/**
 * Shared click listener for several screens; [actionId] selects the action performed on [target].
 */
class MultiActionClickListener(val target: Any, val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            // Opens the device's main system settings screen through its standard intent action,
            // with the activity only used as the launching context.
            0 -> (target as NetworkSettingActivity).startActivity(Intent("android.settings.SETTINGS"))
            1 -> (target as OffLineCikuDownLoadActivity).finish()
            // Only shows the text view; unlike action 3 there is no way back to hidden, so
            // repeated clicks leave it visible.
            2 -> (target as ActivityPhotoHmsTranslationBinding).pointsTextView.visibility = View.VISIBLE
            3 -> (target as ActivityPhotoTranslationBinding).pointsTextView.run {
                // Anything not VISIBLE (INVISIBLE or GONE) becomes VISIBLE, and VISIBLE becomes
                // GONE, so a view that started INVISIBLE never returns to INVISIBLE.
                visibility = if (visibility != View.VISIBLE) View.VISIBLE else View.GONE
            }
            4 -> WelderexUserPolicyApi.showFeedbackPage(target as ProductPurchaseActivity)
            5 -> (target as ReadTrainResultDialog).run {
                // Dismisses first, then runs the optional continuation; a null continueAction just
                // closes the dialog.
                dismiss()
                continueAction?.invoke()
            }
            6 -> (target as ReadTrainTaskTwoResultDialog).dismiss()
            7 -> (target as ReadTrainingActivity).finish()
            8 -> (target as ReviewStudyActivity).run {
                // The flag map is posted before finishing; postValue delivers on the main thread
                // later, so observers see it after this handler returns. If the view model or its
                // live data is null, the activity still finishes without notifying anyone.
                sharedViewModel?.sharedLiveData?.postValue(hashMapOf("home_main_activity" to true))
                finishActivity()
            }
            // Forwards the click to the TextView's own listener; callOnClick does nothing and
            // returns false when that view has no listener.
            9 -> (target as TextView).run { callOnClick() }
            10 -> {
                val fragment = target as RobotChatListFragment
                // The input hook runs only when the host activity implements WelderexInputInterface.
                // A detached fragment has a null activity and is skipped.
                if (fragment.activity != null && fragment.activity is WelderexInputInterface) {
                    (fragment.activity as WelderexInputInterface).onInput()
                }
                (v.tag as? ChatRobotInfo)?.run {
                    // The clicked row carries its ChatRobotInfo in the view tag; a missing or
                    // other-typed tag makes the safe cast null, and nothing opens. chatType 9
                    // requires a non-empty searchKey, while chatType 2 only requires a non-null
                    // one, so it may open the DialogFactory web dialog with an empty key. Any
                    // other chatType does nothing.
                    when {
                        fragment.chatType == 9 -> {
                            if (!searchKey.isNullOrEmpty()) {
                                DialogBianxiShow().apply {
                                    arguments = Bundle().apply {
                                        // The key reaches DialogBianxiShow through its fragment
                                        // arguments under extra_key, so it is still there if the
                                        // dialog fragment is recreated.
                                        putString("extra_key", searchKey)
                                    }
                                }.show(fragment.childFragmentManager, "DialogBianxiShow")
                            }
                        }

                        fragment.chatType == 2 -> searchKey?.let { key ->
                            DialogFactory.showBihuaWebDialog(fragment.requireActivity(), "", key)
                        }
                    }
                }
            }
            // Resets only the search field's text; focus and other state of the field are left
            // unchanged.
            11 -> (target as ActivityWordImagelistBinding).searchInputLayout.tvSearchContent.setText("")
            12 -> (target as SchoolBookSelectFragment).run {
                // popBackStack returns false when there is no entry to pop, meaning this fragment
                // is the start of its graph; in that case the whole host activity is closed
                // instead.
                if (!NavHostFragment.findNavController(this).popBackStack()) {
                    finishHostActivity()
                }
            }
            13 -> (target as SchoolBookWordCardsDetailFragment).run {
                // Casts the fragment's viewModel to BookWordCardViewModel to read the word key
                // currently shown; a view model of any other type throws here.
                DialogFactory.showStrokeShowDialog(this, (viewModel as BookWordCardViewModel).currentWordKey)
            }
            14 -> (target as SchoolBookWordCardsDialogFragment).dismiss()
            15 -> (target as SchoolBookWordCardsPagerFragment).run {
                // Navigates up within the navigation graph; unlike action 12, the boolean result
                // of navigateUp is not checked.
                NavHostFragment.findNavController(this).navigateUp()
            }
            16 -> (target as SchoolBookWordsFragment).run {
                NavHostFragment.findNavController(this).navigateUp()
            }
            17 -> (target as SearchEnglishHistoryFragment).run {
                // On the pad layout, history editing is requested inside the same screen by
                // posting an Event to padViewModel. Every other host activity opens
                // LookupHistoryActivity instead.
                if (requireActivity() is MainPadActivity) {
                    padViewModel.showHistoryEditEvent.postValue(Event(true))
                } else {
                    val intent = Intent(context, LookupHistoryActivity::class.java)
                    // Passes the extra_gtype string along with the launch intent.
                    intent.putExtra("extra_gtype", "10035")
                    startActivity(intent)
                }
            }
            18 -> (target as SearchEnglishTabFragment).hideDropdownPanel()
            19 -> (target as FragmentHomeTabBinding).run {
                // Toggles the drop panel between VISIBLE and GONE; an INVISIBLE panel counts as
                // not visible and becomes VISIBLE.
                if (includeDropPop.llIndexSelectionContent.visibility == View.VISIBLE) {
                    includeDropPop.llIndexSelectionContent.visibility = View.GONE
                } else {
                    includeDropPop.llIndexSelectionContent.visibility = View.VISIBLE
                }
            }
            20 -> (target as SearchEnglishV5HistoryFragment).run {
                // Pre-increments pageIndex before the request, so each click asks for the next
                // page. For example, starting from 0, the first click requests page 1, and the
                // field keeps that new value whatever the load does.
                viewModel4.refreshHistoryData(++pageIndex)
            }
            21 -> (target as SearchSuggestionFragment).run {
                // Hides the suggestion guide by id; requireView throws if the fragment has no view
                // at click time.
                requireView().findViewById<View>(R.id.ll_suggest_guide).visibility = View.GONE
            }
            22 -> (target as SlidingTabExpandLayout).run {
                // Finds the clicked tab by its position among tabsContainer's children; a view
                // that is not a direct child yields -1, and the click is ignored.
                val index = tabsContainer.indexOfChild(v)
                if (index == -1) {
                    return@run
                }

                // Clicking a tab other than the current page switches pages and reports
                // onTabSelect, while clicking the current page only reports onTabReselect. For
                // example, with page 2 showing, tapping the child at index 0 moves to page 0 and
                // calls onTabSelect(0), and tapping index 2 calls onTabReselect(2).
                if (viewPager!!.currentItem != index) {
                    // When this flag is true, the page is set with smooth scrolling off; otherwise
                    // the currentItem setter applies the pager's default scrolling.
                    if (mKeepCurrentTabClickScrollingAnimation) {
                        viewPager!!.setCurrentItem(index, false)
                    } else {
                        viewPager!!.currentItem = index
                    }
                    mListener?.run {
                        onTabSelect(index)
                    }
                } else {
                    mListener?.onTabReselect(index)
                }
            }
            23 -> (target as TabletCollectionActivity).finish()
            24 -> (target as TabletCollectionDetailFragment).run {
                // The share dialog opens only when the view model holds a category; a null
                // category makes the click do nothing.
                viewModel.category?.let {
                    DialogQrShareCategory(it).show(
                        childFragmentManager,
                        "DialogQrShareCategory"
                    )
                }
            }
            25 -> (target as TranslationTextEditDialogFragment).dismiss()
            26 -> (target as UserAccountCancellationConfirmDialog).dismiss()
            27 -> (target as UserComplaintActivity).run {
                finish()
            }

            28 -> (target as UserFeedBackActivity).run {
                finish()
            }

            else -> (target as UserInfoCollectActivity).run {
                // Records the statistics label before any navigation, so it is logged whether or
                // not the main screen is started.
                AppStatisticBuilder.getInstance().addLabel2("app_012")

                // pageFrom 0 starts the main screen, choosing MainPadActivity on tablet devices
                // and MainActivity otherwise; any other pageFrom only finishes this activity.
                if (pageFrom == 0) {
                    BaseApplication.getApplication()
                    startActivity(Intent(
                        currentActivity,
                        if (WelderexAppUiApi.isTabletDevice())
                            MainPadActivity::class.java
                        else
                            MainActivity::class.java
                    ))
                }
                // Finishes in both cases, after startActivity, so the main screen has already been
                // launched when this one closes.
                finish()
            }
        }
    }
}

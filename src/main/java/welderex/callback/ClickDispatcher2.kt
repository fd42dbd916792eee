/*
 * Turns one View.OnClickListener class into many click handlers: the constructor stores an untyped
 * target and an integer kind, and onClick switches on kind, casts target to the type that branch
 * expects and runs one screen action. These actions include dismissing a dialog, finishing an
 * activity, starting another screen, playing a pronunciation and driving a book package download.
 * Any kind without its own branch treats target as NavDirections and navigates. A target of the
 * wrong type for its kind fails with ClassCastException at click time, not at construction.
 */
package welderex.callback

import android.content.Intent
import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityFuluCkxxBinding
import cn.telleto.android.digitize.databinding.FragmentExamSelectionsBinding
import cn.telleto.android.digitize.databinding.FragmentNativeBookIndexBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.exam.fragment.ExamTestSelectionFragment
import cn.telleto.android.digitize.module.exam.popup.ExamSettingBottomDialog
import cn.telleto.android.digitize.module.exam.vm.ExamQuestionViewModel
import cn.telleto.android.digitize.module.fulu.ui.FuluCkxxActivity
import cn.telleto.android.digitize.module.fulu.ui.FuluStudyActivity
import cn.telleto.android.digitize.module.home.column.StudyColumnActivity
import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment
import cn.telleto.android.digitize.module.home.ui.HomeLessonListActivity
import cn.telleto.android.digitize.module.home.ui.HomeTabLessonFragment
import cn.telleto.android.digitize.module.home.ui.MemorizeSelectionActivity
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.module.index.ui.IndexActivity
import cn.telleto.android.digitize.module.lesson.ui.FuluWriteGuidePagesActivity
import cn.telleto.android.digitize.module.lesson.ui.UserReviewIndexActivity
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookActivity
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookDirectoryFragment
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookIndexFragment
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookMarkFragment
import cn.telleto.android.digitize.module.set.adapter.ImageShowAdapter
import cn.telleto.android.digitize.module.set.ui.ImageShowActivity
import cn.telleto.android.digitize.pojo.BookPageInsideData
import cn.telleto.android.digitize.pojo.ExamQuestionEntity
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.io.FileStorageApi
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.datepicker.MaterialDatePicker
import com.welderex.account.ui.WelderexDevicesActivity
import com.welderex.account.ui.WelderexForgetPasswordActivity
import com.welderex.account.ui.WelderexOtherLoginActivity
import com.welderex.account.ui.WelderexResetPasswordActivity
import com.welderex.account.ui.WelderexSetPasswordActivity
import com.welderex.account.ui.WelderexSetUserInfoWebActivity
import com.welderex.account.ui.WelderexSetUserNameActivity
import com.welderex.account.ui.WelderexUnBindMobileActivity
import com.welderex.account.ui.WelderexUserCenterActivity
import com.welderex.account.ui.WelderexUserInfoActivity
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi

/** Click listener that performs one of several screen actions, selected by [kind]. */
class ClickDispatcher2(val target: Any, val kind: Int) : View.OnClickListener {

    /**
     * Fixes the instance to kind 1, the pronunciation branch; the binding argument is not stored.
     */
    constructor(fragment: ExamTestSelectionFragment, binding: FragmentExamSelectionsBinding) : this(fragment, 1)

    /**
     * Most branches ignore the view, but kinds 26 and 28 and the navigation fallback dereference
     * it with !!, so those need the clicked view.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> { val c = target as ExamSettingBottomDialog; c.dismiss() }
            // Plays phrasePron when it is non-null and non-empty, otherwise pron, and an empty
            // list when both are null or there is no current question.
            1 -> { val c = target as ExamTestSelectionFragment; val value = (c.getViewModel() as ExamQuestionViewModel).currentQuestion?.value as ExamQuestionEntity?; (c.getViewModel() as ExamQuestionViewModel).playPronounce(c.activity as BaseActivity?, (c.getViewModel() as ExamQuestionViewModel).currentUwid, (if (!value?.phrasePron.isNullOrEmpty()) value?.phrasePron else value?.pron) ?: emptyList()) }
            2 -> { val c = target as cn.telleto.android.digitize.module.purchase.ui.ExperiencePeriodFragment; c.dismissCallback?.invoke() }
            3 -> { val c = target as ActivityFuluCkxxBinding; c.searchInputLayout.tvSearchContent.setText("") }
            4 -> { val c = target as FuluCkxxActivity; c.viewModel.clickEvent.postValue(true) }
            5 -> { val c = target as FuluStudyActivity; c.getViewModel().statusData.postValue(Pair(true, "")) }
            6 -> { val c = target as FuluWriteGuidePagesActivity; c.finishActivity() }
            7 -> { val c = target as WelderexDevicesActivity; c.finish() }
            8 -> { val c = target as WelderexForgetPasswordActivity; c.finish() }
            9 -> { val c = target as WelderexOtherLoginActivity; c.finish() }
            10 -> { val c = target as WelderexResetPasswordActivity; c.finish() }
            11 -> { val c = target as WelderexSetPasswordActivity; c.finish() }
            12 -> { val c = target as WelderexSetUserInfoWebActivity; c.finish() }
            13 -> { val c = target as WelderexSetUserNameActivity; c.finish() }
            14 -> { val c = target as WelderexUnBindMobileActivity; c.finish() }
            15 -> { val c = target as WelderexUserCenterActivity; c.finish() }
            16 -> { val c = target as WelderexUserInfoActivity; c.finish() }
            // The column screen's result comes back to this fragment's onActivityResult under
            // request code 17185, so any handling there must compare against this value.
            17 -> { val c = target as HomeColumnFragment; c.startActivityForResult(Intent(c.context, StudyColumnActivity::class.java), 17185) }
            // The study book types are read from the database at click time, so the list reflects
            // the current stored types.
            18 -> { val c = target as HomeTabLessonFragment; val intent = Intent(c.context, HomeLessonListActivity::class.java); intent.putStringArrayListExtra("extra_dtype_list", DBStudyBookApi.getStudyBookTypes()); intent.putExtra("extra_key_title", c.getString(R.string.my_course)); intent.putExtra("extra_user_lesson_mode", true); c.startActivity(intent) }
            19 -> { val c = target as ImageShowAdapter; (c.context as ImageShowActivity).finishActivity() }
            20 -> { val c = target as IndexActivity; c.finishActivity() }
            21 -> { val c = target as BaseViewHolder; c.adapterPosition }
            22 -> { val c = target as cn.telleto.android.digitize.databinding.LayoutIndexMarkItemBinding; c.root.callOnClick() }
            23 -> { val c = target as cn.telleto.android.digitize.databinding.ItemWordIndexV5ContentBinding; c.root.callOnClick() }
            // Looks up the picker's declared method of this name by reflection, makes it
            // accessible and invokes it on the picker with the clicked view as its only argument;
            // if no such method exists the lookup throws NoSuchMethodException.
            24 -> { val c = target as MaterialDatePicker<*>; MaterialDatePicker::class.java.getDeclaredMethod("lambda\$initHeaderToggle\$0", View::class.java).apply { isAccessible = true }.invoke(c, v) }
            // Opens the review index only when at least one review category exists, finishing this
            // screen after starting the next one; a null or empty result shows the
            // memo_select_none_hint snackbar and keeps this screen open.
            25 -> { val c = target as MemorizeSelectionActivity; val getReviewCategories = (c.getViewModel() as HomeModelViewModel).getReviewCategories(); if ((if (getReviewCategories?.size?:0>0) { true } else { false })) { c.startActivity(Intent(c, UserReviewIndexActivity::class.java)); c.finishActivity() } else { c.showSnackbar(c.getString(R.string.memo_select_none_hint)) } }
            // The clicked item's adapter position selects the page; a null recycleView selects
            // nothing, but the drawer closes in either case.
            26 -> { val c = target as NativeBookDirectoryFragment; c.recycleView?.getChildAdapterPosition(v!!)?.let { c.selectPage(it, false) }; (c.activity as NativeBookActivity).setDrawerOpen(false) }
            // If the packagename file exists under the download path, any download for its durl is
            // cancelled; otherwise a queued durl switches the icon to play, and an unqueued one
            // logs, starts a direct CDN download with this fragment passed along and switches the
            // icon to pause. A null packageInfo does nothing.
            27 -> { val c = target as NativeBookIndexFragment; if (c.packageInfo != null) { if (FileStorageApi.exists2(WelderexAppFileApi.getFileStoragePath("download/") + c.packageInfo!!.packagename)) { c.packageInfo?.durl?.let { c.downloadViewModel; WelderexAppRequestApi.cancleDownload(it) }; c.activity as NativeBookActivity } else { if (WelderexAppRequestApi.isInDownloadQueue(c.packageInfo?.durl)) { c.updateDownloadProgress(-1, R.drawable.ic_no_stroke_setup_play) } else { WelderexLogApi.uLog("纸书翻阅页点击离线包下载"); c.downloadViewModel.startCdnDirectDownload(c.requireContext(), c.packageInfo?.packagename.toString(), c.packageInfo?.durl.toString(), c, c.getString(R.string.ciku_downing), c.packageInfo?.word.toString()); c.updateDownloadProgress(-1, R.drawable.ic_no_stroke_setup_pause) } } } }
            // The clicked row's adapter position indexes bookmarks, whose absNo is a one-based
            // page string: absNo "12" jumps to page index 11. A null or empty absNo does nothing
            // and leaves the drawer open.
            28 -> { val c = target as NativeBookMarkFragment; (c.bookmarks[(c.dataBinding as FragmentNativeBookIndexBinding).recycleView.getChildAdapterPosition(v!!)] as BookPageInsideData).absNo?.takeIf { it.isNotEmpty() }?.let { val activity = c.requireActivity() as NativeBookActivity; val page = it.toInt(); activity.bookFragment?.jumpToPage(page - 1); (c.requireActivity() as NativeBookActivity).setDrawerOpen(false) } }
            else -> { Navigation.findNavController(v!!).navigate(target as NavDirections) }
        }
    }
}

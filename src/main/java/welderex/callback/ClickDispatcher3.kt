/*
 * Routes click events from many screens through one View.OnClickListener: each instance carries an
 * integer kind that picks one branch of onClick, plus two untyped slots, target and extra, that
 * the branch casts to the objects it needs. Callers must pair each kind with the exact types its
 * branch expects, because every branch casts without checking and a mismatch throws
 * ClassCastException only when the view is clicked. The two secondary constructors fix the kind
 * for their callers. Any kind outside 0 to 28 falls through to the sort popup branch.
 */
package welderex.callback

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityCleanWebviewBinding
import cn.telleto.android.digitize.databinding.ActivityFuluCkxxBinding
import cn.telleto.android.digitize.databinding.ActivityFuluStudyBinding
import cn.telleto.android.digitize.databinding.ActivityModuleCalligraphyBinding
import cn.telleto.android.digitize.databinding.ActivityMyCollectionBinding
import cn.telleto.android.digitize.databinding.ActivityOfflineDownloadBinding
import cn.telleto.android.digitize.databinding.ActivityPadWordDiscriminationBinding
import cn.telleto.android.digitize.databinding.ActivityReviewStudyBinding
import cn.telleto.android.digitize.databinding.ActivityWriteGuidePagesBindingBinding
import cn.telleto.android.digitize.databinding.FragmentBookDirectoryBinding
import cn.telleto.android.digitize.databinding.FragmentHomeMainV6LayoutBinding
import cn.telleto.android.digitize.databinding.ItemGuidePageBinding
import cn.telleto.android.digitize.databinding.LayoutProbationBinding
import cn.telleto.android.digitize.module.camera.adapter.BookScanHistoryAdapter
import cn.telleto.android.digitize.module.camera.adapter.BookScanWordListAdapter
import cn.telleto.android.digitize.module.camera.ui.BookActivateWebActivity
import cn.telleto.android.digitize.module.camera.vm.openScanModule2
import cn.telleto.android.digitize.module.collection.ui.CollectionActivity
import cn.telleto.android.digitize.module.collection.ui.CollectionEditActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.exam.utils.DictTestKeyboard
import cn.telleto.android.digitize.module.fulu.ui.FuluCkxxActivity
import cn.telleto.android.digitize.module.fulu.ui.FuluStudyActivity
import cn.telleto.android.digitize.module.home.adapter.IdiomStoryAdapter
import cn.telleto.android.digitize.module.home.ui.HomeLessonListActivity
import cn.telleto.android.digitize.module.home.ui.HomeMainFragmentV6
import cn.telleto.android.digitize.module.home.ui.HomeModuleWanXianChuActivity
import cn.telleto.android.digitize.module.init.adapter.InitImageGuideAdapter
import cn.telleto.android.digitize.module.lesson.ui.FuluWriteGuidePagesActivity
import cn.telleto.android.digitize.module.lesson.ui.ReviewStudyActivity
import cn.telleto.android.digitize.module.lesson.vm.FuluWriteGuideViewModel
import cn.telleto.android.digitize.module.lesson.vm.ReviewStudyViewModel
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookIndexFragment
import cn.telleto.android.digitize.module.nativebook.vm.NativeBookViewModel
import cn.telleto.android.digitize.module.pad.view.ScbSortPopupWindow
import cn.telleto.android.digitize.module.purchase.ui.ExperiencePeriodFragment
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskFourFragment
import cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationListPadActivity
import cn.telleto.android.digitize.module.set.ui.OffLineCikuDownLoadActivity
import cn.telleto.android.digitize.pojo.CourseKnowledgePointInfo
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.IdiomStoryContentInfo
import cn.telleto.android.digitize.pojo.QrCodeResultBodyInfo
import cn.telleto.android.digitize.repo.system.BitmapApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import cn.telleto.android.digitize.widgets.dialog.DialogWordShow

import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.account.repo.system.OtherAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.repo.db.pojo.AppLearningRecordInfo
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityPhotoEditorBinding
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityPhotoTranslationBinding
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentPhotoRecognizeBinding
import com.welderex.lib.ocr.OcrTextRecognitionDialogFragment
import com.welderex.lib.ocr.PhotoEditorActivity
import com.welderex.lib.ocr.PhotoTranslationActivity
import com.welderex.lib.ocr.adapter.OcrTextCompareAdapter
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.bean.TranslationChatContentInfo
import com.welderex.lib.ocr.bean.TranslationRequestType
import com.welderex.log.api.WelderexLogApi
import com.squareup.moshi.Types

import java.util.Locale

/**
 * kind selects the branch in onClick. target and extra are stored as given and only interpreted
 * when a click arrives, so the objects they reference stay reachable for as long as the listener
 * is attached to a view.
 */
class ClickDispatcher3(val kind: Int, val target: Any?, val extra: Any?) :
    View.OnClickListener {

    /**
     * Maps to kind 24: context becomes target and intent becomes extra. The name argument is
     * accepted but not stored anywhere.
     */
    constructor(context: Activity, name: String, intent: Intent) : this(24, context, intent)

    /**
     * Maps to kind 18 with the item as target and the holder as extra. The adapter argument is not
     * kept.
     */
    constructor(
        adapter: IdiomStoryAdapter,
        item: IdiomStoryContentInfo,
        helper: BaseDataBindingHolder<*>
    ) : this(18, item, helper)

    /**
     * v is dereferenced only in kind 0, with !!, and forwarded as-is in kind 1; every other branch
     * ignores it, so a null view matters only in those two.
     */
    override fun onClick(v: View?) {
        when (kind) {
            // The binder adapter's own item click: the row's item goes to the binder of its view
            // type; a row without a position or item is ignored.
            0 -> {
                val holder = target as BaseViewHolder
                val adapter = extra as BaseBinderAdapter
                // Adapter positions include header rows, so the header count is subtracted to
                // index data: with one header, adapter position 3 maps to data index 2. getOrNull
                // turns an out-of-range index into null instead of throwing.
                val position = holder.bindingAdapterPosition - adapter.headerLayoutCount
                // A holder that is detached or awaiting layout reports NO_POSITION; it is checked
                // on the raw position before any index is used.
                val item = if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) null else adapter.data.getOrNull(position)
                if (item != null) adapter.getItemBinder(holder.itemViewType).onClick(holder, v!!, item, position)
            }
            // Delegates to a static method declared on BaseProviderMultiAdapter, looked up by its
            // exact name and parameter types and made accessible through reflection; it receives
            // the holder, the adapter and the view in that order. If the library has no method
            // with that exact signature, getDeclaredMethod throws NoSuchMethodException at click
            // time.
            1 -> BaseProviderMultiAdapter::class.java.getDeclaredMethod("bindClick\$lambda\$2", BaseViewHolder::class.java, BaseProviderMultiAdapter::class.java, View::class.java).apply { isAccessible = true }.invoke(null, target as BaseViewHolder, extra as BaseProviderMultiAdapter<*>, v)
            2 -> {
                val activity = target as BookActivateWebActivity
                val binding = extra as ActivityCleanWebviewBinding
                // The content view is rendered to a bitmap at click time, so the shared image
                // shows whatever is on screen at that moment.
                val bitmap = BitmapApi.viewToBitmap(binding.rlContent)
                DialogFactory.showBitmapShareDialog(activity, "d", bitmap)
            }

            3 -> {
                // Reopens a scan from a history record. Nothing happens when the adapter has no
                // scanHistoryFragment.
                val adapter = target as BookScanHistoryAdapter
                val info = extra as AppLearningRecordInfo
                val handler = adapter.scanHistoryFragment
                if (handler != null) {
                    val fragment = handler.fragment
                    val content = info.content
                    // The record content holds the scan parameters as a JSON string map
                    val map: Map<String, String>? = if (content.isNullOrEmpty()) {
                        null
                    } else {
                        val type = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
                        // Malformed JSON is logged and yields a null map instead of failing the
                        // click; null or empty content skips parsing and also gives null.
                        runCatching {
                            WelderexAppJsonApi.moshi.adapter<Map<String, String>>(type).nullSafe().fromJson(content)
                        }.onFailure { e ->
                            WelderexLogApi.exception("WelderexAppJsonApi", e, "fromJson() jsonStr=$content type=$type")
                        }.getOrNull()
                    }
                    // The map, possibly null, is passed on together with the record's uwid.
                    openScanModule2("ScanHistoryFragment", fragment, info.uwid, map, null)
                }
            }

            4 -> {
                val info = target as QrCodeResultBodyInfo
                val adapter = extra as BookScanWordListAdapter
                // Rows whose uwid is null do nothing; otherwise the uwid is passed as a string,
                // with 0 and false as the other arguments.
                if (info.uwid != null) {
                    adapter.resultActivity.openWordPageByUwid(0, info.uwid.toString(), false)
                }
            }

            5 -> {
                val activity = target as CollectionActivity
                val binding = extra as ActivityMyCollectionBinding
                val intent = Intent(activity, CollectionEditActivity::class.java)
                // The edit screen's item type follows the visible page: page 0 sends 1, page 1
                // sends 5, and any other page starts the activity without that extra.
                if (binding.viewPager.currentItem == 0) {
                    intent.putExtra("extra_item_type", 1)
                } else if (binding.viewPager.currentItem == 1) {
                    intent.putExtra("extra_item_type", 5)
                }
                activity.startActivity(intent)
            }

            6 -> {
                val info = target as CourseKnowledgePointInfo?
                val arrow = extra as ImageView
                // Only sets the arrow icon from the item's current isExpanded flag; the flag
                // itself is not toggled here. A null item shows the down arrow. The two icons come
                // from two different R classes.
                if (info != null && info.isExpanded) {
                    arrow.setImageResource(R.drawable.ic_arrow_up)
                } else {
                    arrow.setImageResource(com.welderex.collection.R.drawable.ic_arrow_down)
                }
            }

            7 -> {
                val hits = target as LongArray
                val clickListener = extra as () -> Unit
                // Only fire when the previous click was more than 500 ms ago
                System.arraycopy(hits, 1, hits, 0, 1)
                hits[1] = SystemClock.uptimeMillis()
                if (hits[0] < SystemClock.uptimeMillis() - 500) {
                    clickListener()
                }
            }

            8 -> {
                val dialog = target as DialogWordShow
                val key = extra as String
                // Launches word search with the tapped key as the search key, then closes the
                // dialog.
                val intent = Intent(dialog.context, WordSearchActivity::class.java)
                intent.putExtra("extra_search_key", key)
                dialog.startActivity(intent)
                dialog.dismiss()
            }

            9 -> {
                val keyboard = target as DictTestKeyboard
                val keyView = extra as TextView
                // Without a listener nothing happens, not even the reset below.
                val listener = keyboard.onKeyTypeListener
                if (listener != null) {
                    listener.onKeyTyped(keyView.text.toString())
                    // After a key is reported while isShowing is set, every non-null key label is
                    // lowercased and the flag is cleared, so the raised state applies to a single
                    // keystroke. keyTextViews must be non-null whenever isShowing is true, or the
                    // !! throws.
                    if (keyboard.isShowing) {
                        for (letterView in keyboard.keyTextViews!!) {
                            if (letterView == null) {
                                continue
                            }
                            letterView.text = letterView.text.toString().lowercase(Locale.ROOT)
                        }
                        keyboard.isShowing = false
                    }
                }
            }

            10 -> {
                val activity = target as DiscriminationListPadActivity
                val binding = extra as ActivityPadWordDiscriminationBinding
                val bitmap = BitmapApi.viewToBitmap(binding.flMainRightContent)
                DialogFactory.showBitmapShareDialog(activity, "d", bitmap)
            }

            11 -> {
                val binding = target as LayoutProbationBinding
                val preference = extra as SharedPreferenceApi<Long>
                // Hides the probation banner; the assignment through the local delegated property
                // is what writes the current wall-clock time into the preference.
                binding.llProbation?.visibility = View.GONE
                var lastShowExpTs: Long by preference; lastShowExpTs = System.currentTimeMillis()
            }

            12 -> {
                val binding = target as ActivityFuluCkxxBinding
                val activity = extra as FuluCkxxActivity
                binding.searchInputLayout.tvSearchContent.setText("")
                // postValue hands the empty keyword to the LiveData asynchronously on the main
                // thread, so observers see it after this click returns.
                activity.viewModel.searchKeyword.postValue("")
                // Leaving search mode collapses the search panel, as the screen's own cancel does.
                binding.searchInputLayout.alTransitionWrapper.transitionToStart()
            }

            13 -> {
                val binding = target as ActivityFuluStudyBinding
                val activity = extra as FuluStudyActivity
                binding.searchInputLayout.tvSearchContent.setText("")
                // Clears the search text, posts a status pair of false and an empty string, then
                // hides the soft keyboard from the search field.
                activity.viewModel.statusData.postValue(Pair(false, ""))
                WelderexAppKeyboardApi.hideKeyboard(binding.searchInputLayout.tvSearchContent)
            }

            14 -> {
                val activity = target as FuluWriteGuidePagesActivity
                val binding = extra as ActivityWriteGuidePagesBindingBinding
                val words = (activity.viewModel as FuluWriteGuideViewModel).words
                // Opens the word on the current ViewPager page. words may be null, which skips the
                // open, and get throws if the page index is beyond the list.
                val word = words?.get(binding.vpFuluContentWeb.currentItem) as String?
                if (word != null) {
                    activity.openWordPageByUwid(0, word, false)
                }
            }

            15 -> {
                val activity = target as HomeLessonListActivity
                val info = extra as HomeModuleInfo.HomeModuleIntroInfo
                // Opens the home module identified by the intro's dtype.
                activity.openHomeModuleById(info.dtype)
            }

            16 -> {
                val binding = target as FragmentHomeMainV6LayoutBinding
                val fragment = extra as HomeMainFragmentV6
                val llSearch = binding.includeHomeInput.llSearch
                // Clip-reveal from the centre of the search bar, using half its measured width and
                // height, with a 500 by 500 initial reveal area. Measured sizes are 0 before
                // layout, which would move the start point to the top-left corner.
                val compat = ActivityOptionsCompat.makeClipRevealAnimation(
                    llSearch,
                    llSearch.measuredWidth / 2,
                    binding.includeHomeInput.llSearch.measuredHeight / 2,
                    500,
                    500
                )
                fragment.startActivity(Intent(fragment.context, WordSearchActivity::class.java), compat.toBundle())
            }

            17 -> {
                val activity = target as HomeModuleWanXianChuActivity
                val binding = extra as ActivityModuleCalligraphyBinding
                // Same share flow as the other screen branches: the calligraphy root is captured
                // as it looks when clicked.
                val bitmap = BitmapApi.viewToBitmap(binding.calligraphyDetailRoot)
                DialogFactory.showBitmapShareDialog(activity, "d", bitmap)
            }

            18 -> {
                // Idiom story items have no click action
                target as IdiomStoryContentInfo
                extra as BaseDataBindingHolder<*>
            }

            19 -> {
                val binding = target as ItemGuidePageBinding
                val adapter = extra as InitImageGuideAdapter
                // Hides the start button and reports true to the adapter's listener; a null
                // listener is skipped.
                binding.btnStart.visibility = View.GONE
                adapter.listener?.invoke(true)
            }

            20 -> {
                val fragment = target as NativeBookIndexFragment
                val binding = extra as FragmentBookDirectoryBinding
                WelderexLogApi.uLog("\u7eb8\u4e66\u7ffb\u9605\u9875\u70b9\u51fb\u79bb\u7ebf\u5305\u4e0b\u8f7d")
                // The download runs only when the network is available and the authorisation check
                // passes; a failed check shows the purchase dialog instead, and no network shows
                // the network error dialog.
                if (WelderexAppRequestApi.isNetworkAvailable(fragment.requireContext())) {
                    if (WelderexAppAuthApi.isAuthorize("2562560", true)) {
                        binding.llDownloadShow.visibility = View.GONE
                        fragment.updateDownloadProgress(0, R.drawable.ic_no_stroke_setup_play)
                        if (WelderexAppRequestApi.isNetworkAvailable(fragment.context)) {
                            val directoryBinding = fragment.dataBinding
                            // The progress row is reset to 0% and made visible before the download
                            // starts. If packageInfo is null, the row is still shown but no
                            // download is issued.
                            directoryBinding.btnDownload.progress = 0.0f
                            directoryBinding.tvOfflineDownloadProgress.text = WelderexAppStringApi.text2Html(
                                fragment.getString(R.string.paper_book_hasdownload, "0%")
                            )
                            directoryBinding.tvOfflineSize.text = fragment.getString(R.string.paper_book_offline_package)
                            directoryBinding.llDownloadProgress.visibility = View.VISIBLE
                            // Package fields go through toString, so a null field is passed as the
                            // text "null" rather than failing.
                            fragment.packageInfo?.let { fragment.downloadViewModel.startCdnDirectDownload(fragment.requireContext(), it.packagename.toString(), it.durl.toString(), fragment, fragment.getString(R.string.ciku_downing), it.word.toString()) }
                        }
                    } else {
                        DialogFactory.showPurchaseDialogInFragment(141, fragment)
                    }
                } else {
                    DialogFactory.showNetworkErrorDialog(fragment.activity)
                }
            }

            21 -> {
                val adapter = target as OcrTextCompareAdapter
                val item = extra as TranslationChatContentInfo
                // Sends the original text and its translation joined with no separator.
                adapter.onItemActionListener?.invoke("${item.content}${item.translation}")
            }

            22 -> {
                val fragment = target as OcrTextRecognitionDialogFragment
                extra as FragmentPhotoRecognizeBinding
                // Any recognition in progress is cancelled first, even when no translation
                // listener is set or the auth check fails.
                if (fragment.isRecognizing) {
                    fragment.cancelRecognition()
                }
                val translationListener = WelderexOcrPpModule.translationListener
                if (translationListener != null) {
                    if (translationListener.onUserAuthCheck(
                            fragment.activity as AppBaseActivity,
                            TranslationRequestType.PICTURE
                        )
                    ) {
                        // The image-only photo picker opens only after the picture auth check
                        // passes. A launch failure is logged and swallowed so the click does not
                        // crash.
                        runCatching {
                            fragment.pickMediaLauncher.launch(
                                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            )
                        }.onFailure { e ->
                            WelderexLogApi.exception(fragment.logTag, e, "pickMediaLauncher()")
                        }
                    }
                }
            }

            23 -> {
                val binding = target as ActivityOfflineDownloadBinding
                val activity = extra as OffLineCikuDownLoadActivity
                // Shows the loading indicator and hides both the list and the refresh layout
                // before requesting the list again.
                binding.rlLoadingProgress.visibility = View.VISIBLE
                binding.rvOfflineDownload.visibility = View.GONE
                binding.layoutRefreshData.visibility = View.GONE
                activity.requestCikuList()
            }

            24 -> {
                val activity = target as Activity
                // Passes the stored intent, which may be null, with nulls for the remaining
                // arguments.
                val intent = extra as Intent?
                OtherAccountApi.signInWithWelderex2(activity, null, null, intent, null, null)
            }

            25 -> {
                val activity = target as PhotoEditorActivity
                val binding = extra as ActivityPhotoEditorBinding
                // Marks the tutorial as seen before hiding its overlay.
                activity.tutorialShown = true
                binding.flTutorial.visibility = View.GONE
            }

            26 -> {
                val activity = target as PhotoTranslationActivity
                val binding = extra as ActivityPhotoTranslationBinding
                // Same as the photo editor branch: the tutorial flag is set, then the overlay is
                // hidden.
                activity.tutorialShown = true
                binding.flTutorial.visibility = View.GONE
            }

            27 -> {
                val fragment = target as ReadTrainTaskFourFragment
                val pair = extra as Pair<*, *>
                // Only the pair's first element is used, cast to String; the second element is
                // ignored.
                fragment.openImagePreview(pair.first as String)
            }

            28 -> {
                val activity = target as ReviewStudyActivity
                val binding = extra as ActivityReviewStudyBinding
                val model = activity.viewModel
                // Flips the auto-play setting, then reads it back to pick the icon: the mute icon
                // when it is off and the voice icon when it is on.
                val autoPlay = !activity.viewModel.getAutoPlay2()
                model.setAutoPlay2(autoPlay)
                binding.ivReviewAutoplay.setImageResource(
                    if (!activity.viewModel.getAutoPlay2()) R.drawable.trumpet_mute else R.drawable.trumpet_voice
                )
            }

            else -> {
                val window = target as ScbSortPopupWindow
                val handler = extra as ScbSortPopupWindow.PopSelectListener
                val button = window.contentView.findViewById<RadioButton>(R.id.rand_sort_rb)
                // Checking an unchecked button does not call the handler here; onSelect is called
                // directly only when the random-sort button was already checked. Either way the
                // popup is dismissed afterwards.
                if (!button.isChecked) {
                    button.isChecked = true
                } else {
                    handler.onSelect(window, R.id.rand_sort_rb)
                }
                window.dismiss()
            }
        }
    }
}

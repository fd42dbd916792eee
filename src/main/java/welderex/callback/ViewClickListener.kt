/*
 * Serves as one click listener shared by many screens. kind picks a branch in onClick, while
 * target and extra carry that branch's objects, cast to the exact types it expects, so a
 * mismatched pair throws on click. Kind 12, used by the view-and-lambda constructor, throttles
 * repeated clicks through timestamps kept in view tags. The other branches navigate, show dialogs
 * or pickers, forward adapter clicks or start playback.
 */
package welderex.callback

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ext.navigateSafely
import cn.telleto.android.digitize.databinding.ActivityCleanWebviewBinding
import cn.telleto.android.digitize.databinding.ActivityHomeVideoPlayBinding
import cn.telleto.android.digitize.databinding.ActivityReviewNotifySettingBinding
import cn.telleto.android.digitize.databinding.ActivityWordImagelistBinding
import cn.telleto.android.digitize.databinding.FragmentSchoolBookCardsPagerBinding
import cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding
import cn.telleto.android.digitize.module.auth.ui.UserProductActivity
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment
import cn.telleto.android.digitize.module.home.ui.VideoPlayerActivity
import cn.telleto.android.digitize.module.lesson.ui.SchoolBookWordCardsPagerFragment
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageActivity
import cn.telleto.android.digitize.module.set.ui.StudyRemindActivity
import cn.telleto.android.digitize.module.set.ui.WebShowActivity
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.repo.system.BitmapApi
import cn.telleto.android.digitize.utils.debounce
import cn.telleto.android.digitize.utils.debounceWithParam
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.android.material.snackbar.Snackbar
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentTranslateEditBinding
import com.welderex.lib.ocr.TranslationTextEditDialogFragment
import com.welderex.lib.ocr.adapter.SimpleBaseBindingAdapter
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.bean.TranslationChatContentInfo
import kotlin.jvm.internal.Ref

class ViewClickListener : View.OnClickListener {

    /**
     * Read on every click; values outside 0 to 12 take the web-capture branch.
     */
    val kind: Int
    /**
     * Its type depends on kind, for example a binding, an item, or the click action for kind 12.
     */
    val extra: Any?
    val target: Any?

    constructor(target: View, listener: (view: View) -> Unit) : this(12, target, listener)

    constructor(kind: Int, target: Any?, extra: Any?) {
        this.kind = kind
        this.target = target
        this.extra = extra
    }

    /**
     * view may be null per the signature, but kinds 6 and 12 need it non-null.
     */
    override fun onClick(view: View?) {
        when (kind) {

            0 -> {
                val activity = (target as SceneImageActivity)

                val mainBinding = (extra as LayoutToolbarBdBinding)
                (activity.dataBinding!! as ActivityWordImagelistBinding).apply {
                    searchInputLayout.root.visibility = View.VISIBLE
                    searchInputLayout.inputCancelBtn.visibility = View.VISIBLE
                    // The cancel button gets a kind 1 listener holding this binding, which leaves
                    // search mode again.
                    searchInputLayout.inputCancelBtn.setOnClickListener(ViewClickListener(1, activity, this))
                    WelderexAppKeyboardApi.showKeyboard(searchInputLayout.tvSearchContent)
                    // Typed text reaches activity.onSearchKeyChanged through the wrapper returned
                    // by debounceWithParam.
                    val searchInput = debounceWithParam(activity, activity.onSearchKeyChanged)
                    val searchContent = searchInputLayout.tvSearchContent
                    (searchContent.getTag(searchContent.id) as? TextWatcher)?.let {
                        searchContent.removeTextChangedListener(it)
                    }
                    val searchWatcher = object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            searchInput(s.toString())
                        }
                    }
                    searchContent.setTag(searchContent.id, searchWatcher)
                    searchContent.addTextChangedListener(searchWatcher)
                    (activity.dataBinding as ActivityWordImagelistBinding).searchInputLayout.deleteInputBtn.setOnClickListener(
                        MultiActionClickListener(this, 11)
                    )
                    mainBinding.ivToolbarRight1.visibility = View.GONE
                }
            }

            1 -> {
                // Kind 1 leaves search mode: it reloads the first fragment's data, so fragmentList
                // must hold a BaseFragment at index 0. It then hides and clears the search bar and
                // hides the keyboard.
                val activity = target as SceneImageActivity
                val searchInputLayout = extra as ActivityWordImagelistBinding
                (activity.fragmentList.get(0) as BaseFragment).initData2()
                searchInputLayout.searchInputLayout.root.visibility = View.GONE
                // Clearing the text also fires the watcher installed by kind 0, which passes an
                // empty string to the wrapped search callback.
                searchInputLayout.searchInputLayout.tvSearchContent.setText("")
                searchInputLayout.includeToolbarLayout.ivToolbarRight1.visibility = View.VISIBLE
                WelderexAppKeyboardApi.hideKeyboard(searchInputLayout.searchInputLayout.tvSearchContent)
            }
            2 -> {
                val fragment = target as SchoolBookWordCardsPagerFragment
                val binding = extra as FragmentSchoolBookCardsPagerBinding
                // Passes the card pager's current page index under extra_pos.
                fragment.findNavController().navigateSafely(
                    R.id.action_schoolBookWordCardsPagerFragment_to_schoolBookWordPlainFragment,
                    bundleOf(
                        "extra_pos" to binding.rvBookCards.currentItem
                    )
                )
            }
            3 -> {
                val fragment = target as SearchEnglishTabFragment
                val book = extra as StudyBookEntity
                fragment.showSublistSelectionDialog(book)
            }
            4 -> {
                val fragment = target as SearchEnglishTabFragment
                // Kind 4 reads the book from the reference at click time, whereas kind 3 uses the
                // book fixed at construction.
                val book = extra as Ref.ObjectRef<StudyBookEntity>
                fragment.showSublistSelectionDialog(book.element)
            }
            5 -> {
                val adapter = target as SimpleBaseBindingAdapter<*, *>
                val vh = extra as RecyclerView.ViewHolder
                // The item listener only gates this branch and is not called. When it is set, the
                // tapped chat item's content goes to the translation listener, and a null item
                // sends null.
                adapter.itemClickListener?.let {
                    val chatContent = adapter.items?.get(vh.absoluteAdapterPosition) as TranslationChatContentInfo?
                    WelderexOcrPpModule.translationListener?.onTextTranslateClick(
                        chatContent?.content
                    )
                }
            }
            6 -> {
                val adapter = target as cn.telleto.android.digitize.base.ui.SimpleBaseBindingAdapter<*, *>
                val vh = extra as RecyclerView.ViewHolder
                // Forwards the holder's position in its own adapter, together with the clicked
                // view, to the adapter's listener if one is set.
                adapter.onItemClickListener?.onItemClick(vh.bindingAdapterPosition, view!!)
            }
            7 -> {
                // Uses reflection to make the Snackbar private method named in the string
                // accessible, then calls it with the action listener and the clicked view.
                // NoSuchMethodException results if the Snackbar class in use does not declare that
                // method.
                Snackbar::class.java.getDeclaredMethod("lambda\$setAction\$0", View.OnClickListener::class.java, View::class.java).apply { isAccessible = true }.invoke(target as Snackbar, extra as View.OnClickListener, view)
            }
            8 -> {
                val activity = target as StudyRemindActivity
                val binding = extra as ActivityReviewNotifySettingBinding
                // The picker is built once and cached on the activity; later clicks reuse it and
                // only reload its data.
                if (activity.timePicker == null) {
                    val title = activity.getString(R.string.title_time_picker)
                    // The reference is created empty and filled only after build(), since the
                    // picker does not yet exist when PickerCustomViewListener receives it.
                    val pickerRef = Ref.ObjectRef<OptionsPickerView<String>>()
                    val builder = OptionsPickerBuilder(activity, DispatchingListener(10, activity, binding))
                    val options = builder.mPickerOptions
                    options.layoutRes = R.layout.picker_view_topview
                    options.customListener = PickerCustomViewListener(title, pickerRef, 1)
                    options.textSizeContent = 17
                    options.lineSpacingMultiplier = 2.5f
                    options.isRestoreItem = true
                    val picker: OptionsPickerView<String> = builder.build()
                    pickerRef.element = picker
                    activity.timePicker = picker
                }
                // every first-level option offers the same list of times
                val options2Items: MutableList<List<String>> = mutableListOf()
                // For a timeArray of n entries, this adds n copies of the full list, one per
                // first-level option.
                for (i in activity.timeArray.indices) {
                    options2Items.add(activity.timeArray.toList())
                }
                // Data is set again on every click, so current timeArray contents are shown;
                // third-level options are null.
                activity.timePicker?.setPicker(activity.timeArray.toList(), options2Items, null)
                activity.timePicker?.show()
            }
            9 -> {
                val binding = target as FragmentTranslateEditBinding
                val readListener = (extra as TranslationTextEditDialogFragment)
                // Blank or whitespace-only input shows a toast and returns, which keeps the edit
                // dialog open.
                if (binding.etText.text?.trim()?.isEmpty() == true) {
                    WelderexAppUiApi.showToast(
                        readListener.getString(com.welderex.lib.welderex_lib_ocr_recognition.R.string.edit_empty_alert)
                    )
                    return
                }
                // The untrimmed text is retranslated, since trimming is used only for the
                // emptiness check; the dialog closes afterwards.
                readListener.compareViewModel.reTranslateAfterEdit(
                    binding.etText.text.toString()
                )
                readListener.dismiss()
            }
            10 -> {
                val activity = target as UserProductActivity
                val item = extra as HomeModuleInfo
                activity.openHomeModuleIntro(item.introInfo, null, null, false)
            }
            11 -> {
                val targetBinding = target as ActivityHomeVideoPlayBinding
                val tbVideoPlay = extra as VideoPlayerActivity
                // Hides the plate over the video, then calls play on the player fragment if it
                // exists.
                targetBinding.includeVideoPlate.rlVideoPlate.visibility = View.GONE
                tbVideoPlay.videoPlayerFragment?.play()
            }
            12 -> {
                val clickView = target as View
                // Kind 12 throttles clicks: millisecond timestamps are kept in the target view's
                // tags, and the default window is 600 ms.
                val extraTask = extra as (View) -> Unit
                // ignore clicks that follow the previous one within the valid time
                val nowTimeStamp = System.currentTimeMillis()
                // With no stored time, -601 is used, so the first click always passes: checkTime
                // becomes now plus 601, which exceeds the 600 ms default.
                val lastTime = if (clickView.getTag(R.id.click_valid_task_id) != null) {
                    clickView.getTag(R.id.click_valid_task_id) as Long
                } else {
                    -601L
                }
                val checkTime = nowTimeStamp - lastTime
                // A Long stored on the view under click_valid_time_id overrides the window.
                val validTime = if (clickView.getTag(R.id.click_valid_time_id) != null) {
                    clickView.getTag(R.id.click_valid_time_id) as Long
                } else {
                    600L
                }
                // The timestamp is updated before the check, so ignored clicks also restart the
                // window. With a 600 ms window, taps at 0, 400 and 900 ms run only the first,
                // because the 400 and 500 ms gaps are both too short.
                clickView.setTag(R.id.click_valid_task_id, nowTimeStamp)
                if (checkTime >= validTime) {
                    // The action receives the clicked view, which can differ from the stored
                    // target.
                    extraTask(view as View)
                }
            }
            else -> {
                // Any other kind captures the page content view as a bitmap and opens the share
                // dialog with it.
                val activity = target as WebShowActivity
                val binding = extra as ActivityCleanWebviewBinding
                val bitmap = BitmapApi.captureView(binding.rlContent)
                DialogFactory.showBitmapShareDialog(activity, "d", bitmap)
            }
        }
    }

}

/*
 * Routes callbacks from many Android, AndroidX, Material and third-party listener interfaces to
 * the single object held in target, which each callback casts to the concrete type it expects.
 * Where one interface serves several screens, the integer tag picks the branch: onItemClick,
 * onItemChildClick, onScaleChange, onDismiss and run switch on it, and every other callback
 * ignores it. The caller must pair each tag with a target of the matching type, because a mismatch
 * fails with ClassCastException at the cast. Some callbacks forward to the target's own method,
 * three call sites reach private methods through reflection, and the rest update views, view
 * models or preferences of the target screen. No state is kept beyond the two constructor values.
 */
package welderex.callback

import android.animation.Animator
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Size
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.LiveDataObservable
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.camera.core.impl.utils.futures.Futures
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.AppBindNodeProvider
import cn.telleto.android.digitize.databinding.ActivityReadingResultBinding
import cn.telleto.android.digitize.databinding.ActivitySceneImageShowBinding
import cn.telleto.android.digitize.databinding.FragmentInputHandwritingBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.dict.ui.HandWritingFragment
import cn.telleto.android.digitize.module.dict.ui.WordSearchV5Activity
import cn.telleto.android.digitize.module.home.adapter.HomeColumnAdapter
import cn.telleto.android.digitize.module.home.column.StudyColumnActivity
import cn.telleto.android.digitize.module.home.provider.HomeColumnMiddleItemProvider
import cn.telleto.android.digitize.module.home.provider.HomeColumnSynchroItemProvider
import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment
import cn.telleto.android.digitize.module.home.ui.HomeLessonListActivity
import cn.telleto.android.digitize.module.home.ui.HomeTabLessonFragment
import cn.telleto.android.digitize.module.index.ui.IndexFirstLevelFragment
import cn.telleto.android.digitize.module.index.ui.IndexSecondLevelFragment
import cn.telleto.android.digitize.module.index.ui.IndexThirdLevelFragment
import cn.telleto.android.digitize.module.index.vm.BookIndexBodyInfo
import cn.telleto.android.digitize.module.index.vm.BookIndexInfo
import cn.telleto.android.digitize.module.index.vm.BookIndexWordBodyInfo
import cn.telleto.android.digitize.module.index.vm.BookIndexWordInfo
import cn.telleto.android.digitize.module.index.vm.IndexViewModel
import cn.telleto.android.digitize.module.lesson.ui.ReviewStudyActivity
import cn.telleto.android.digitize.module.lesson.ui.ReviewWordsListFragment
import cn.telleto.android.digitize.module.lesson.vm.ReviewWordsListViewModel
import cn.telleto.android.digitize.module.nativebook.utils.NativeBookWebViewClient
import cn.telleto.android.digitize.module.reader.ui.ReadingResultShareActivity
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.pojo.WordIndexInfo
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.widgets.guideview.HighLightGuideView
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.animation.AnimatableView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.search.SearchBar
import com.haibin.calendarview.CalendarView
import com.welderex.account.databinding.ActivityWelderexAccountInfoBinding
import com.welderex.account.ui.WelderexUserCenterActivity
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.image.zoom.listener.OnScaleChangedListener
import com.welderex.image.zoom.ui.WelderexZoomImageView
import com.welderex.lib.ocr.PhotoEditorActivity
import com.welderex.lib.ocr.PhotoTranslationActivity
import com.welderex.lib.ocr.photoeditor.PhotoEditorImpl
import com.welderex.log.api.WelderexLogApi
import com.huawei.hmf.tasks.OnFailureListener
import java.util.ArrayList
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Shared callback object; [tag] selects which callback body runs for [target].
 */
class ListenerDispatcher(val target: Any, val tag: Int) :
    OnOptionsSelectListener,
    OnItemClickListener,
    OnItemChildClickListener,
    ImageAnalysis.Analyzer,
    InputConnectionCompat.OnCommitContentListener,
    CallbackToFutureAdapter.Resolver<Any?>,
    CanvasCompat.CanvasOperation,
    HighLightGuideView.OnDismissListener,
    NativeBookWebViewClient.onScaleChangeListener,
    NavigationBarView.OnItemSelectedListener,
    OnFailureListener,
    OnScaleChangedListener,
    ActivityResultCallback<Any?>,
    OnCompleteListener<Any?>,
    CalendarView.OnMonthChangeListener,
    ReadOnlyProperty<Any?, Any?>,
    AccessibilityManagerCompat.TouchExplorationStateChangeListener,
    AnimatableView.Listener {

    /**
     * Logs the failure message under the activity's own log tag, then switches the screen to its
     * OCR failure state; target must be a PhotoEditorActivity.
     */
    override fun onFailure(e: Exception) {
        val activity = target as PhotoEditorActivity
        WelderexLogApi.error(activity.getLogTag(), e.message)
        activity.showOcrFail()
    }

    /**
     * Passes each frame unchanged to the target analyzer, so closing the ImageProxy is left to the
     * target.
     */
    override fun analyze(proxy: ImageProxy) {
        (target as ImageAnalysis.Analyzer).analyze(proxy)
    }

    /**
     * Propagates the target's fetchData() future into the completer, so the adapter's future ends
     * with the same value, failure or cancellation. The returned string is the future's
     * descriptive tag, stamped with SystemClock.uptimeMillis() so separate fetches can be told
     * apart.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        Futures.propagate((target as LiveDataObservable<Any?>).fetchData(), completer); return "$target [fetch@${SystemClock.uptimeMillis()}]"
    }

    /**
     * Closes the target ImageProxy once the task finishes, whatever its outcome, since the task's
     * result and exception are never read.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as ImageProxy).close()
    }

    /**
     * Target must be a WelderexUserCenterActivity whose province, city and district lists are
     * already loaded; a null list throws NullPointerException at the !! access.
     */
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        val activity = target as WelderexUserCenterActivity
        val text = activity.binding.etAddress.text
        // Clears the typed address when one exists, so it does not stay paired with the newly
        // picked region; a null or empty field is left alone.
        if (text != null && text.length != 0) {
            activity.binding.etAddress.setText("")
        }
        // The three options index the nested lists level by level: for options (2, 0, 5) the
        // values saved are provinceList[2], cityList[2][0] and districtList[2][0][5], passed in
        // the sixth to eighth argument positions with "" after them.
        val first = activity.provinceList!![options1]
        val second = activity.cityList!![options1][options2]
        activity.saveUserExtraData(
            null, null, null, null, null, first, second,
            activity.districtList!![options1][options2][options3], "", null
        )
    }

    /**
     * Writes the new year and month into the review time label through the year_month format
     * string; dataBinding must already be set, or the !! throws.
     */
    override fun onMonthChange(year: Int, month: Int) {
        val activity = target as ReadingResultShareActivity
        val binding: ViewDataBinding = activity.dataBinding!!
        (binding as ActivityReadingResultBinding).layoutResultContent.tvReviewLocalTime
            .setText(activity.getString(R.string.year_month, year, month))
    }

    override fun onScaleChange(scaleFactor: Float, focusX: Float, focusY: Float) {
        when (tag) {
            // Tag 20 copies the zoom view's current total scale, not the incremental scaleFactor,
            // into the drawing view, so paint strokes follow the zoom level.
            20 -> {
                val impl = target as PhotoEditorImpl
                impl.drawingView.paintScaleFactor = impl.zoomImageView.scale
            }
            else -> {
                // Any other tag only logs; the binding or image view may be null, in which case
                // scale is logged as null.
                val activity = target as SceneImageShowActivity
                val binding = activity.binding as ActivitySceneImageShowBinding?
                val imageContent: WelderexZoomImageView? = binding?.imageContent
                val scale = imageContent?.scale
                WelderexLogApi.debug(
                    activity.getLogTag(),
                    "setOnScaleChangeListener() scaleFactor=$scaleFactor scale=$scale  focusX=$focusX  focusY=$focusY"
                )
            }
        }
    }

    /**
     * This getter, the next one and updateTransform keep the ImageAnalysis.Analyzer defaults
     * instead of forwarding to the target, so the target analyzer's own resolution, coordinate
     * system and transform handling are never consulted.
     */
    override fun getDefaultTargetResolution(): Size? {
        return super<ImageAnalysis.Analyzer>.getDefaultTargetResolution()
    }

    override fun getTargetCoordinateSystem(): Int {
        return super<ImageAnalysis.Analyzer>.getTargetCoordinateSystem()
    }

    /**
     * Returns target for any property, so a property delegated to this object simply reads the
     * target.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return target
    }

    /**
     * Target must be a PhotoTranslationActivity; the untyped result is read as a Boolean, and only
     * true posts cameraMode and opens the camera.
     */
    override fun onActivityResult(o: Any?) {
        val activity = target as PhotoTranslationActivity
        val granted = o as Boolean?
        if (granted!!) {
            // postValue queues the update for the main thread, so observers may see cameraMode
            // change after openCamera has already run.
            activity.viewModel.cameraMode.postValue(true)
            activity.openCamera()
        }
    }

    /**
     * Restarts the target Animator each time the animatable view reports its animation ended,
     * which keeps it running in a loop.
     */
    override fun onAnimationEnd() {
        (target as Animator).start()
    }

    override fun onCommitContent(
        compat: InputContentInfoCompat,
        i: Int,
        bundle: Bundle?
    ): Boolean {
        // Looks up a private static method of InputConnectionCompat by its exact name and
        // parameter types, forces it accessible and calls it with target as the View. If that name
        // or signature does not exist, getDeclaredMethod throws NoSuchMethodException.
        return InputConnectionCompat::class.java.getDeclaredMethod("lambda\$createOnCommitContentListenerUsingPerformReceiveContent\$0", View::class.java, InputContentInfoCompat::class.java, Int::class.javaPrimitiveType, Bundle::class.java).apply { isAccessible = true }.invoke(null, target as View, compat, i, bundle) as Boolean
    }

    override fun onDismiss() {
        when (tag) {
            // Tag 14 hides the guide view, detaches it from its container when one is set, and
            // only then passes the dismiss on to the view's own listener, so that listener sees
            // the guide already removed.
            14 -> {
                val view = target as HighLightGuideView
                view.visibility = View.GONE
                val container = view.containerView
                if (container != null) {
                    (container as ViewGroup).removeView(view)
                }
                view.onDismissListener?.onDismiss()
            }
            else -> {
                // Any other tag treats target as a FragmentActivity and may show the tutorial
                // guide over it.
                val activity = target as FragmentActivity
                // The guide shows only while the stored flag reads false. Writing true afterwards
                // stops it from showing again. With nothing stored, the default false applies, so
                // the guide is shown once.
                var guideShown by SharedPreferenceApi("114", false)
                if (!guideShown) {
                    // The guide is built, given its tutorial image and prepared before show is
                    // called.
                    val guideView = HighLightGuideView.create(activity)
                    guideView.addGuideImage(R.drawable.ic_tutorial_page)
                    guideView.prepare()
                    guideView.show()
                    guideShown = true
                }
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (tag) {
            // Tag 2 reacts only to the add-column button; the result returns to the fragment's
            // onActivityResult with request code 17185.
            2 -> {
                val fragment: Fragment = target as HomeColumnFragment
                if (view.id == R.id.btn_add_column) {
                    fragment.startActivityForResult(
                        Intent(fragment.context, StudyColumnActivity::class.java),
                        17185
                    )
                }
            }
            // Tags 3 and 4 behave alike for the two provider types: log the position, then hand
            // the click to the column adapter's own child listener. A null adapter or listener
            // drops the click.
            3 -> {
                val provider = target as HomeColumnMiddleItemProvider
                WelderexLogApi.error(AppBindNodeProvider.TAG, "onItemChildClick!!! -->position:$position")
                val columnAdapter: HomeColumnAdapter? = provider.getColumnAdapter()
                columnAdapter?.getOnItemChildClickListener()?.onItemChildClick(adapter, view, position)
            }
            4 -> {
                val provider = target as HomeColumnSynchroItemProvider
                WelderexLogApi.error(AppBindNodeProvider.TAG, "onItemChildClick!!! -->position:$position")
                val columnAdapter: HomeColumnAdapter? = provider.getColumnAdapter()
                columnAdapter?.getOnItemChildClickListener()?.onItemChildClick(adapter, view, position)
            }
            else -> {
                // Clicks are ignored when the card adapter is missing, the item is null or the
                // word has no uwid, and only tv_review_card_detail opens a page.
                val activity = target as ReviewStudyActivity
                val reviewAdapter = activity.cardAdapter
                if (reviewAdapter != null) {
                    val item = reviewAdapter.getItem(position) as DictWord?
                    if (item != null && item.uwid != null) {
                        when (view.id) {
                            R.id.tv_review_card_detail -> {
                                val info = WordExtraInfo(item.uwid)
                                activity.viewModel
                                // When gtypeId is 10010 the word opens in WordSearchV5Activity
                                // with the info under the "extra_data" key; any other value uses
                                // openWordPageWithInfo.
                                if (WelderexAppEnvApi.gtypeId == 10010) {
                                    val intent = Intent(activity, WordSearchV5Activity::class.java)
                                    intent.putExtra("extra_data", info)
                                    activity.startActivity(intent)
                                } else {
                                    activity.openWordPageWithInfo(info)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (tag) {
            1 -> {
                // Tag 1 handles a tapped handwriting candidate; a null item is ignored.
                val fragment = target as HandWritingFragment
                val item = adapter.getItem(position)
                if (item != null) {
                    // The chosen string goes to the input listener first, then the backspace icon
                    // is tinted and swapped, and the canvas is cleared for the next character.
                    fragment.inputListener?.onHandWritingResult(item as String)
                    fragment.dataBinding.ivBackspace
                        .setColorFilter(fragment.requireContext().getColor(com.welderex.lib.commonbase.R.color.theme_color))
                    fragment.dataBinding.ivBackspace
                        .setImageResource(R.drawable.ic_backspace_thin)
                    fragment.resetCanvas()
                }
            }
            5 -> {
                val activity = target as HomeLessonListActivity
                val entry = adapter.data[position]
                val info = entry as? HomeModuleInfo.HomeModuleIntroInfo
                // In edit mode a click flips checked, true to false and false to true; an item
                // that is not an intro info changes nothing but its row is still redrawn.
                if (activity.isEditMode) {
                    var checked = false
                    if (info != null && info.checked) {
                        checked = true
                    }
                    info?.checked = !checked
                    adapter.notifyItemChanged(position)
                } else {
                    // Outside edit mode the module opens by dtype, and a null or empty dtype
                    // ignores the click.
                    val dtype = info?.dtype
                    if (dtype != null && dtype.length != 0) {
                        activity.openHomeModuleById(info?.dtype)
                    }
                }
            }
            6 -> {
                val fragment = target as HomeTabLessonFragment
                // Reads the item from the fragment's own adapter rather than the one passed in; a
                // null adapter or data list makes the entity null and the click is ignored.
                val entity = fragment.adapter?.data?.get(position) as MultiItemEntity?
                val info = entity as? HomeModuleInfo.HomeModuleIntroInfo
                // Only lesson items (layout types 3 and 4) open a detail page
                if (info != null && (info.layoutItemType == 3 || info.layoutItemType == 4)) {
                    // An intro item without an id passes an empty string.
                    BaseFragment.openModuleIntro(fragment, info, "0", info.id ?: "")
                }
            }
            8 -> {
                // Tag 8 keeps a single expanded row and needs the selection listener to be set;
                // header rows are ignored.
                val fragment = target as IndexFirstLevelFragment
                if (fragment.firstLevelItemSelectListener != null) {
                    val info = adapter.data[position] as BookIndexInfo
                    if (!info.isHeader) {
                        // selectedPosition marks the expanded row, negative meaning none: with
                        // selectedPosition 2 and a click on row 5, row 2 collapses and is redrawn,
                        // row 5 expands and is redrawn, and selectedPosition becomes 5. Clicking
                        // the selected row collapses then re-expands it.
                        if (fragment.selectedPosition >= 0) {
                            (adapter.data[fragment.selectedPosition] as BookIndexInfo).expanded = false
                            adapter.notifyItemChanged(fragment.selectedPosition)
                        }
                        info.expanded = true
                        adapter.notifyItemChanged(position)
                        fragment.selectedPosition = position
                        val body: BookIndexBodyInfo? = info.bodyInfo
                        // The row expands even without body info, but the listener fires only when
                        // body info exists.
                        if (body != null) {
                            fragment.firstLevelItemSelectListener!!.onItemSelected(body)
                        }
                    }
                }
            }
            9 -> {
                // Tag 9 uses the same single-selection handling as tag 8, but the listener fires
                // only for a body with a non-empty uwid.
                val fragment = target as IndexSecondLevelFragment
                if (fragment.listener != null) {
                    val info = adapter.data[position] as BookIndexInfo
                    if (!info.isHeader) {
                        if (fragment.selectedPosition >= 0) {
                            (adapter.data[fragment.selectedPosition] as BookIndexInfo).expanded = false
                            adapter.notifyItemChanged(fragment.selectedPosition)
                        }
                        info.expanded = true
                        adapter.notifyItemChanged(position)
                        fragment.selectedPosition = position
                        val body: BookIndexBodyInfo? = info.bodyInfo
                        if (body != null && !TextUtils.isEmpty(body.uwid)) {
                            val viewModel: IndexViewModel = fragment.viewModel
                            // The dict word is looked up within the click callback and stored on
                            // the body before the listener receives it.
                            body.dictWord = BaseViewModel.queryDictWord(viewModel, body.uwid, 0, 6)
                            fragment.listener!!.onItemSelected(body)
                        }
                    }
                }
            }
            10 -> {
                // Tag 10 opens word detail for a non-header row that has a body.
                val fragment = target as IndexThirdLevelFragment
                val info = adapter.data[position] as BookIndexWordInfo
                val body: BookIndexWordBodyInfo? = info.body
                if (!info.isHeader && body != null) {
                    // Collect every word id of the list so the detail page can page through them
                    val uwidList = ArrayList<String>()
                    val itemCount = adapter.itemCount
                    for (index in 0 until itemCount) {
                        val entry = adapter.data[index] as BookIndexWordInfo
                        val entryBody = entry.body
                        if (!entry.isHeader) {
                            val uwid = entryBody?.key
                            if (uwid != null && uwid.length != 0) {
                                uwidList.add(entryBody?.key!!)
                            }
                        }
                    }
                    // For rows [header, A, B with an empty key, C] the list is [A, C], so clicking
                    // C gives index 1; a clicked key missing from the list falls back to 0.
                    var indexOf = uwidList.indexOf(body.key)
                    if (indexOf < 0) {
                        indexOf = 0
                    }
                    // The queue is stored through WelderexAppResApi before the detail page opens,
                    // and the extra info carries only the index, with no uwid of its own.
                    WelderexAppResApi.setUwidQueue(uwidList)
                    val extraInfo = WordExtraInfo(null as String?)
                    extraInfo.auto_uwid = null
                    extraInfo.uwidIndex = if (indexOf < 0) 0 else indexOf
                    fragment.openWordDetail(extraInfo)
                }
            }
            else -> {
                // Any other tag treats target as a ReviewWordsListFragment; only WordIndexInfo
                // items open a page.
                val fragment = target as ReviewWordsListFragment
                if (position >= 0) {
                    val item = adapter.getItem(position)
                    if (item is WordIndexInfo) {
                        // The view model's uwidList, or an empty list when null, becomes the
                        // queue; the clicked word's position is uwidIndex, so [u1, u2, u3] with u3
                        // clicked gives 2, and a missing word gives 0.
                        val queue = fragment.viewModel.uwidList
                        WelderexAppResApi.setUwidQueue(queue ?: ArrayList())
                        val list = fragment.viewModel.uwidList ?: ArrayList()
                        val indexOf = list.indexOf(item.uwid)
                        val extraInfo = WordExtraInfo(null as String?)
                        extraInfo.uwidIndex = if (indexOf < 0) 0 else indexOf
                        extraInfo.word_uwid = item.uwid
                        fragment.viewModel
                        // Same gtypeId split as in onItemChildClick, here choosing openWordSearch
                        // or openWordDetail.
                        if (WelderexAppEnvApi.gtypeId == 10010) {
                            fragment.openWordSearch(extraInfo)
                        } else {
                            fragment.openWordDetail(extraInfo)
                        }
                    }
                }
            }
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Navigates to the destination matching the menu item's id and returns whether that
        // succeeded, which the bar uses to decide whether to mark the item selected.
        return NavigationUI.onNavDestinationSelected(item, target as NavController)
    }

    /**
     * The search bar is focusable in touch mode only while touch exploration is on.
     */
    override fun onTouchExplorationStateChanged(z: Boolean) {
        (target as SearchBar).isFocusableInTouchMode = z
    }

    override fun run(canvas: Canvas) {
        when (tag) {
            // Tag 13 calls a private drawing method of MaskableFrameLayout on the target; any
            // other tag calls one of NavigationView. Each is found by exact name and a Canvas
            // parameter, made accessible and invoked with the given canvas, so a missing method
            // throws NoSuchMethodException.
            13 -> MaskableFrameLayout::class.java.getDeclaredMethod("lambda\$dispatchDraw\$1", Canvas::class.java).apply { isAccessible = true }.invoke(this.target as MaskableFrameLayout, canvas)
            else -> NavigationView::class.java.getDeclaredMethod("lambda\$dispatchDraw\$0", Canvas::class.java).apply { isAccessible = true }.invoke(target as NavigationView, canvas)
        }
    }

    override fun updateTransform(matrix: Matrix?) {
        super<ImageAnalysis.Analyzer>.updateTransform(matrix)
    }

}

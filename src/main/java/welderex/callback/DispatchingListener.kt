/*
 * Gathers many unrelated callback interfaces into one class whose behavior is chosen at runtime
 * from the constructor triple. Where a method has several branches, kind selects the branch, and
 * owner and payload are cast to whatever types that branch expects. No method keeps state of its
 * own; each one reads owner and payload again on every call. The caller must therefore build the
 * instance with a kind and object types that match the interface it registers it for, or the
 * mismatch surfaces only as a ClassCastException when the callback fires.
 */
package welderex.callback

import android.content.Context
import android.content.Intent
import android.util.Size
import android.view.MenuItem
import android.view.View
import androidx.camera.core.CameraX
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.app.ActivityOptionsCompat
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityReviewNotifySettingBinding
import cn.telleto.android.digitize.databinding.FragmentBookScanHistoryBinding
import cn.telleto.android.digitize.databinding.FragmentSceneImageShowBinding
import cn.telleto.android.digitize.databinding.LayoutCreateReviewPlanBinding
import cn.telleto.android.digitize.databinding.SearchHistoryV5FragmentBinding
import cn.telleto.android.digitize.module.camera.ui.ScanHistoryFragment
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishV5HistoryFragment
import cn.telleto.android.digitize.module.sceneimage.adapter.SceneImagePadAdapter
import cn.telleto.android.digitize.module.sceneimage.adapter.WordDiscriminationAdapter
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageListFragment
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageListPadFragment
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowFragment
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowPageActivity
import cn.telleto.android.digitize.module.set.ui.StudyRemindActivity
import cn.telleto.android.digitize.pojo.WordDiscriminationInfo
import cn.telleto.android.digitize.repo.database.api.DBCommonStudyApi
import cn.telleto.android.digitize.repo.database.api.DBHistoryWordApi
import cn.telleto.android.digitize.repo.notify.NotificationApi
import cn.telleto.android.digitize.repo.system.DBOpenPreferenceApi
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow
import cn.telleto.android.digitize.widgets.view.WordShowSearchView
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.chip.ChipGroup
import com.google.android.material.navigation.NavigationView
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.impl.AppDaoLearningRecordImpl
import com.welderex.framework.repo.db.pojo.AppLearningRecordInfo
import com.welderex.image.zoom.listener.OnScaleChangedListener
import kotlin.properties.PropertyDelegateProvider
import kotlin.reflect.KProperty

/**
 * kind is compared only against 1, 4, 5 and 6; any other value reaches the else branch of
 * whichever method is called, and several methods ignore kind entirely.
 */
class DispatchingListener(
    val kind: Int,
    val owner: Any?,
    val payload: Any?
) : NavigationView.OnNavigationItemSelectedListener, CallbackToFutureAdapter.Resolver<Any?>,
    ChipGroup.OnCheckedChangeListener,
    PropertyDelegateProvider<Any?, Any?>,
    OnItemChildClickListener,
    OnItemClickListener,
    OnScaleChangedListener,
    OnOptionsSelectListener
{

    // NavigationView.OnNavigationItemSelectedListener
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Here payload must be the NavigationView and owner its NavController; NavigationUI
        // performs the navigation and reports whether it happened.
        val navigationView = payload as NavigationView
        val handled = NavigationUI.onNavDestinationSelected(item, owner as NavController)
        if (handled) {
            // The container is dismissed only after a successful navigation: an Openable parent
            // such as a DrawerLayout is closed, otherwise a bottom sheet found around the view is
            // hidden.
            val parent = navigationView.parent
            if (parent is androidx.customview.widget.Openable) parent.close()
            else NavigationUI.findBottomSheetBehavior(navigationView)?.state =
                com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
        }
        // The returned flag lets the NavigationView mark the item as selected only when navigation
        // took place.
        return handled
    }

    // CallbackToFutureAdapter.Resolver<Any?>
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // kind 1 pairs owner as a ProcessCameraProvider with payload as CameraX; any other kind
        // pairs owner as a SettableSurface with payload as a Size.
        when(kind){
            1->{
                // Finds the private static method by reflection, forces access and invokes it with
                // a null receiver; its return value becomes the resolver's debug tag, and an
                // exception it throws arrives wrapped in InvocationTargetException.
                return ProcessCameraProvider::class.java.getDeclaredMethod("a", ProcessCameraProvider::class.java, CallbackToFutureAdapter.Completer::class.java, CameraX::class.java).apply { isAccessible = true }.invoke(null,
                    owner as ProcessCameraProvider,
                    completer,
                    payload as CameraX)
            }else->{
                // Same pattern, but the class is loaded by name, so owner is cast through the
                // loaded Class; a missing class or method throws ClassNotFoundException or
                // NoSuchMethodException.
                return Class.forName("androidx.camera.core.processing.SettableSurface").let { it.getDeclaredMethod("d", it, Size::class.java, CallbackToFutureAdapter.Completer::class.java).apply { isAccessible = true }.invoke(null,
                    it.cast(owner),
                    payload as Size,
                    completer) }
            }
        }
    }

    // ChipGroup.OnCheckedChangeListener
    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        // kind is never consulted here: every instance treats owner as a ReviewPlanEditWindow and
        // payload as its layout binding.
        when(kind){
            else->{
                val fragment = owner as ReviewPlanEditWindow
                val binding = payload as LayoutCreateReviewPlanBinding

                // Each known chip writes a fixed order code into the window's category, when one
                // exists, and records itself as the current choice; an unknown id, including
                // View.NO_ID sent when the selection is cleared, changes nothing.
                when(checkedId){
                    R.id.chip_plan_order_book->{
                        fragment.category?.order  = 501
                        fragment.checkedOrderId = checkedId

                    }R.id.chip_plan_order_random->{
                    fragment.category?.order  = 504
                    fragment.checkedOrderId = checkedId
                }R.id.chip_plan_order_desc->{
                    fragment.category?.order  = 503
                    fragment.checkedOrderId = checkedId
                }R.id.chip_plan_order_asc->{
                    fragment.category?.order  = 502
                    fragment.checkedOrderId = checkedId
                }
                    else->{
                    }
                }
                // Restores the remembered chip whenever the group disagrees with it; e.g. if the
                // book-order chip was last chosen and the group reports no selection, check()
                // reselects it, which fires this listener again with that id and then finds the
                // two ids equal.
                if (binding.cgCreatePlanOrder.checkedChipId != fragment.checkedOrderId){
                    binding.cgCreatePlanOrder.check(fragment.checkedOrderId)
                }
            }
        }
    }

    // Hands payload back unchanged as the delegate, so payload must itself provide getValue, and
    // setValue for var properties.
    override fun provideDelegate(thisRef: Any?, property: KProperty<*>): Any? {
        return payload
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // kind 4 serves the scan-history list; any other kind serves the English search-history
        // list.
        when(kind){
            4->{
                val fragment = owner as ScanHistoryFragment
                val binding = payload as FragmentBookScanHistoryBinding
                // Negative positions such as RecyclerView.NO_POSITION are skipped.
                if (position >= 0) {
                    val info = fragment.adapter!!.getItem(position) as AppLearningRecordInfo?
                    if (info?.gid != null && info.uwid != null)
                        // The stored record is deleted only when both gid and uwid are present,
                        // while the adapter row is removed either way.
                        AppDaoLearningRecordImpl.deleteLearningRecord(
                            info.gid!!,
                            "4",
                            info.uwid!!,"0")

                    fragment.adapter!!.remove(position)
                    // Once no rows remain, the empty-state text is filled in and shown.
                    if (fragment.adapter!!.itemCount <= 0) {
                        binding.tvEmpty!!.text = fragment.getString(R.string.scan_history_empty)
                        binding.tvEmpty!!.visibility = View.VISIBLE
                    }
                }
            }else->{
            val fragment = owner as SearchEnglishV5HistoryFragment
            val binding = payload as SearchHistoryV5FragmentBinding
            // Only taps on the single-delete icon act. The word is read and deleted from storage
            // before its row is removed, since getItem needs the row to exist.
            if (view.id == R.id.deleteSingleIV) {
                DBHistoryWordApi.deleteHistoryWord(fragment.historyAdapter?.getItem(position) as String?)
                fragment.historyAdapter?.remove(position)
                // The clear group hides when exactly one item is left after removal; e.g. deleting
                // one of two entries hides it.
                if (fragment.historyAdapter?.itemCount == 1) {
                    binding.clearGroup.visibility = View.GONE
                }
            }
        }
        }
    }
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int){
        when(kind){
            5->{
                val fragment = owner as SceneImageListFragment
                // This shadows the adapter parameter; rows are read from the fragment's own
                // adapter, and payload supplies only the context for the Intent.
                val adapter = payload as WordDiscriminationAdapter
                if (position >= 0) {
                    val entry = fragment.adapter.getItem(position)
                    // Only WordDiscriminationInfo rows act: the home image is updated, a learning
                    // entry is saved when uwid is non-null, a shared flag is posted and the row is
                    // redrawn as studied before the detail page opens.
                    if (entry is WordDiscriminationInfo) {
                        fragment.viewModel.updateHomeSceneImage(entry.uwid)
                        entry.uwid?.let {
                            DBCommonStudyApi.saveLearningInfo(
                                fragment.viewModel.sourceType,
                                it)
                        }
                        fragment.sharedViewModel?.liveDataE?.postValue(true)
                        entry.studyState = true
                        fragment.adapter.notifyItemChanged(position)

                        val intent = Intent(adapter.context, SceneImageShowPageActivity::class.java)
                        // The page gets the tapped position, word id, source type and the
                        // fragment's index type as extras.
                        intent.putExtra("extra_list_position", position)
                        intent.putExtra("extra_word_uwid", entry.uwid)
                        intent.putExtra("image_page_dtype", fragment.viewModel.sourceType)
                        intent.putExtra("extra_list_type", fragment.indexType)
                        fragment.activity?.startActivity(intent)
                    }
                }
            }
            // kind 6 mirrors kind 5 for the pad layout but launches with a shared-element
            // transition.
            6->{
                val fragment = owner as SceneImageListPadFragment
                val adapter = payload as SceneImagePadAdapter
                if (position >= 0) {
                    val entry = fragment.getAdapter().getItem(position)
                    if (entry is WordDiscriminationInfo) {
                        fragment.getSceneViewModel().updateHomeSceneImage(entry.uwid)
                        entry.uwid?.let {
                            DBCommonStudyApi.saveLearningInfo(fragment.getSceneViewModel().sourceType, it)
                        }
                        fragment.sharedViewModel?.liveDataE?.postValue(true)
                        entry.studyState = true
                        fragment.getAdapter().notifyItemChanged(position)

                        val intent = Intent(adapter.context, SceneImageShowPageActivity::class.java)
                        // The Elvis return leaves the handler when the entry has no compressed
                        // picture name, after the study state is already saved and the row
                        // redrawn, so no page opens then.
                        intent.putExtra("extra_file_name", entry.img?.compPic ?: return)
                        intent.putExtra("extra_word_uwid", entry.uwid)
                        val imageView = view.findViewById<View>(com.welderex.pay.R.id.iv_image)
                        // Appending the position makes each row's transition name distinct, e.g.
                        // row 3 becomes scene_image_name3.
                        imageView.transitionName = "scene_image_name"+position
                        val options = ActivityOptionsCompat
                            .makeSceneTransitionAnimation(
                                fragment.requireActivity(),
                                imageView,
                                imageView.transitionName)
                        // requireActivity above throws if the fragment is detached, whereas this
                        // start is silently skipped when activity is null.
                        fragment.activity?.startActivity(intent,options.toBundle())
                    }
                }
            }
            else->{
                // Any other kind forwards every argument to WordShowSearchView, with owner as the
                // view and payload as the Context.
                WordShowSearchView.onWordItemClick(owner as WordShowSearchView,payload as Context,adapter,view,position)
            }
        }
    }
    // OnScaleChangedListener
    override fun onScaleChange(scale: Float, focalX: Float, focalY: Float) {
        // Unlike the other handlers, owner is the binding and payload the fragment; kind and the
        // reported scale are ignored in favor of the view's current scale.
        val binding = owner as FragmentSceneImageShowBinding
        val fragment = payload as SceneImageShowFragment
        val currentScale = binding.imageContent.scale
        // The caption is hidden only while zoomed beyond 1x; e.g. 1.5 hides it, and returning to
        // 1.0 shows it again.
        fragment.getDataBinding().tvImageDef.visibility = if (currentScale > 1f) View.GONE else View.VISIBLE
    }

    //Picker
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {

        // options1 and options2 index the start and end of the range within the activity's
        // timeArray; options3 and v are unused.
        val activity = owner as StudyRemindActivity
        val timeArray = activity.timeArray
        val binding = payload as ActivityReviewNotifySettingBinding
        // A start later than the end shows a toast and leaves the picker open; equal indexes pass
        // and give a zero-length range.
        if (options1 > options2){
            WelderexAppUiApi.showToast(R.string.start_time_over_end_time)
            return
        }
        // Selecting indexes 2 and 5 gives timeArray[2] + "-" + timeArray[5].
        val time = timeArray[options1]+"-"+ timeArray[options2]//选中的值

        // The range is saved first, then notifications are re-initialised, the label updated and
        // the picker dismissed.
        DBOpenPreferenceApi.putPreferenceValueOrEmpty(time,"review_notify_time")
        NotificationApi.initReviewPlanNotification()
        binding.tvNotifyTime.setText(time)
        activity.timePicker?.dismiss()
    }
}

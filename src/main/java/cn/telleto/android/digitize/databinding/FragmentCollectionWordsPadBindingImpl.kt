/*
 * Binds the words-pad fragment layout to a CollectionWordsViewModel and a click proxy. It keeps
 * the top toolbar and four state panels visible or hidden in step with four Boolean LiveData, and
 * routes five clickable views to sort, display-setting, edit, move and login actions. Setters and
 * LiveData change handlers only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, re-registers the LiveData it reads and touches
 * only the views whose masks match. Click callbacks read mClick at click time, so a new proxy
 * needs no view rebind.
 */
package cn.telleto.android.digitize.databinding

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.BR
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.base.binding.AnimateBindingAdapter
import cn.telleto.android.digitize.generated.callback.OnClickListener
import cn.telleto.android.digitize.module.collection.ui.CollectionSubstanceEditFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionSubstanceMoveFragment
import cn.telleto.android.digitize.module.collection.vm.CollectionWordsViewModel
import cn.telleto.android.digitize.module.pad.CollectionWordsPadFragment
import cn.telleto.android.digitize.module.pad.WordsPadDisplayListener
import cn.telleto.android.digitize.module.pad.WordsPadSortListener
import com.welderex.framework.base.AppBaseFragment.Companion.switchChildFragmentInContainer
import com.welderex.log.api.WelderexLogApi
import welderex.callback.CollectionPadDismissListener
import welderex.hub.PreferenceDelegate
import welderex.hub.ShowSettingPopup
import welderex.hub.SortPopupWindow

/**
 * The superclass receives 4 as the count of observed local fields, matching LiveData slots 0 to 3
 * registered in executeBindings. It takes its named views from binding slots 1 and 10 to 14.
 */
class FragmentCollectionWordsPadBindingImpl private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>)
    : FragmentCollectionWordsPadBinding(component, view, 4, bindings[13] as FrameLayout, bindings[1] as CardView, bindings[12] as ImageView, bindings[11] as ImageView, bindings[10] as ImageView, bindings[14] as ImageView), OnClickListener.Listener {

    /**
     * Bit set of pending work: 0x1 to 0x8 are the four LiveData, 0x10 the vm, 0x20 the click proxy
     * and 0x40 a full rebind. 0x80 and 0x100 are added inside executeBindings for the editing and
     * not-editing branches. Starting at -1 marks everything dirty until invalidateAll in init
     * replaces it with 0x40.
     */
    private var mDirtyFlags: Long = -1

    /**
     * Views without ids, found by mapBindings through their binding tags; the number in each name
     * is its slot in the bindings array.
     */
    private val mboundView0: ConstraintLayout
    private val mboundView2: LinearLayout
    private val mboundView3: LinearLayout
    private val mboundView4: LinearLayout
    private val mboundView5: LinearLayout
    private val mboundView6: LinearLayout
    private val mboundView7: CardView
    private val mboundView8: FrameLayout
    private val mboundView9: TextView
    /**
     * Each callback carries the source id that _internalCallbackOnClick switches on: 1 sort, 2
     * settings, 3 edit, 4 move, 5 login.
     */
    private val mCallback17: OnClickListener
    private val mCallback15: OnClickListener
    private val mCallback13: OnClickListener
    private val mCallback16: OnClickListener
    private val mCallback14: OnClickListener

    /**
     * mapBindings fills a 15-slot array: slots 0 to 9 come from tagged views and slots 10 to 14
     * from the ids listed in sViewsWithIds.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, mapBindings(component, view, 15, sIncludes, sViewsWithIds))

    init {
        // Each tag is cleared after lookup, so the binding tags no longer sit on the views.
        this.cvCollectTopToolbar.tag = null
        this.mboundView0 = bindings[0] as ConstraintLayout
        this.mboundView0.tag = null
        this.mboundView2 = bindings[2] as LinearLayout
        this.mboundView2.tag = null
        this.mboundView3 = bindings[3] as LinearLayout
        this.mboundView3.tag = null
        this.mboundView4 = bindings[4] as LinearLayout
        this.mboundView4.tag = null
        this.mboundView5 = bindings[5] as LinearLayout
        this.mboundView5.tag = null
        this.mboundView6 = bindings[6] as LinearLayout
        this.mboundView6.tag = null
        this.mboundView7 = bindings[7] as CardView
        this.mboundView7.tag = null
        this.mboundView8 = bindings[8] as FrameLayout
        this.mboundView8.tag = null
        this.mboundView9 = bindings[9] as TextView
        this.mboundView9.tag = null
        setRootTag(view)
        // listeners
        this.mCallback17 = OnClickListener(this, 5)
        this.mCallback15 = OnClickListener(this, 3)
        this.mCallback13 = OnClickListener(this, 1)
        this.mCallback16 = OnClickListener(this, 4)
        this.mCallback14 = OnClickListener(this, 2)
        // invalidateAll comes last, so the first executeBindings runs only after every field has
        // been assigned.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, dropping other bits; 0x40 alone is enough because
            // every mask tested against the incoming flags in executeBindings includes it.
            mDirtyFlags = 64
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any non-zero bit, including the initial -1, means executeBindings still has work.
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 editing, 1 login status, 2
     * empty, 3 showLock. Returning true lets the base class schedule a rebind; unknown slots
     * return false.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeVmEditMode(`object` as MutableLiveData<Boolean>?, fieldId)
            }
            1 -> {
                return onChangeVmLoginStatus(`object` as MutableLiveData<Boolean>?, fieldId)
            }
            2 -> {
                return onChangeVmEmptyData(`object` as MutableLiveData<Boolean>?, fieldId)
            }
            3 -> {
                return onChangeVmNotSelectData(`object` as MutableLiveData<Boolean>?, fieldId)
            }
        }
        return false
    }
    /**
     * Only BR._all, the id used for whole-LiveData changes, marks bit 0x1; any other field id is
     * ignored and returns false.
     */
    private fun onChangeVmEditMode(VmEditModeLiveData: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }
    /**
     * Same pattern for the login-status slot, bit 0x2.
     */
    private fun onChangeVmLoginStatus(VmLoginStatusLiveData: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }
    /**
     * Same pattern for the empty-data slot, bit 0x4.
     */
    private fun onChangeVmEmptyData(VmEmptyDataLiveData: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }
    /**
     * Same pattern for the slot fed by vm.showLock, bit 0x8.
     */
    private fun onChangeVmNotSelectData(VmNotSelectDataLiveData: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    /**
     * 82 and 14 are the BR ids for vm and click, the same ids these setters pass to
     * notifyPropertyChanged. Any other id is reported as not handled.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        when (variableId) {
            82 -> {
                setVm(variable as CollectionWordsViewModel?)
            }
            14 -> {
                setClick(variable as CollectionWordsPadFragment.ClickProxy?)
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    /**
     * Replacing the view model sets 0x10, which every LiveData mask includes, so the next pass
     * re-reads and re-registers all four LiveData from the new instance.
     */
    override fun setVm(vm: CollectionWordsViewModel?) {
        this.mVm = vm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(82)
        super.requestRebind()
    }
    /**
     * Bit 0x20 appears in no mask in executeBindings. The callbacks read mClick only when a click
     * happens, so a new proxy takes effect without touching the views.
     */
    override fun setClick(click: CollectionWordsPadFragment.ClickProxy?) {
        this.mClick = click
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(14)
        super.requestRebind()
    }

    /**
     * Flags are taken and cleared under the lock, so changes that arrive during the pass set fresh
     * bits for the next one. Each block re-registers its LiveData before reading it, so later
     * changes still reach onFieldChange.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val vm = mVm
        var emptyDataLiveData: LiveData<Boolean>? = null
        var editModeNot = false
        var loginStatusNot = false
        var emptyDataValue: Boolean? = null
        var notSelectData = false
        var emptyData = false
        // 0x5f is the union of all four LiveData bits, 0x10 and 0x40; when only 0x20 is set,
        // nothing is read.
        if ((dirtyFlags and 0x5fL) != 0L) {
            // 0x55 covers editing, empty, vm and full rebind because the toolbar depends on both
            // editing and emptiness. Example: only isEmpty changes, the flags are 0x4, and this
            // block still runs and re-reads isEditing.
            if ((dirtyFlags and 0x55L) != 0L) {
                val editModeLiveData = vm?.isEditing
                updateLiveDataRegistration(0, editModeLiveData)
                val editMode = safeUnbox(editModeLiveData?.value)
                editModeNot = !editMode
                // outside edit mode the top toolbar also depends on emptyData
                if ((dirtyFlags and 0x55L) != 0L) {
                    // The branch bit records which case holds; only 0x100, set when not editing,
                    // triggers the second emptiness read below.
                    if (!editMode) {
                        dirtyFlags = dirtyFlags or 0x100L
                    } else {
                        dirtyFlags = dirtyFlags or 0x80L
                    }
                }
            }
            if ((dirtyFlags and 0x52L) != 0L) {
                val loginStatusLiveData = vm?.loginStatus
                updateLiveDataRegistration(1, loginStatusLiveData)
                // A null vm or null value unboxes to false, so loginStatusNot becomes true and the
                // login panel shows.
                loginStatusNot = safeUnbox(!safeUnbox(loginStatusLiveData?.value))
            }
            if ((dirtyFlags and 0x54L) != 0L) {
                emptyDataLiveData = vm?.isEmpty
                updateLiveDataRegistration(2, emptyDataLiveData)
                emptyDataValue = emptyDataLiveData?.value
                emptyData = safeUnbox(emptyDataValue)
            }
            // showLock from the view model drives the mboundView7 card.
            if ((dirtyFlags and 0x58L) != 0L) {
                val notSelectDataLiveData = vm?.showLock
                updateLiveDataRegistration(3, notSelectDataLiveData)
                notSelectData = safeUnbox(notSelectDataLiveData?.value)
            }
        }
        var emptyDataNot = false
        // Runs only when not editing. It reads isEmpty again, falling back to the value captured
        // above when vm is null. This keeps emptyDataNot current even when only the editing bit
        // triggered the pass and 0x54 did not match.
        if ((dirtyFlags and 0x100L) != 0L) {
            val liveData = if (vm != null) vm.isEmpty else emptyDataLiveData
            updateLiveDataRegistration(2, liveData)
            emptyData = safeUnbox(if (liveData != null) liveData.value else emptyDataValue)
            emptyDataNot = !emptyData
        }
        // The toolbar shows only when not editing and the list is not empty. Example: editing
        // false and isEmpty false give true; editing true gives false without isEmpty being read.
        val showTopToolbar = if ((dirtyFlags and 0x55L) != 0L && editModeNot) emptyDataNot else false
        if ((dirtyFlags and 0x55L) != 0L) {
            AnimateBindingAdapter.setSolidVisible(this.cvCollectTopToolbar, showTopToolbar)
        }
        // One-time work on a full rebind: attach the five click callbacks and render the login tip
        // string as HTML.
        if ((dirtyFlags and 0x40L) != 0L) {
            this.mboundView2.setOnClickListener(this.mCallback13)
            this.mboundView3.setOnClickListener(this.mCallback14)
            this.mboundView4.setOnClickListener(this.mCallback15)
            this.mboundView5.setOnClickListener(this.mCallback16)
            this.mboundView9.setOnClickListener(this.mCallback17)
            TextViewBindingAdapter.setText(this.mboundView9, Html.fromHtml(mboundView9.resources.getString(R.string.collect_login_tip)))
        }
        // mboundView6 shows when the list is empty; a missing value counts as not empty.
        if ((dirtyFlags and 0x54L) != 0L) {
            AnimateBindingAdapter.setSolidVisible(this.mboundView6, emptyData)
        }
        if ((dirtyFlags and 0x58L) != 0L) {
            AnimateBindingAdapter.setSolidVisible(this.mboundView7, notSelectData)
        }
        // The mboundView8 panel shows while loginStatus is false or unset.
        if ((dirtyFlags and 0x52L) != 0L) {
            AnimateBindingAdapter.setSolidVisible(this.mboundView8, loginStatusNot)
        }
    }
    // callbacks
    final override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
        // sourceId is the id each OnClickListener was given in init; every case does nothing while
        // mClick is null.
        when(sourceId) {
            1 -> {
                // localize variables for thread safety
                val click = mClick
                if (click != null) {
                    val fragment = click.fragment
                    // The sort preference key depends on whether pageType is 1; 10012 is the
                    // sortType returned when nothing is stored.
                    val sortPreference = PreferenceDelegate(if (fragment.pageType == 1) "048_2" else "050_2", 10012)
                    val sortType: Int by sortPreference
                    fragment.dataBinding.imScbSort.setColorFilter(fragment.getColor(R.color.font_color_main))
                    val context: Context = fragment.requireContext()
                    val imScbSort = fragment.dataBinding.imScbSort
                    val type = fragment.pageType
                    // A new popup is built on each click and stored on the fragment before the
                    // showing check. WordsPadSortListener receives the fragment and the preference
                    // delegate, and the dismiss listener gets 0.
                    val sortWindow = SortPopupWindow(context, imScbSort, type, sortType, WordsPadSortListener(fragment, sortPreference))
                    fragment.sortPopup = sortWindow
                    sortWindow.setOnDismissListener(CollectionPadDismissListener(fragment, 0))
                    val popupWindow = fragment.sortPopup
                    if (popupWindow != null && popupWindow.isShowing) {
                        fragment.dataBinding.imScbSort.setColorFilter(fragment.getColor(R.color.font_color_hint))
                        fragment.sortPopup?.dismiss()
                    } else {
                        fragment.dataBinding.imScbSort.setColorFilter(fragment.getColor(R.color.font_color_main))
                        val shownWindow = fragment.sortPopup
                        if (shownWindow != null) {
                            val anchor: View = fragment.dataBinding.imScbSort
                            if (shownWindow.isShowing) {
                                shownWindow.dismiss()
                            }
                            // Measures the content at wrap size so its width is known for the
                            // offset below. Example: an anchor 48 px wide and content 200 px wide
                            // give an x offset of 24 - 100 = -76.
                            shownWindow.contentView.measure(-2, -2)
                            // centre the popup horizontally under the anchor
                            shownWindow.showAsDropDown(anchor, anchor.measuredWidth / 2 - shownWindow.contentView.measuredWidth / 2, 0)
                        }
                    }
                }
            }
            2 -> {
                // localize variables for thread safety
                val click = mClick
                if (click != null) {
                    val fragment = click.fragment
                    val type = fragment.pageType
                    // The key is chosen by pageType as in the sort case. The default set holds all
                    // three options, so with nothing stored every option starts on.
                    val settingPreference = PreferenceDelegate<Set<Int>>(if (type == 1) "049_2" else "085_2",
                        if (type == 1) setOf(10018, 10019, 10020) else setOf(10018, 10019, 10020))
                    val showSettings: Set<Int> by settingPreference
                    // Flags are cleared first, so options missing from the stored set end up
                    // false.
                    fragment.mainVm.isChuAnSowWord = false
                    fragment.mainVm.isSimpleSowWord = false
                    fragment.mainVm.isFantiSowWord = false
                    // toMutableSet makes a new set. WordsPadDisplayListener works on this copy
                    // together with the delegate, not on the set returned by the delegate.
                    val selected = showSettings.toMutableSet()
                    // 10018: phonetic, 10019: interpretation, 10020: word / title
                    for (item in selected) {
                        when (item) {
                            10018 -> fragment.mainVm.isChuAnSowWord = true
                            10019 -> fragment.mainVm.isSimpleSowWord = true
                            10020 -> fragment.mainVm.isFantiSowWord = true
                        }
                    }
                    val context: Context = fragment.requireContext()
                    val settingType = fragment.pageType
                    // The popup builds the three boxes and wires each to onSettingChanged.
                    val onSettingChanged = WordsPadDisplayListener(fragment, selected, settingPreference)
                    // The popup is anchored on the setting icon and receives the three flags just
                    // derived. Its dismiss listener gets 1, where the sort popup's got 0.
                    val settingWindow = ShowSettingPopup(context, fragment.dataBinding.imScbSetting, settingType,
                        fragment.mainVm.isFantiSowWord, fragment.mainVm.isSimpleSowWord, fragment.mainVm.isChuAnSowWord, onSettingChanged)
                    fragment.settingPopup = settingWindow
                    settingWindow.setOnDismissListener(CollectionPadDismissListener(fragment, 1))
                    val popupWindow = fragment.settingPopup
                    // The setting icon is tinted with the hint colour when the stored popup is
                    // showing and with the main colour otherwise. The popup is then shown under
                    // the icon in either case.
                    if (popupWindow != null && popupWindow.isShowing) {
                        fragment.dataBinding.imScbSetting.setColorFilter(fragment.getColor(R.color.font_color_hint))
                    } else {
                        fragment.dataBinding.imScbSetting.setColorFilter(fragment.getColor(R.color.font_color_main))
                    }
                    val shownWindow = fragment.settingPopup
                    if (shownWindow != null) {
                        val anchor: View = fragment.dataBinding.imScbSetting
                        if (!shownWindow.isShowing) {
                            shownWindow.dismiss()
                        }
                        shownWindow.contentView.measure(-2, -2)
                        // centre the popup horizontally under the anchor
                        shownWindow.showAsDropDown(anchor, anchor.measuredWidth / 2 - shownWindow.contentView.measuredWidth / 2, 0)
                    }
                }
            }
            3 -> {
                // localize variables for thread safety
                val click = mClick
                if (click != null) {
                    val fragment = click.fragment
                    // The edit fragment is created once and reused. It is created only when a
                    // folder is selected, so with selectedId null and no earlier instance nothing
                    // is switched in.
                    if (fragment.substanceEditFragment == null) {
                        var editFragment: CollectionSubstanceEditFragment? = null
                        val folderId = fragment.selectedId
                        if (folderId != null) {
                            editFragment = CollectionSubstanceEditFragment.newInstance(fragment.pageType, folderId, "",
                                fragment.gtypeId.toString())
                        }
                        fragment.substanceEditFragment = editFragment
                    }
                    // On every click the reused fragment gets the current page type and selected
                    // id before it replaces the content of content_fl.
                    val editFragment = fragment.substanceEditFragment
                    if (editFragment != null) {
                        val type = fragment.pageType
                        editFragment.itemType = type
                        val folderId = fragment.selectedId
                        editFragment.itemId = folderId
                        fragment.switchChildFragmentInContainer(R.id.content_fl, editFragment, false)
                    }
                    // postValue delivers the editing flag on the main thread later, so observers
                    // see it after this handler returns. refreshAdapterData runs on the current
                    // instance, if there is one.
                    fragment.mainVm.isEditing.postValue(true)
                    fragment.substanceEditFragment?.refreshAdapterData()
                }
            }
            4 -> {
                // localize variables for thread safety
                val click = mClick
                if (click != null) {
                    val fragment = click.fragment
                    if (fragment.substanceMoveFragment == null) {
                        val folderId = fragment.selectedId
                        // Unlike the edit case, a missing selection falls back to folder id 0, so
                        // the move fragment is always created on the first click.
                        fragment.substanceMoveFragment = CollectionSubstanceMoveFragment.newInstance(fragment.pageType,
                            folderId ?: 0, "", fragment.gtypeId.toString())
                    }
                    val moveFragment = fragment.substanceMoveFragment
                    if (moveFragment != null) {
                        val type = fragment.pageType
                        moveFragment.itemType = type
                        val folderId = fragment.selectedId
                        moveFragment.itemId = folderId
                        fragment.switchChildFragmentInContainer(R.id.content_fl, moveFragment, false)
                    }
                    // Sets the same editing flag as the edit case and refreshes the move fragment
                    // through updateAdapterData.
                    fragment.mainVm.isEditing.postValue(true)
                    fragment.substanceMoveFragment?.updateAdapterData()
                }
            }
            5 -> {
                // localize variables for thread safety
                val click = mClick
                if (click != null) {
                    // The returned instance is discarded. openAccountModule receives the
                    // fragment's activity and three null arguments.
                    BaseApplication.Companion.getInstance()
                    BaseApplication.openAccountModule(click.fragment.activity, null, null, null)
                }
            }
        }
    }
    /**
     * Layout metadata shared by all instances.
     */
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps the five id-bearing views to slots 10 to 14, the indices the constructor casts for
         * the superclass views. sIncludes is null, so mapBindings gets no included layouts.
         */
        private val sViewsWithIds: SparseIntArray? = {
            val viewsWithIds = SparseIntArray()
            viewsWithIds.apply {
                put(R.id.im_scb_sort, 10)
                put(R.id.im_scb_setting, 11)
                put(R.id.im_scb_del, 12)
                put(R.id.content_fl, 13)
                put(R.id.imageView2, 14)
            }
        }()
    }
}

/*
 * Binds the pad home toolbar layout to a MainPadHomeViewModel and a click proxy, pushing LiveData
 * values into views and routing six icon clicks back to the fragment. The setters and the LiveData
 * change handlers only OR bits into mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock, re-reads just the LiveData whose bits are set,
 * re-registers their observers in slots 0 to 4, and writes the views. Click listeners are attached
 * only on a full-rebind pass (bit 0x80), and the invalidateAll call in init makes sure that pass
 * runs once. Each click reads mClick when it fires, so clicks before setClick do nothing.
 */
package cn.telleto.android.digitize.databinding

import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment

import cn.telleto.android.digitize.BR
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.binding.AnimateBindingAdapter
import cn.telleto.android.digitize.base.ext.navigateSafely
import cn.telleto.android.digitize.generated.callback.OnClickListener
import cn.telleto.android.digitize.module.auth.ui.AppDetailActivity
import cn.telleto.android.digitize.module.home.vm.MainPadHomeViewModel
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookActivity
import cn.telleto.android.digitize.module.pad.HomeMainPadFragment
import cn.telleto.android.digitize.utils.Event
import cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout

import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.log.api.WelderexLogApi
import com.welderex.push.api.WelderexPushModuleApi

/**
 * The base constructor receives views taken from the mapped bindings array by index, and 5 is the
 * number of observed local field slots, matching the five cases in onFieldChange.
 */
class FragmentPadHomeContentBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentPadHomeContentBinding(
    bindingComponent, root, 5,
    bindings[14] as FrameLayout,
    bindings[4] as ImageView,
    bindings[13] as FrameLayout,
    bindings[15] as FrameLayout,
    bindings[12] as ImageView,
    bindings[2] as ImageView,
    bindings[3] as ImageView,
    bindings[7] as ImageView,
    bindings[5] as ImageView,
    bindings[6] as ImageView,
    bindings[0] as LinearLayout,
    bindings[10] as LinearLayout,
    bindings[11] as LinearLayout,
    bindings[1] as RelativeLayout,
    bindings[8] as SegmentTabLayout
), OnClickListener.Listener {

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps these view ids to fixed slots so mapBindings stores them at indexes 10 to 15, which
         * the constructor then reads; for example fl_pad_home_fragment lands at 14 and becomes the
         * first FrameLayout argument.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.ll_right_icon_content, 10)
            sViewsWithIds.put(R.id.ll_right_setting_content, 11)
            sViewsWithIds.put(R.id.iv_home_vip, 12)
            sViewsWithIds.put(R.id.iv_gift_promotion_container, 13)
            sViewsWithIds.put(R.id.fl_pad_home_fragment, 14)
            sViewsWithIds.put(R.id.iv_home_float_container, 15)
        }
    }

    /* flag mapping
        flag 0 (0x1L): vm.homeTabTitle
        flag 1 (0x2L): vm.leftExpand
        flag 2 (0x4L): vm.rightTabTitle
        flag 3 (0x8L): vm.homeTabShow
        flag 4 (0x10L): vm.homeTabToolbarShow
        flag 5 (0x20L): vm
        flag 6 (0x40L): click
        flag 7 (0x80L): rebind everything
    */
    private var mDirtyFlags = -1L

    // views
    private val mboundView9: TextView
    /**
     * Field numbers do not match click source ids: mCallback20 carries id 1, mCallback21 id 2,
     * mCallback22 id 3, mCallback23 id 4, mCallback24 id 5 and mCallback25 id 6, as assigned in
     * init.
     */
    private val mCallback25: View.OnClickListener?
    private val mCallback23: View.OnClickListener?
    private val mCallback21: View.OnClickListener?
    private val mCallback20: View.OnClickListener?
    private val mCallback24: View.OnClickListener?
    private val mCallback22: View.OnClickListener?

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds)
    )

    /**
     * Clears the layout tags on bound views, and mboundView9 is assigned here because no
     * base-constructor argument covers index 9; invalidateAll at the end queues the first full
     * bind.
     */
    init {
        icHomeNotices.setTag(null)
        ivRightIcon1.setTag(null)
        ivRightIcon2.setTag(null)
        ivRightIcon3.setTag(null)
        ivRightIcon4.setTag(null)
        ivRightIcon5.setTag(null)
        llHomeRightRoot.setTag(null)
        mboundView9 = bindings[9] as TextView
        mboundView9.setTag(null)
        rlToolbar.setTag(null)
        tabMainRight.setTag(null)
        setRootTag(root)
        // listeners
        mCallback25 = OnClickListener(this, 6)
        mCallback23 = OnClickListener(this, 4)
        mCallback21 = OnClickListener(this, 2)
        mCallback20 = OnClickListener(this, 1)
        mCallback24 = OnClickListener(this, 5)
        mCallback22 = OnClickListener(this, 3)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x80 is inside every mask that executeBindings
            // tests, so this one bit makes every section run.
            mDirtyFlags = 0x80L
        }
        requestRebind()
    }

    /**
     * The initial -1L counts as pending too, so this returns true even before the first
     * invalidateAll.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // 82 and 14 are the same ids that setVm and setClick pass to notifyPropertyChanged; any
        // other id returns false so the caller knows the variable does not belong to this layout.
        if (82 == variableId) {
            setVm(variable as MainPadHomeViewModel?)
        } else if (14 == variableId) {
            setClick(variable as HomeMainPadFragment.ClickProxy?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Bit 0x20 is in every per-field mask (0xa1, 0xa2, 0xa4, 0xa8, 0xb0), so swapping the view
     * model re-reads all five LiveData and moves each observer to the new instances; it is not in
     * 0x80, so listeners are not reattached.
     */
    override fun setVm(mVm: MainPadHomeViewModel?) {
        this.mVm = mVm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(82)
        super.requestRebind()
    }

    /**
     * Bit 0x40 is outside 0xbf and every later mask, so a new proxy triggers a pass that changes
     * no view; the proxy is picked up only when a click fires.
     */
    override fun setClick(mClick: HomeMainPadFragment.ClickProxy?) {
        this.mClick = mClick
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(14)
        super.requestRebind()
    }

    @Suppress("UNCHECKED_CAST")
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // localFieldId is the slot number given to updateLiveDataRegistration; returning true
        // tells the base class a rebind is needed.
        when (localFieldId) {
            0 -> return onChangeVmHomeTabTitle(`object` as MutableLiveData<String>?, fieldId)
            1 -> return onChangeVmLeftExpand(`object` as MutableLiveData<Boolean>?, fieldId)
            2 -> return onChangeVmRightTabTitle(`object` as LiveData<Array<String>>?, fieldId)
            3 -> return onChangeVmHomeTabShow(`object` as MutableLiveData<Boolean>?, fieldId)
            4 -> return onChangeVmHomeTabToolbarShow(`object` as MutableLiveData<Boolean>?, fieldId)
        }
        return false
    }

    /**
     * The same pattern is used by all five handlers: only a BR._all change marks the field dirty,
     * and any other field id returns false without touching the flags.
     */
    private fun onChangeVmHomeTabTitle(VmHomeTabTitle: MutableLiveData<String>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeVmLeftExpand(VmLeftExpand: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeVmRightTabTitle(VmRightTabTitle: LiveData<Array<String>>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeVmHomeTabShow(VmHomeTabShow: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeVmHomeTabToolbarShow(VmHomeTabToolbarShow: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    /**
     * Taking and zeroing the flags inside the lock means a change that arrives during this pass
     * sets fresh bits for the next pass rather than being lost.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        var vmRightTabTitleGetValue: Array<String>? = null
        var vmHomeTabShowGetValue = false
        var vmHomeTabShowGetValueNot = false
        var vmLeftExpandBoolean180 = 0
        var vmHomeTabTitleGetValue: String?
        val vm = mVm
        var vmHomeTabTitleGetValueVmHomeTabTitleGetValueEmptyStringVmHomeTabTitleGetValue: String? = null
        var vmHomeTabToolbarShowGetValueBoolean = false

        // 0xbf covers bits 0 to 5 plus 0x80, meaning every reason except a click-proxy change.
        if ((dirtyFlags and 0xbfL) != 0L) {
            // 0xa1 combines the title bit, the vm bit and the full-rebind bit; the other field
            // masks follow the same pattern with their own low bit.
            if ((dirtyFlags and 0xa1L) != 0L) {
                // read vm.homeTabTitle
                val vmHomeTabTitle: LiveData<String>? = vm?.homeTabTitle
                updateLiveDataRegistration(0, vmHomeTabTitle)

                // read vm.homeTabTitle.getValue()
                vmHomeTabTitleGetValue = vmHomeTabTitle?.value
                dirtyFlags = dirtyFlags or if (vmHomeTabTitleGetValue == null) 0x800L else 0x400L

                // A null title becomes "", so the title view is cleared instead of keeping stale
                // text.
                vmHomeTabTitleGetValueVmHomeTabTitleGetValueEmptyStringVmHomeTabTitleGetValue =
                    vmHomeTabTitleGetValue ?: ""
            }
            if ((dirtyFlags and 0xa2L) != 0L) {
                // read vm.leftExpand
                val vmLeftExpand: LiveData<Boolean>? = vm?.leftExpand
                updateLiveDataRegistration(1, vmLeftExpand)

                // read vm.leftExpand.getValue()
                val vmLeftExpandGetValue = ViewDataBinding.safeUnbox(vmLeftExpand?.value)
                // safeUnbox turns a null value, or a missing vm, into false; for example,
                // leftExpand true gives rotation 0, while false or null gives 180.
                dirtyFlags = dirtyFlags or if (vmLeftExpandGetValue) 0x200L else 0x100L

                // read !vm.leftExpand.getValue() ? 180 : 0
                vmLeftExpandBoolean180 = if (!vmLeftExpandGetValue) 180 else 0
            }
            if ((dirtyFlags and 0xa4L) != 0L) {
                // read vm.rightTabTitle
                val vmRightTabTitle: LiveData<Array<String>>? = vm?.rightTabTitle
                updateLiveDataRegistration(2, vmRightTabTitle)

                // read vm.rightTabTitle.getValue()
                vmRightTabTitleGetValue = vmRightTabTitle?.value
            }
            if ((dirtyFlags and 0xa8L) != 0L) {
                // read vm.homeTabShow
                val vmHomeTabShow: LiveData<Boolean>? = vm?.homeTabShow
                updateLiveDataRegistration(3, vmHomeTabShow)

                // read vm.homeTabShow.getValue()
                vmHomeTabShowGetValue = ViewDataBinding.safeUnbox(vmHomeTabShow?.value)
                // homeTabShow drives two views in opposite directions: true shows tabMainRight and
                // hides the title text in mboundView9, and false does the reverse.
                vmHomeTabShowGetValueNot = !vmHomeTabShowGetValue
            }
            if ((dirtyFlags and 0xb0L) != 0L) {
                // read vm.homeTabToolbarShow
                val vmHomeTabToolbarShow: LiveData<Boolean>? = vm?.homeTabToolbarShow
                updateLiveDataRegistration(4, vmHomeTabToolbarShow)

                // read vm.homeTabToolbarShow.getValue()
                vmHomeTabToolbarShowGetValueBoolean = ViewDataBinding.safeUnbox(vmHomeTabToolbarShow?.value)
            }
        }
        // batch finished
        if ((dirtyFlags and 0x80L) != 0L) {
            // Wiring: notices opens the promotion list (3), icon1 toggles the left panel (1),
            // icon2 opens the book screen (2), icon3 opens the menu (6), icon4 scans (4) and icon5
            // opens app details (5).
            icHomeNotices.setOnClickListener(mCallback22)
            ivRightIcon1.setOnClickListener(mCallback20)
            ivRightIcon2.setOnClickListener(mCallback21)
            ivRightIcon3.setOnClickListener(mCallback25)
            ivRightIcon4.setOnClickListener(mCallback23)
            ivRightIcon5.setOnClickListener(mCallback24)
        }
        // Rotation is only written when the build SDK level is 11 or higher.
        if ((dirtyFlags and 0xa2L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            ivRightIcon1.rotation = vmLeftExpandBoolean180.toFloat()
        }
        if ((dirtyFlags and 0xa8L) != 0L) {
            AnimateBindingAdapter.setAnimVisible(mboundView9, vmHomeTabShowGetValueNot)
            AnimateBindingAdapter.setAnimVisible(tabMainRight, vmHomeTabShowGetValue)
        }
        if ((dirtyFlags and 0xa1L) != 0L) {
            TextViewBindingAdapter.setText(mboundView9, vmHomeTabTitleGetValueVmHomeTabTitleGetValueEmptyStringVmHomeTabTitleGetValue)
        }
        if ((dirtyFlags and 0xb0L) != 0L) {
            AnimateBindingAdapter.setAnimVisible(rlToolbar, vmHomeTabToolbarShowGetValueBoolean)
        }
        if ((dirtyFlags and 0xa4L) != 0L) {
            // A null tab array leaves the current tabs as they are.
            vmRightTabTitleGetValue?.let { tabMainRight.setTabData(it) }
        }
    }

    // callbacks
    final override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        // sourceId is the number given to each OnClickListener in init.
        when (sourceId) {
            1 -> {
                val click = mClick
                if (click != null) {
                    // toggle the left panel
                    val fragment = click.fragment
                    val value = fragment.padViewModel.leftExpand.value
                    val booleanValue = value ?: false
                    // A null value counts as false, so the first click posts true; postValue
                    // delivers the change later, and the change then reaches executeBindings
                    // through slot 1.
                    fragment.padViewModel.leftExpand.postValue(!booleanValue)
                }
            }
            2 -> {
                val click = mClick
                if (click != null) {
                    // Logs a fixed string before starting NativeBookActivity.
                    WelderexLogApi.uLog("\u9996\u9875\u70b9\u51fb\u7eb8\u4e66")
                    val fragment = click.fragment
                    val context = fragment.requireContext()
                    fragment.startActivity(Intent(context, NativeBookActivity::class.java))
                }
            }
            3 -> {
                val click = mClick
                if (click != null) {
                    val activity = click.fragment.requireActivity()
                    // The host activity is cast to AppDispatcherActivity before being passed on;
                    // any other host type makes this cast throw.
                    WelderexPushModuleApi.openPromotionList(activity as AppDispatcherActivity)
                }
            }
            4 -> {
                val click = mClick
                if (click != null) {
                    // Scanning is left entirely to the proxy.
                    click.onScanClick()
                }
            }
            5 -> {
                val click = mClick
                if (click != null) {
                    val fragment = click.fragment
                    val context = fragment.requireContext()
                    fragment.startActivity(Intent(context, AppDetailActivity::class.java))
                }
            }
            6 -> {
                val click = mClick
                if (click != null) {
                    val fragment = click.fragment
                    NavHostFragment.findNavController(fragment)
                        .navigateSafely(R.id.action_homeMainPadFragment_to_menuFragment)
                    // Navigation is started first; the Event-wrapped flag is posted afterwards and
                    // reaches observers asynchronously.
                    fragment.padViewModel.openMenuEvent.postValue(Event(true))
                }
            }
        }
    }
}

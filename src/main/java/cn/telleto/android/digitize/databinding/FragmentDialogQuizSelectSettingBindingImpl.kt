/*
 * Binds the quiz-setting dialog layout to a QuizSettingViewModel and a click proxy, keeping two
 * check boxes, four switches and three clickable views in step with six LiveData values. Setters
 * and LiveData change callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, re-reads only the affected
 * LiveData and pushes their values into the views. User toggles flow back through
 * InverseBindingListeners that write the new state into the view model's LiveData, which in turn
 * marks the matching bit dirty. Clicks arrive in _internalCallbackOnClick by source id; the save
 * branch writes per-book values through SharedPreferenceApi delegates and then closes the dialog.
 */
package cn.telleto.android.digitize.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.generated.callback.OnClickListener
import cn.telleto.android.digitize.module.exam.popup.ExamQuizSettingDialog
import cn.telleto.android.digitize.module.exam.vm.QuizSettingViewModel
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi

import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.switchmaterial.SwitchMaterial

import welderex.callback.ComposeHelpers

/**
 * The 6 passed to the superclass is the number of observable local fields, matching slots 0 to 5
 * handled in onFieldChange. bindings[11] and bindings[12] are the two TextViews registered in
 * sViewsWithIds.
 */
class FragmentDialogQuizSelectSettingBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : FragmentDialogQuizSelectSettingBinding(
    component, view, 6, bindings[11] as TextView, bindings[12] as TextView
), OnClickListener.Listener {

    /**
     * Public entry point: mapBindings walks the inflated view tree into an array of 13 slots. It
     * fills slots 11 and 12 from sViewsWithIds and the rest from their binding tags, then hands
     * the array to the private constructor.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component, view, ViewDataBinding.mapBindings(component, view, 13, sIncludes, sViewsWithIds)
    )

    companion object {
        // The layout has no included layouts, so mapBindings gets null here.
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        // Maps view ids to binding-array slots for views that have an id but no binding
        // expression.
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.tv_mode_icon, 11)
            sViewsWithIds.put(R.id.tv_mode_icon_2, 12)
        }
    }

    /**
     * Copies the first check box into vm.enabled. It does nothing while vm or that LiveData
     * is null.
     */
    private val mboundView1androidCheckedAttrChanged: InverseBindingListener = object : InverseBindingListener {
        // Runs on a user toggle through the listener attached in executeBindings. The new value
        // comes back through onFieldChange, and setChecked leaves the box alone when it already
        // matches, so no loop forms.
        override fun onChange() {
            val checked = mboundView1.isChecked
            val vm = this@FragmentDialogQuizSelectSettingBindingImpl.mVm
            if (vm != null) {
                val cardModeCheck = vm.enabled
                if (cardModeCheck != null) {
                    cardModeCheck.value = checked
                }
            }
        }
    }

    // The second check box shows the inverse of the card mode value
    private val mboundView2androidCheckedAttrChanged: InverseBindingListener = object : InverseBindingListener {
        // Worked case: unchecking this box sets enabled to true. On the next rebind the first box
        // becomes checked and this one stays unchecked, so the pair acts as a two-way choice.
        override fun onChange() {
            val checked = mboundView2.isChecked
            val vm = this@FragmentDialogQuizSelectSettingBindingImpl.mVm
            if (vm != null) {
                val cardModeCheck = vm.enabled
                if (cardModeCheck != null) {
                    cardModeCheck.value = !checked
                }
            }
        }
    }

    /**
     * Mirrors the first switch into vm.resetting; a null vm or LiveData drops the change.
     */
    private val mboundView4androidCheckedAttrChanged: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val checked = mboundView4.isChecked
            val vm = this@FragmentDialogQuizSelectSettingBindingImpl.mVm
            if (vm != null) {
                val phaseThreeCheck = vm.resetting
                if (phaseThreeCheck != null) {
                    phaseThreeCheck.value = checked
                }
            }
        }
    }

    /**
     * Same pattern for the second switch and vm.submitting.
     */
    private val mboundView5androidCheckedAttrChanged: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val checked = mboundView5.isChecked
            val vm = this@FragmentDialogQuizSelectSettingBindingImpl.mVm
            if (vm != null) {
                val phaseFourCheck = vm.submitting
                if (phaseFourCheck != null) {
                    phaseFourCheck.value = checked
                }
            }
        }
    }

    /**
     * Same pattern for the third switch and vm.failed; these three switches are the ones card mode
     * disables.
     */
    private val mboundView6androidCheckedAttrChanged: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val checked = mboundView6.isChecked
            val vm = this@FragmentDialogQuizSelectSettingBindingImpl.mVm
            if (vm != null) {
                val phaseFiveCheck = vm.failed
                if (phaseFiveCheck != null) {
                    phaseFiveCheck.value = checked
                }
            }
        }
    }

    /**
     * The fourth switch writes vm.modeEnabled and, unlike the other three, is never disabled by
     * card mode.
     */
    private val mboundView7androidCheckedAttrChanged: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val checked = mboundView7.isChecked
            val vm = this@FragmentDialogQuizSelectSettingBindingImpl.mVm
            if (vm != null) {
                val memoAlertCheck = vm.modeEnabled
                if (memoAlertCheck != null) {
                    memoAlertCheck.value = checked
                }
            }
        }
    }

    /**
     * Bit layout: 0x1 to 0x20 mark the six LiveData slots 0 to 5, 0x40 the vm variable, 0x80 the
     * click variable and 0x100 a full rebind. The all-ones start value is replaced by
     * invalidateAll in init.
     */
    private var mDirtyFlags: Long = -0x1L
    private val mboundView0: FrameLayout
    /**
     * Check boxes for card mode and its inverse; both are enabled only while vm.visible is true.
     */
    private val mboundView1: MaterialCheckBox
    private val mboundView10: ImageView
    private val mboundView2: MaterialCheckBox
    private val mboundView3: LinearLayout
    /**
     * Switches for resetting, submitting, failed and modeEnabled, in that order.
     */
    private val mboundView4: SwitchMaterial
    private val mboundView5: SwitchMaterial
    private val mboundView6: SwitchMaterial
    private val mboundView7: SwitchMaterial
    /**
     * mboundView8 and mboundView9 are the reset and save buttons; mboundView10 closes the dialog.
     */
    private val mboundView8: MaterialButton
    private val mboundView9: MaterialButton
    /**
     * Click callbacks carry source ids 3, 1 and 2 respectively; those ids select the branch in
     * _internalCallbackOnClick.
     */
    private val mCallback39: View.OnClickListener?
    private val mCallback37: View.OnClickListener?
    private val mCallback38: View.OnClickListener?

    init {
        mboundView0 = bindings[0] as FrameLayout
        mboundView0.tag = null
        mboundView1 = bindings[1] as MaterialCheckBox
        mboundView1.tag = null
        mboundView10 = bindings[10] as ImageView
        mboundView10.tag = null
        mboundView2 = bindings[2] as MaterialCheckBox
        mboundView2.tag = null
        mboundView3 = bindings[3] as LinearLayout
        mboundView3.tag = null
        mboundView4 = bindings[4] as SwitchMaterial
        mboundView4.tag = null
        mboundView5 = bindings[5] as SwitchMaterial
        mboundView5.tag = null
        mboundView6 = bindings[6] as SwitchMaterial
        mboundView6.tag = null
        mboundView7 = bindings[7] as SwitchMaterial
        mboundView7.tag = null
        mboundView8 = bindings[8] as MaterialButton
        mboundView8.tag = null
        mboundView9 = bindings[9] as MaterialButton
        mboundView9.tag = null
        // Tags the root view with this binding so the binding can later be found from the view.
        setRootTag(view)
        mCallback39 = OnClickListener(this, 3)
        mCallback37 = OnClickListener(this, 1)
        mCallback38 = OnClickListener(this, 2)
        // Sets only the 0x100 bit, which makes the first executeBindings read every LiveData and
        // attach all listeners.
        invalidateAll()
    }

    /**
     * Only stores the proxy and marks 0x80. executeBindings has no step for that bit because the
     * click callbacks read mClick at the moment of the click.
     */
    override fun setClick(click: cn.telleto.android.digitize.module.exam.popup.ExamQuizSettingDialog.ClickProxy?) {
        this.mClick = click
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        notifyPropertyChanged(14)
        super.requestRebind()
    }

    /**
     * Marking 0x40 makes the next executeBindings re-read all six LiveData from the new vm and
     * move each registration to it. A null vm makes every read value false, so card mode reads as
     * off.
     */
    override fun setVm(vm: cn.telleto.android.digitize.module.exam.vm.QuizSettingViewModel?) {
        this.mVm = vm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(82)
        super.requestRebind()
    }

    /**
     * Routes generic variable ids to typed setters: 82 goes to setVm and 14 to setClick. Any other
     * id returns false so the caller knows this layout has no such variable; a value of the wrong
     * type fails at the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (82 == variableId) {
            setVm(variable as QuizSettingViewModel?)
            return true
        }
        if (14 == variableId) {
            setClick(variable as ExamQuizSettingDialog.ClickProxy?)
            return true
        }
        return false
    }

    /**
     * Any set bit counts as pending, including the 0x80 click bit that updates no view.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Replaces rather than ORs, since 0x100 alone already forces every branch in executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x100L
        }
        super.requestRebind()
    }

    /**
     * Called by the base class when a registered LiveData changes. localFieldId is the slot given
     * to updateLiveDataRegistration: 0 enabled, 1 failed, 2 submitting, 3 modeEnabled, 4
     * resetting, 5 visible. Returning true asks for a rebind.
     */
    override fun onFieldChange(
        localFieldId: Int, observable: Any?, fieldId: Int
    ): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeVmCardModeCheck(
                    observable as MutableLiveData<Boolean?>?, fieldId
                )
            }
            1 -> {
                return onChangeVmPhaseFiveCheck(
                    observable as MutableLiveData<Boolean?>?, fieldId
                )
            }
            2 -> {
                return onChangeVmPhaseFourCheck(
                    observable as MutableLiveData<Boolean?>?, fieldId
                )
            }
            3 -> {
                return onChangeVmMemoAlertCheck(
                    observable as MutableLiveData<Boolean?>?, fieldId
                )
            }
            4 -> {
                return onChangeVmPhaseThreeCheck(
                    observable as MutableLiveData<Boolean?>?, fieldId
                )
            }
            5 -> {
                return onChangeVmChangeEnabled(
                    observable as MutableLiveData<Boolean?>?, fieldId
                )
            }
        }
        // Unknown slots report no change.
        return false
    }

    /**
     * LiveData changes arrive with fieldId 0; any other fieldId leaves the flags untouched and
     * returns false. The handlers below repeat this shape with one bit per slot.
     */
    private fun onChangeVmCardModeCheck(VmCardModeCheck: MutableLiveData<Boolean?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Slot 1 (vm.failed) maps to bit 0x2.
     */
    private fun onChangeVmPhaseFiveCheck(VmPhaseFiveCheck: MutableLiveData<Boolean?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * Slot 2 (vm.submitting) maps to bit 0x4.
     */
    private fun onChangeVmPhaseFourCheck(VmPhaseFourCheck: MutableLiveData<Boolean?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Slot 3 (vm.modeEnabled) maps to bit 0x8.
     */
    private fun onChangeVmMemoAlertCheck(VmMemoAlertCheck: MutableLiveData<Boolean?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    /**
     * Slot 4 (vm.resetting) maps to bit 0x10.
     */
    private fun onChangeVmPhaseThreeCheck(VmPhaseThreeCheck: MutableLiveData<Boolean?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    /**
     * Slot 5 (vm.visible) maps to bit 0x20.
     */
    private fun onChangeVmChangeEnabled(VmChangeEnabled: MutableLiveData<Boolean?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means changes arriving during this
            // pass set fresh bits and get their own later pass instead of being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val vm = mVm
        var modeAlpha = 0.0f
        val cardModeChecked: Boolean
        val notCardModeChecked: Boolean
        val phaseFiveChecked: Boolean
        val phaseFourChecked: Boolean
        val memoAlertChecked: Boolean
        val phaseThreeChecked: Boolean
        val changeEnabled: Boolean
        // 0x17f covers the six LiveData bits, the vm bit and the full-rebind bit; only the click
        // bit 0x80 skips every read.
        if ((0x17fL and dirtyFlags) != 0L) {
            // Each read mask is the field's own bit plus 0x40 and 0x100. For example, 0x141 for
            // vm.enabled fires on a change to enabled (0x1), a new vm (0x40) or invalidateAll
            // (0x100).
            val cardModeFlags = dirtyFlags and 0x141L
            if (cardModeFlags != 0L) {
                val vmCardModeCheck: LiveData<Boolean>? = vm?.enabled
                // Moves slot 0's observer to the current LiveData and drops the one on any
                // previous vm's instance, so only the current vm drives this binding.
                updateLiveDataRegistration(0, vmCardModeCheck)
                // safeUnbox turns a null value or a missing LiveData into false.
                cardModeChecked = ViewDataBinding.safeUnbox(vmCardModeCheck?.value)
                if (cardModeFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (cardModeChecked) 1024L else 512L)
                }
                val unchecked = !cardModeChecked
                // Card mode on gives alpha 0.5 and an inverse of false; off or null gives alpha
                // 1.0 and an inverse of true.
                modeAlpha = if (cardModeChecked) 0.5f else 1.0f
                notCardModeChecked = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(unchecked))
            } else {
                cardModeChecked = false
                notCardModeChecked = false
            }
            if ((dirtyFlags and 0x142L) != 0L) {
                val vmPhaseFiveCheck: LiveData<Boolean>? = vm?.failed
                updateLiveDataRegistration(1, vmPhaseFiveCheck)
                phaseFiveChecked = ViewDataBinding.safeUnbox(vmPhaseFiveCheck?.value)
            } else {
                phaseFiveChecked = false
            }
            if ((dirtyFlags and 0x144L) != 0L) {
                val vmPhaseFourCheck: LiveData<Boolean>? = vm?.submitting
                updateLiveDataRegistration(2, vmPhaseFourCheck)
                phaseFourChecked = ViewDataBinding.safeUnbox(vmPhaseFourCheck?.value)
            } else {
                phaseFourChecked = false
            }
            if ((dirtyFlags and 0x148L) != 0L) {
                val vmMemoAlertCheck: LiveData<Boolean>? = vm?.modeEnabled
                updateLiveDataRegistration(3, vmMemoAlertCheck)
                memoAlertChecked = ViewDataBinding.safeUnbox(vmMemoAlertCheck?.value)
            } else {
                memoAlertChecked = false
            }
            if ((dirtyFlags and 0x150L) != 0L) {
                val vmPhaseThreeCheck: LiveData<Boolean>? = vm?.resetting
                updateLiveDataRegistration(4, vmPhaseThreeCheck)
                phaseThreeChecked = ViewDataBinding.safeUnbox(vmPhaseThreeCheck?.value)
            } else {
                phaseThreeChecked = false
            }
            if ((dirtyFlags and 0x160L) != 0L) {
                // Slot 5 is backed by vm.visible, and its value enables or disables both check
                // boxes below.
                val vmChangeEnabled: LiveData<Boolean>? = vm?.visible
                updateLiveDataRegistration(5, vmChangeEnabled)
                changeEnabled = ViewDataBinding.safeUnbox(vmChangeEnabled?.value)
            } else {
                changeEnabled = false
            }
        } else {
            changeEnabled = false
            cardModeChecked = false
            phaseFiveChecked = false
            notCardModeChecked = false
            phaseFourChecked = false
            memoAlertChecked = false
            phaseThreeChecked = false
            modeAlpha = 0.0f
        }
        // Example: enabled true gives box 1 checked, box 2 unchecked, switches 4 to 6 disabled and
        // the switch container at half alpha.
        if ((dirtyFlags and 0x141L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(mboundView1, cardModeChecked)
            CompoundButtonBindingAdapter.setChecked(mboundView2, notCardModeChecked)
            mboundView4.isEnabled = notCardModeChecked
            mboundView5.isEnabled = notCardModeChecked
            mboundView6.isEnabled = notCardModeChecked
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                mboundView3.alpha = modeAlpha
            }
        }
        if ((dirtyFlags and 0x160L) != 0L) {
            mboundView1.isEnabled = changeEnabled
            mboundView2.isEnabled = changeEnabled
        }
        // Listeners depend on neither variable, so they are attached once per full rebind. Passing
        // null as the first listener leaves the inverse listener as the only checked-change
        // handler.
        if ((dirtyFlags and 0x100L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(mboundView1, null, mboundView1androidCheckedAttrChanged)
            mboundView10.setOnClickListener(mCallback39)
            CompoundButtonBindingAdapter.setListeners(mboundView2, null, mboundView2androidCheckedAttrChanged)
            CompoundButtonBindingAdapter.setListeners(mboundView4, null, mboundView4androidCheckedAttrChanged)
            CompoundButtonBindingAdapter.setListeners(mboundView5, null, mboundView5androidCheckedAttrChanged)
            CompoundButtonBindingAdapter.setListeners(mboundView6, null, mboundView6androidCheckedAttrChanged)
            CompoundButtonBindingAdapter.setListeners(mboundView7, null, mboundView7androidCheckedAttrChanged)
            mboundView8.setOnClickListener(mCallback37)
            mboundView9.setOnClickListener(mCallback38)
        }
        // Each switch is refreshed only when its own slot, the vm or a full rebind is dirty.
        if ((dirtyFlags and 0x150L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(mboundView4, phaseThreeChecked)
        }
        if ((dirtyFlags and 0x144L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(mboundView5, phaseFourChecked)
        }
        if ((dirtyFlags and 0x142L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(mboundView6, phaseFiveChecked)
        }
        if ((dirtyFlags and 0x148L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(mboundView7, memoAlertChecked)
        }
    }

    /**
     * Entered from the generated OnClickListener instances with the source id given at
     * construction. Every branch does nothing while mClick is null.
     */
    public override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        // localize variables for thread safety
        when (sourceId) {
            // The reset branch hands off to the proxy's onReset and does not dismiss the dialog
            // itself.
            1 -> {
                val click = mClick
                if (click != null) {
                    click.onReset()
                }
            }
            // The save branch derives the settings for the current book and writes them before
            // dismissing.
            2 -> {
                val click = mClick
                if (click != null) {
                    val dialog = click.dialog
                    // Requires the dialog's view model to be a QuizSettingViewModel; any other
                    // type fails the cast.
                    val quizSettingViewModel = dialog.getViewModel() as QuizSettingViewModel
                    // Delegated property: each assignment below goes to SharedPreferenceApi under
                    // a key built by ComposeHelpers.concatTwo from the prefix and the book id,
                    // with 0 as the default.
                    var modeFlag: Int by SharedPreferenceApi(
                        ComposeHelpers.concatTwo(
                            "140_",
                            quizSettingViewModel.bookId.toString()
                        ), 0
                    )
                    // Only an exact true counts as card mode; a false or null value takes the else
                    // branch.
                    if (quizSettingViewModel.enabled.value == true) {
                        // Card mode stores 0 under the "140_" key and leaves the saved phase list
                        // as it was.
                        modeFlag = 0
                    } else {
                        // Non-card mode stores 1 and then rebuilds the phase list from the three
                        // switches.
                        modeFlag = 1
                        var phaseListJson: String by SharedPreferenceApi(
                            ComposeHelpers.concatTwo(
                                "137_",
                                quizSettingViewModel.bookId.toString()
                            ), "[1,2,3,4,5]"
                        )
                        // Phases that are switched off are left out of the saved list
                        val phaseList = arrayListOf("1", "2", "3", "4", "5")
                        // Comparing to false keeps a phase whose value is null, and phases 1 and 2
                        // are never removed. Example: resetting false with submitting and failed
                        // true leaves "1","2","4","5", which Gson encodes as a JSON array of those
                        // strings.
                        if (quizSettingViewModel.resetting.value == false) {
                            phaseList.remove("3")
                        }
                        if (quizSettingViewModel.submitting.value == false) {
                            phaseList.remove("4")
                        }
                        if (quizSettingViewModel.failed.value == false) {
                            phaseList.remove("5")
                        }
                        val phaseJson = quizSettingViewModel.gson.toJson(phaseList)
                        // The phase list is stored with its own per-book key
                        // ("137_" prefix), separate from the mode value.
                        phaseListJson = phaseJson
                    }
                    // Both branches dismiss after writing, so saving always closes the dialog.
                    dialog.dismiss()
                }
            }
            // The close-only branch dismisses without writing anything.
            3 -> {
                val click = mClick
                if (click != null) {
                    click.dialog.dismiss()
                }
            }
        }
    }

}

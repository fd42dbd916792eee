/*
 * Binds the multi-input exam screen to an ExamQuestionViewModel, an ExamHomeViewModel, a click
 * proxy and a RecyclerView adapter. It tracks pending work in one Long bit set, mDirtyFlags.
 * Setters and LiveData change callbacks only OR bits into that set and request a rebind.
 * executeBindings later takes and clears the bits, reads only the LiveData values whose bits are
 * set, and pushes visibility, text, drawables, tints and the adapter onto the views. Clicks from
 * five OnClickListener instances come back through _internalCallbackOnClick, which reads mClick
 * and mVm at click time.
 */
package cn.telleto.android.digitize.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.Converters
import androidx.databinding.adapters.ImageViewBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.binding.AnimateBindingAdapter
import cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter
import cn.telleto.android.digitize.base.binding.StringBindingAdapter
import cn.telleto.android.digitize.generated.callback.OnClickListener
import cn.telleto.android.digitize.module.exam.fragment.ExamTestMultiInputFragment
import cn.telleto.android.digitize.module.exam.utils.DictTestKeyboard
import cn.telleto.android.digitize.module.exam.utils.NoChildAutoScrollView
import cn.telleto.android.digitize.module.exam.vm.ExamHomeViewModel
import cn.telleto.android.digitize.module.exam.vm.ExamQuestionViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.welderex.ocr.widget.AppHandWritingBoardView

/**
 * Implements OnClickListener.Listener so that each listener built with this and a source id calls
 * _internalCallbackOnClick with that same id.
 */
class FragmentExamMultiInputBindingImpl : FragmentExamMultiInputBinding, OnClickListener.Listener {

    // views
    private val ivInputKeyboard: ImageView
    /**
     * These four views are held as non-null fields because the constructor casts bindings[6], [7],
     * [10] and [11] without a nullable type, so a layout lacking any of them throws during
     * construction.
     */
    private val ivInputHandwrite: ImageView
    /**
     * Shows vm.handWriteResultUpper and is visible only while that value is non-null; tapping it
     * types the value.
     */
    private val tvHint: TextView
    /**
     * Shows vm.handWriteResultLower and is visible only while that value is non-null; tapping it
     * types the value.
     */
    private val tvDetail: TextView

    // click listeners, dispatched through _internalCallbackOnClick by source id
    private val masterishClickListener: View.OnClickListener
    /**
     * Source ids are masterish 1, keyboard 2, handwrite 3, hint 4 and detail 5, and
     * _internalCallbackOnClick picks its branch by these numbers, so an id changed here must be
     * changed there too.
     */
    private val hintClickListener: View.OnClickListener
    private val detailClickListener: View.OnClickListener
    private val keyboardClickListener: View.OnClickListener
    private val handwriteClickListener: View.OnClickListener

    /**
     * Bits 0x1 to 0x200 mark the ten observed LiveData fields in the order of their local field
     * ids 0 to 9. Bits 0x400, 0x800, 0x1000 and 0x2000 mark vm, click, parentVm and wordAdapter,
     * and 0x4000 marks a full rebind. The field starts with every bit set, and the constructor's
     * invalidateAll then replaces that with 0x4000.
     */
    private var mDirtyFlags = -0x1L

    /**
     * mapBindings fills a 32-slot array. Slots 0 to 15 hold the bound views, and slots 16 to 31
     * hold the id-only views listed in sViewsWithIds; the private constructor then reads the views
     * out of those slots.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds)
    )

    /**
     * The 10 passed to the base class is the number of local observable fields, which matches ids
     * 0 to 9 handled in onFieldChange and used with updateLiveDataRegistration.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(
        bindingComponent, root, 10,
        bindings[12] as MaterialButton?, bindings[25] as MaterialButton?, bindings[21] as ChipGroup?,
        bindings[22] as Chip?, bindings[23] as Chip?, bindings[5] as CardView?, bindings[31] as FrameLayout?,
        bindings[20] as FrameLayout?, bindings[0] as FrameLayout?, bindings[29] as AppHandWritingBoardView?,
        bindings[4] as ImageView?, bindings[9] as FrameLayout?, bindings[8] as DictTestKeyboard?,
        bindings[26] as LinearLayout?, bindings[14] as LinearLayout?, bindings[24] as LinearLayout?,
        bindings[17] as LinearLayout?, bindings[15] as LinearLayout?, bindings[30] as LinearLayout?,
        bindings[3] as RecyclerView?, bindings[16] as NoChildAutoScrollView?, bindings[27] as TextView?,
        bindings[28] as TextView?, bindings[19] as TextView?, bindings[18] as TextView?,
        bindings[2] as AppCompatTextView?, bindings[1] as TextView?, bindings[13] as TextView?
    ) {
        // Each bound view's tag is cleared once the view has been mapped into its slot, so the tag
        // no longer carries binding data.
        this.btnExamInputCommit.setTag(null)
        this.flBottomKeyboard.setTag(null)
        this.frameLayout.setTag(null)
        this.ivMultiResultIcon.setTag(null)
        this.keyboardExamHandwrite.setTag(null)
        this.keyboardExamInput.setTag(null)
        this.llExamInputDetailBottom.setTag(null)
        this.llExamSelectionInputArrow.setTag(null)
        this.tvHint = bindings[10] as TextView
        this.tvHint.setTag(null)
        this.tvDetail = bindings[11] as TextView
        this.tvDetail.setTag(null)
        this.ivInputKeyboard = bindings[6] as ImageView
        this.ivInputKeyboard.setTag(null)
        this.ivInputHandwrite = bindings[7] as ImageView
        this.ivInputHandwrite.setTag(null)
        this.rvExamInputList.setTag(null)
        this.tvExamMainWord.setTag(null)
        this.tvExamSelectionMasterish.setTag(null)
        this.tvMultiInputAnswer.setTag(null)
        // The root is tagged so that this binding can be found again from the root view.
        this.setRootTag(root)
        // The listeners are created after every view is assigned; each holds this binding and
        // forwards its fixed source id.
        masterishClickListener = OnClickListener(this, 1)
        hintClickListener = OnClickListener(this, 4)
        detailClickListener = OnClickListener(this, 5)
        keyboardClickListener = OnClickListener(this, 2)
        handwriteClickListener = OnClickListener(this, 3)
        // The first executeBindings therefore sees 0x4000 and applies every view update, including
        // the click listeners and font that are set only on a full rebind.
        invalidateAll()
    }

    /**
     * Assigns 0x4000 rather than ORing it in; because 0x4000 is part of every mask that tests the
     * input bits in executeBindings, the next pass recomputes everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4000L
        }
        // requestRebind schedules executeBindings; the bits stay set until that pass takes them.
        requestRebind()
    }

    /**
     * Reads the flags under the same lock that the setters and executeBindings use, so it sees any
     * bit set before the call.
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
     * The ids 82, 14, 51 and 84 are the same ids the setters pass to notifyPropertyChanged. An
     * unknown id sets nothing and returns false. A value of the wrong type throws at the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (82 == variableId) {
            setVm(variable as ExamQuestionViewModel?)
        }
        else if (14 == variableId) {
            setClick(variable as ExamTestMultiInputFragment.ClickProxy?)
        }
        else if (51 == variableId) {
            setParentVm(variable as ExamHomeViewModel?)
        }
        else if (84 == variableId) {
            setWordAdapter(variable as RecyclerView.Adapter<*>?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Bit 0x800 appears in no mask in executeBindings, so a new click proxy changes no view; the
     * listeners read mClick only when a click arrives.
     */
    override fun setClick(Click: ExamTestMultiInputFragment.ClickProxy?) {
        this.mClick = Click
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x800L
        }
        notifyPropertyChanged(14)
        super.requestRebind()
    }
    /**
     * Bit 0x400 is in the mask of every vm block, so replacing vm (even with null) rereads all
     * nine vm LiveData fields and moves their observer registrations to the new objects.
     */
    override fun setVm(Vm: ExamQuestionViewModel?) {
        this.mVm = Vm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x400L
        }
        notifyPropertyChanged(82)
        super.requestRebind()
    }
    /**
     * Bit 0x2000 is tested only by the 0x6000 mask, so a new adapter reaches the RecyclerView
     * without rereading any LiveData.
     */
    override fun setWordAdapter(WordAdapter: RecyclerView.Adapter<*>?) {
        this.mWordAdapter = WordAdapter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2000L
        }
        notifyPropertyChanged(84)
        super.requestRebind()
    }
    /**
     * Bit 0x1000 is tested only by the 0x5200 mask, so a new parent model reruns only the
     * input-method block.
     */
    override fun setParentVm(ParentVm: ExamHomeViewModel?) {
        this.mParentVm = ParentVm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1000L
        }
        notifyPropertyChanged(51)
        super.requestRebind()
    }
    /**
     * localFieldId is the id that executeBindings gave to updateLiveDataRegistration for that
     * LiveData. Ids outside 0 to 9 return false and request nothing.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
        0 -> {
            return onChangeVmHandWriteResultLower(`object` as MutableLiveData<String>?, fieldId)
        }
        1 -> {
            return onChangeVmHandWriteResultUpper(`object` as MutableLiveData<String>?, fieldId)
        }
        2 -> {
            return onChangeVmQuestionMainWord(`object` as MutableLiveData<String>?, fieldId)
        }
        3 -> {
            return onChangeVmShowDetailArrow(`object` as MutableLiveData<Boolean>?, fieldId)
        }
        4 -> {
            return onChangeVmResult(`object` as MutableLiveData<Boolean>?, fieldId)
        }
        5 -> {
            return onChangeVmRetrying(`object` as MutableLiveData<Boolean>?, fieldId)
        }
        6 -> {
            return onChangeVmPassed(`object` as MutableLiveData<Boolean>?, fieldId)
        }
        7 -> {
            return onChangeVmHasMaster(`object` as MutableLiveData<Boolean>?, fieldId)
        }
        8 -> {
            return onChangeVmShowDetail(`object` as MutableLiveData<Boolean>?, fieldId)
        }
        9 -> {
            return onChangeParentVmInputMethod(`object` as MutableLiveData<Int>?, fieldId)
        }
    }
        return false
    }
    /**
     * Each handler below has the same shape: only fieldId 0 ORs in the field's bit and returns
     * true, and any other fieldId leaves the flags untouched and returns false.
     */
    private fun onChangeVmHandWriteResultLower(VmHandWriteResultLower: MutableLiveData<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }
    private fun onChangeVmHandWriteResultUpper(VmHandWriteResultUpper: MutableLiveData<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }
    private fun onChangeVmQuestionMainWord(VmQuestionMainWord: MutableLiveData<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }
    private fun onChangeVmShowDetailArrow(VmShowDetailArrow: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }
    private fun onChangeVmResult(VmResult: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }
    private fun onChangeVmRetrying(VmRetrying: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }
    private fun onChangeVmPassed(VmPassed: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }
    private fun onChangeVmHasMaster(VmHasMaster: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }
    private fun onChangeVmShowDetail(VmShowDetail: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        return false
    }
    /**
     * Marks bit 0x200, which is part of the 0x5200 mask, so a changed input method reruns the
     * visibility and tint updates for both input panels and icons.
     */
    private fun onChangeParentVmInputMethod(ParentVmInputMethod: MutableLiveData<Int>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x200L
            }
            return true
        }
        return false
    }

    /**
     * Works in three stages. It first reads the values whose input bits are dirty, ORing branch
     * bits into the local copy as it goes. It then reads the operands that those branch bits call
     * for, and finally writes to each view whose mask matches.
     */
    override fun executeBindings() {
        var dirtyFlagsInternal: Long = 0
        synchronized(this) {
            // Taking and clearing the flags under the lock means that a change arriving during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlagsInternal = mDirtyFlags
            mDirtyFlags = 0
        }
        val vm = mVm
        val parentVm = mParentVm
        val wordAdapter = mWordAdapter
        var vmResultValue = false
        var vmPassedNot = false
        var resultDrawable: Drawable? = null
        var vmHandWriteResultUpperValue: String? = null
        var vmQuestionMainWordValue: String? = null
        var hasHandWriteResultLower = false
        var vmHandWriteResultLowerValue: String? = null
        var hasHandWriteResultUpper = false
        var vmPassedValue = false
        var masterishText: String? = null
        var masterishDrawable: Drawable? = null
        // 0x45ff covers every vm LiveData bit, the vm bit and the full-rebind bit, so this block
        // is skipped when only the adapter, parent model, click or input method changed.
        if ((dirtyFlagsInternal and 0x45ffL) != 0L) {

            if ((dirtyFlagsInternal and 0x4401L) != 0L) {

                // read vm.handWriteResultLower
                val vmHandWriteResultLower = vm?.handWriteResultLower
                // Re-registering under id 0 moves the observer to whatever LiveData the current vm
                // holds; with a null vm, the value and the non-null check both end up null and
                // false.
                updateLiveDataRegistration(0, vmHandWriteResultLower)

                // read vm.handWriteResultLower.value
                vmHandWriteResultLowerValue = vmHandWriteResultLower?.value

                // read vm.handWriteResultLower.value != null
                hasHandWriteResultLower = vmHandWriteResultLowerValue != null
            }
            if ((dirtyFlagsInternal and 0x4402L) != 0L) {

                // read vm.handWriteResultUpper
                val vmHandWriteResultUpper = vm?.handWriteResultUpper
                updateLiveDataRegistration(1, vmHandWriteResultUpper)

                // read vm.handWriteResultUpper.value
                vmHandWriteResultUpperValue = vmHandWriteResultUpper?.value

                // read vm.handWriteResultUpper.value != null
                hasHandWriteResultUpper = vmHandWriteResultUpperValue != null
            }
            if ((dirtyFlagsInternal and 0x4404L) != 0L) {

                // read vm.questionMainWord
                val vmQuestionMainWord = vm?.word
                // vm.word is observed under id 2, so its changes arrive through
                // onChangeVmQuestionMainWord and bit 0x4.
                updateLiveDataRegistration(2, vmQuestionMainWord)

                // read vm.questionMainWord.value
                vmQuestionMainWordValue = vmQuestionMainWord?.value
            }
            // For example, when only vm.result fires, the flags are 0x10; 0x10 and 0x4410 is
            // non-zero, so result is read and the icon drawable is chosen.
            val resultFlags = dirtyFlagsInternal and 0x4410L
            if (resultFlags != 0L) {

                // read vm.result
                val vmResult = vm?.result
                updateLiveDataRegistration(4, vmResult)

                // read vm.result.value
                vmResultValue = ViewDataBinding.safeUnbox(vmResult?.value as Boolean?)

                if (resultFlags != 0L) {
                    if (vmResultValue) {
                            dirtyFlagsInternal = dirtyFlagsInternal or 0x10000000L
                    }
                    else {
                            dirtyFlagsInternal = dirtyFlagsInternal or 0x8000000L
                    }
                }
                // read vm.result.value ? list_ic_right : list_ic_wrong
                resultDrawable = AppCompatResources.getDrawable(ivMultiResultIcon.context,
                        if (vmResultValue) R.drawable.list_ic_right else R.drawable.list_ic_wrong)
            }
            // 0x4578 adds the bits of showDetailArrow, result, retrying and showDetail to passed's
            // own bit, because every visibility formula below combines passed with one of those
            // values. So passed is reread when any of them changes.
            if ((dirtyFlagsInternal and 0x4578L) != 0L) {

                // read vm.passed
                val vmPassed = vm?.passed
                updateLiveDataRegistration(6, vmPassed)

                // read vm.passed.value
                vmPassedValue = ViewDataBinding.safeUnbox(vmPassed?.value)

                // Passed true sets 0x10000, which makes the later block reread vm.result for
                // masterishVisible; passed false makes that formula false without needing result.
                if ((dirtyFlagsInternal and 0x4450L) != 0L) {
                    if (vmPassedValue) {
                            dirtyFlagsInternal = dirtyFlagsInternal or 0x10000L
                    }
                    else {
                            dirtyFlagsInternal = dirtyFlagsInternal or 0x8000L
                    }
                }
                // Passed false sets 0x800000, so vm.retrying is read only when passed alone cannot
                // make resultVisible true.
                if ((dirtyFlagsInternal and 0x4460L) != 0L) {
                    if (vmPassedValue) {
                            dirtyFlagsInternal = dirtyFlagsInternal or 0x1000000L
                    }
                    else {
                            dirtyFlagsInternal = dirtyFlagsInternal or 0x800000L
                    }
                }
                // Passed true sets 0x40000000, so vm.showDetailArrow is read only when it can
                // change arrowVisible.
                if ((dirtyFlagsInternal and 0x4448L) != 0L) {
                    if (vmPassedValue) {
                            dirtyFlagsInternal = dirtyFlagsInternal or 0x40000000L
                    }
                    else {
                            dirtyFlagsInternal = dirtyFlagsInternal or 0x20000000L
                    }
                }
                // Passed true sets 0x100000000, so vm.showDetail is read only when it can change
                // detailVisible.
                if ((dirtyFlagsInternal and 0x4540L) != 0L) {
                    if (vmPassedValue) {
                            dirtyFlagsInternal = dirtyFlagsInternal or 0x100000000L
                    }
                    else {
                            dirtyFlagsInternal = dirtyFlagsInternal or 0x80000000L
                    }
                }
                // The negated value drives the commit button and the bottom keyboard frame, so
                // both are shown only while the question has not passed.
                if ((dirtyFlagsInternal and 0x4440L) != 0L) {
                    // read !vm.passed.value
                    vmPassedNot = ViewDataBinding.safeUnbox(!vmPassedValue)
                }
            }
            // For example, when hasMaster is false the masterish text is study_mark_master with
            // drawable_circle_notlearn, and when it is true the text is study_mark_cancle with
            // drawable_circle_masterd.
            val hasMasterFlags = dirtyFlagsInternal and 0x4480L
            if (hasMasterFlags != 0L) {

                // read vm.hasMaster
                val vmHasMaster = vm?.hasMaster
                updateLiveDataRegistration(7, vmHasMaster)

                // read vm.hasMaster.value
                val vmHasMasterValue = ViewDataBinding.safeUnbox(vmHasMaster?.value)

                if (hasMasterFlags != 0L) {
                    if (!vmHasMasterValue) {
                            dirtyFlagsInternal = dirtyFlagsInternal or 0x4100000L
                    }
                    else {
                            dirtyFlagsInternal = dirtyFlagsInternal or 0x2080000L
                    }
                }
                // read vm.hasMaster.value ? study_mark_cancle : study_mark_master
                masterishText = tvExamSelectionMasterish.resources.getString(
                        if (!vmHasMasterValue) R.string.study_mark_master else R.string.study_mark_cancle)

                // read vm.hasMaster.value ? drawable_circle_masterd : drawable_circle_notlearn
                masterishDrawable = AppCompatResources.getDrawable(tvExamSelectionMasterish.context,
                        if (!vmHasMasterValue) R.drawable.drawable_circle_notlearn else R.drawable.drawable_circle_masterd)
            }
        }
        // 0x5200 is the full-rebind, parentVm and inputMethod bits; vm changes do not touch this
        // block.
        val inputMethodFlags = dirtyFlagsInternal and 0x5200L
        var isHandwriteInput = false
        var isKeyboardInput = false
        var keyboardTint = 0
        var handwriteTint = 0
        if (inputMethodFlags != 0L) {

            // read parentVm.inputMethod
            val parentVmInputMethod = parentVm?.inputMethod
            updateLiveDataRegistration(9, parentVmInputMethod)

            // read parentVm.inputMethod.value
            val inputMethod = ViewDataBinding.safeUnbox(parentVmInputMethod?.value)
            // Example: a value of 1 gives handwrite true, keyboard false and not-keyboard true. A
            // value of 2 shows neither panel yet still tints the handwrite icon. A null parent
            // model or value unboxes to 0 and counts as keyboard input.
            isHandwriteInput = inputMethod == 1
            isKeyboardInput = inputMethod == 0
            val isNotKeyboardInput = inputMethod != 0

            if (inputMethodFlags != 0L) {
                dirtyFlagsInternal = dirtyFlagsInternal or if (isKeyboardInput) 0x40000L else 0x20000L
            }
            if ((dirtyFlagsInternal and 0x5200L) != 0L) {
                dirtyFlagsInternal = dirtyFlagsInternal or if (isNotKeyboardInput) 0x400000L else 0x200000L
            }
            // The active method's icon gets main_red and the other gets font_color_hint, for
            // example keyboard red and handwrite hint when the value is 0.
            keyboardTint = ViewDataBinding.getColorFromResource(ivInputKeyboard,
                    if (isKeyboardInput) R.color.main_red else R.color.font_color_hint)
            handwriteTint = ViewDataBinding.getColorFromResource(ivInputHandwrite,
                    if (isNotKeyboardInput) R.color.main_red else R.color.font_color_hint)
        }
        var vmShowDetailArrowValue = false
        // This is read only when passed is true, because arrowVisible is false otherwise. When it
        // is skipped, its LiveData is not re-registered in that pass and the value stays false.
        if ((dirtyFlagsInternal and 0x40000000L) != 0L) {

            // read vm.showDetailArrow
            val vmShowDetailArrow = vm?.showDetailArrow
            updateLiveDataRegistration(3, vmShowDetailArrow)

            // read vm.showDetailArrow.value
            vmShowDetailArrowValue = ViewDataBinding.safeUnbox(vmShowDetailArrow?.value)
        }
        // This second read of vm.result happens when passed is true, reusing id 4. It makes sure
        // masterishVisible has a current result even when only passed changed and the result block
        // above did not run.
        if ((dirtyFlagsInternal and 0x10000L) != 0L) {

            // read vm.result
            val vmResult = vm?.result
            updateLiveDataRegistration(4, vmResult)

            // read vm.result.value
            vmResultValue = ViewDataBinding.safeUnbox(vmResult?.value as Boolean?)

            if ((dirtyFlagsInternal and 0x4410L) != 0L) {
                if (vmResultValue) {
                        dirtyFlagsInternal = dirtyFlagsInternal or 0x10000000L
                }
                else {
                        dirtyFlagsInternal = dirtyFlagsInternal or 0x8000000L
                }
            }
        }
        var vmRetryingValue = false
        // Read only when passed is false, since resultVisible is already true whenever passed is
        // true.
        if ((dirtyFlagsInternal and 0x800000L) != 0L) {

            // read vm.retrying
            val vmRetrying = vm?.retrying
            updateLiveDataRegistration(5, vmRetrying)

            // read vm.retrying.value
            vmRetryingValue = ViewDataBinding.safeUnbox(vmRetrying?.value)
        }
        var vmShowDetailValue = false
        // Read only when passed is true, because detailVisible is false otherwise.
        if ((dirtyFlagsInternal and 0x100000000L) != 0L) {

            // read vm.showDetail
            val vmShowDetail = vm?.showDetail
            updateLiveDataRegistration(8, vmShowDetail)

            // read vm.showDetail.value
            vmShowDetailValue = ViewDataBinding.safeUnbox(vmShowDetail?.value)
        }
        val masterishVisibleFlags = dirtyFlagsInternal and 0x4450L
        // vm.passed.value && vm.result.value
        val masterishVisible = if (masterishVisibleFlags != 0L) (if (!vmPassedValue) false else vmResultValue) else false
        val resultVisibleFlags = dirtyFlagsInternal and 0x4460L
        // vm.passed.value || vm.retrying.value
        val resultVisible = if (resultVisibleFlags != 0L) (if (vmPassedValue) true else vmRetryingValue) else false
        val arrowVisibleFlags = dirtyFlagsInternal and 0x4448L
        // vm.passed.value && vm.showDetailArrow.value
        val arrowVisible = if (arrowVisibleFlags != 0L) (if (!vmPassedValue) false else vmShowDetailArrowValue) else false
        val detailVisibleFlags = dirtyFlagsInternal and 0x4540L
        // vm.passed.value && vm.showDetail.value
        val detailVisible = if (detailVisibleFlags != 0L) (if (vmPassedValue) vmShowDetailValue else false) else false
        // batch finished
        if ((dirtyFlagsInternal and 0x4440L) != 0L) {
            // Both updates use vmPassedNot, which keeps its default of false unless the 0x4440
            // branch above ran in this same pass under the same mask.
            AnimateBindingAdapter.setAnimVisible(this.btnExamInputCommit, vmPassedNot)
            AnimateBindingAdapter.setSolidVisible(this.flBottomKeyboard, vmPassedNot)
        }
        if (resultVisibleFlags != 0L) {
            AnimateBindingAdapter.setSolidVisible(this.ivMultiResultIcon, resultVisible)
            AnimateBindingAdapter.setAnimVisible(this.tvMultiInputAnswer, resultVisible)
        }
        // The drawable was chosen in the result block under the same 0x4410 mask, so it is never
        // written as a stale null from a skipped read.
        if ((dirtyFlagsInternal and 0x4410L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.ivMultiResultIcon, resultDrawable)
        }
        if ((dirtyFlagsInternal and 0x5200L) != 0L) {
            AnimateBindingAdapter.setSolidVisible(this.keyboardExamHandwrite, isHandwriteInput)
            AnimateBindingAdapter.setSolidVisible(this.keyboardExamInput, isKeyboardInput)
            // setImageTintList exists only from API 21, so on older builds the icons keep their
            // untinted image while the panel visibility still updates.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                // api target 21
                this.ivInputKeyboard.setImageTintList(Converters.convertColorToColorStateList(keyboardTint))
                this.ivInputHandwrite.setImageTintList(Converters.convertColorToColorStateList(handwriteTint))
            }
        }
        if (detailVisibleFlags != 0L) {
            AnimateBindingAdapter.setAnimVisible(this.llExamInputDetailBottom, detailVisible)
        }
        if (arrowVisibleFlags != 0L) {
            AnimateBindingAdapter.setAnimVisible(this.llExamSelectionInputArrow, arrowVisible)
        }
        if ((dirtyFlagsInternal and 0x4402L) != 0L) {
            // The hint is shown exactly when the upper handwriting result is non-null, and an
            // empty string still counts as present.
            AnimateBindingAdapter.setAnimVisible(this.tvHint, hasHandWriteResultUpper)
            TextViewBindingAdapter.setText(this.tvHint, vmHandWriteResultUpperValue)
        }
        // Listeners and the font are set only on a full rebind, since they do not depend on any
        // variable; the font path string is passed through as given.
        if ((dirtyFlagsInternal and 0x4000L) != 0L) {
            this.tvHint.setOnClickListener(hintClickListener)
            this.tvDetail.setOnClickListener(detailClickListener)
            this.ivInputKeyboard.setOnClickListener(keyboardClickListener)
            this.ivInputHandwrite.setOnClickListener(handwriteClickListener)
            StringBindingAdapter.setFontName(this.tvExamMainWord, "font/sw_gjxhdzd.ttf")
            this.tvExamSelectionMasterish.setOnClickListener(masterishClickListener)
        }
        if ((dirtyFlagsInternal and 0x4401L) != 0L) {
            AnimateBindingAdapter.setAnimVisible(this.tvDetail, hasHandWriteResultLower)
            TextViewBindingAdapter.setText(this.tvDetail, vmHandWriteResultLowerValue)
        }
        if ((dirtyFlagsInternal and 0x6000L) != 0L) {
            // Runs on a new adapter or a full rebind; a null adapter is passed straight to
            // RecyclerViewBindingAdapter.setAdapter.
            RecyclerViewBindingAdapter.setAdapter(this.rvExamInputList, wordAdapter)
        }
        if ((dirtyFlagsInternal and 0x4404L) != 0L) {
            // The main word goes through text2Html rather than plain setText, so the vm.word value
            // is treated as markup by that adapter.
            StringBindingAdapter.text2Html(this.tvExamMainWord, vmQuestionMainWordValue)
        }
        if (masterishVisibleFlags != 0L) {
            AnimateBindingAdapter.setSolidVisible(this.tvExamSelectionMasterish, masterishVisible)
        }
        if ((dirtyFlagsInternal and 0x4480L) != 0L) {
            // Text and left drawable are written together from the hasMaster block, so they always
            // reflect the same hasMaster value.
            TextViewBindingAdapter.setDrawableLeft(this.tvExamSelectionMasterish, masterishDrawable)
            TextViewBindingAdapter.setText(this.tvExamSelectionMasterish, masterishText)
        }
    }

    // callback impls
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        // Each branch reads mClick at click time, so a click that arrives before setClick, or
        // after it is set to null, does nothing.
        when (sourceId) {
            1 -> {
                val Click = mClick
                if (Click != null) {
                    Click.onMasterish()
                }
            }
            // postValue updates inputMethod asynchronously; the panels and tints change only once
            // that update reaches this binding through id 9 and bit 0x200 and a rebind runs.
            2 -> {
                val Click = mClick
                if (Click != null) {
                    // switch to keyboard input
                    Click.fragment.parentViewModel.inputMethod.postValue(0)
                }
            }
            // Handwriting is selected by posting 1, which is the value executeBindings treats as
            // handwrite input.
            3 -> {
                val Click = mClick
                if (Click != null) {
                    // switch to handwriting input
                    Click.fragment.parentViewModel.inputMethod.postValue(1)
                }
            }
            // Needs both the click proxy and vm; if either is null, the tap is ignored.
            4 -> {
                val Click = mClick
                val Vm = mVm
                if (Click != null && Vm != null) {
                    val vmHandWriteResultUpper = Vm.handWriteResultUpper
                    if (vmHandWriteResultUpper != null) {
                        // the recognised text is typed as a key; no text types nothing
                        Click.fragment.onKeyTyped(vmHandWriteResultUpper.value ?: "")
                    }
                }
            }
            // Needs both the click proxy and vm and then types the lower handwriting result, in
            // the same way as the hint tap.
            5 -> {
                val Click = mClick
                val Vm = mVm
                if (Click != null && Vm != null) {
                    val vmHandWriteResultLower = Vm.handWriteResultLower
                    if (vmHandWriteResultLower != null) {
                        // the recognised text is typed as a key; no text types nothing
                        Click.fragment.onKeyTyped(vmHandWriteResultLower.value ?: "")
                    }
                }
            }
        }
    }

    /**
     * Holds the per-layout tables that mapBindings uses, shared by every instance.
     */
    companion object {
        /**
         * null means this layout has no included layouts for mapBindings to resolve.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            // These views have ids but no bindings; they take slots 16 to 31, after the 16 bound
            // views in slots 0 to 15.
            sViewsWithIds.put(R.id.sv_exam_input_scroller, 16)
            sViewsWithIds.put(R.id.ll_exam_scroll_root, 17)
            sViewsWithIds.put(R.id.tv_exam_input_page, 18)
            sViewsWithIds.put(R.id.tv_exam_input_hint, 19)
            sViewsWithIds.put(R.id.fl_exam_lang, 20)
            sViewsWithIds.put(R.id.cg_exam_input_language, 21)
            sViewsWithIds.put(R.id.chip_exam_lang_cn, 22)
            sViewsWithIds.put(R.id.chip_exam_lang_en, 23)
            sViewsWithIds.put(R.id.ll_exam_main_word, 24)
            sViewsWithIds.put(R.id.btn_exam_input_hint, 25)
            sViewsWithIds.put(R.id.ll_exam_input_def_content, 26)
            sViewsWithIds.put(R.id.tv_exam_def, 27)
            sViewsWithIds.put(R.id.tv_exam_def_cn, 28)
            sViewsWithIds.put(R.id.hand_writing_view, 29)
            sViewsWithIds.put(R.id.ll_exam_selection_input_toparea, 30)
            sViewsWithIds.put(R.id.fl_exam_input_web, 31)
        }
    }

}

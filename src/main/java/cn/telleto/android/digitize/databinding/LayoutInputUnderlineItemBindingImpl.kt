/*
 * Binds one item of an underlined input row: it shows a word, an underline and, on the last item,
 * a backspace frame, and it reports taps to the adapter's clickHandler2. Each of the five setters
 * stores its value, sets one dirty bit and requests a rebind. executeBindings later reads those
 * bits to decide which views to update. Only word, underLine and isLast change views; pos and
 * click are read when a tap arrives. A text tap passes the word and its position, and a backspace
 * tap passes a fixed marker with position -1.
 */
package cn.telleto.android.digitize.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.binding.AnimateBindingAdapter
import cn.telleto.android.digitize.base.binding.StringBindingAdapter
import cn.telleto.android.digitize.generated.callback.OnClickListener
import cn.telleto.android.digitize.module.exam.adapter.ExamInputUnderlineAdapter
import cn.telleto.android.digitize.module.exam.utils.DictTestKeyboard

/**
 * The five slots come from mapBindings. Slots 0 to 3 are the views whose tags init clears, and
 * slot 4 is the backspace image found by id.
 */
class LayoutInputUnderlineItemBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : LayoutInputUnderlineItemBinding(bindingComponent, root, 0
, bindings[4] as ImageView?, bindings[1] as AppCompatTextView?, bindings[2] as View?), OnClickListener.Listener {

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds))

    /**
     * The bits are 0x1 word, 0x2 underLine, 0x4 isLast, 0x8 pos, 0x10 click and 0x20 full rebind.
     * executeBindings adds 0x40 or 0x80 to its local copy only.
     */
    private var mDirtyFlags: Long = -1L

    private val mboundView0: LinearLayout
    private val mboundView3: FrameLayout

    /**
     * Callback 46 has source id 1 and is attached to the text. Callback 47 has id 2 and is
     * attached to the frame in slot 3.
     */
    private val mCallback47: View.OnClickListener?
    private val mCallback46: View.OnClickListener?

    init {
this.mboundView0 = bindings[0] as LinearLayout
this.mboundView0.setTag(null)
this.mboundView3 = bindings[3] as FrameLayout
this.mboundView3.setTag(null)
this.tvInputText.setTag(null)
this.tvInputUnderline.setTag(null)
setRootTag(root)
// listeners
mCallback47 = OnClickListener(this, 2)
mCallback46 = OnClickListener(this, 1)
invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
                    // Resets the flags to the full-rebind bit alone. Every field mask in
                    // executeBindings includes 0x20, so all views are refreshed.
                    mDirtyFlags = 0x20L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * An unknown id returns false, so the caller can tell that the variable is not part of this
     * layout.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        // 83: word, 79: underLine, 39: isLast, 55: pos, 14: click
        if (83 == variableId) {
            setWord(variable as String?)
        }
        else if (79 == variableId) {
            setUnderLine(variable as Boolean?)
        }
        else if (39 == variableId) {
            setIsLast(variable as Boolean?)
        }
        else if (55 == variableId) {
            setPos(variable as Int?)
        }
        else if (14 == variableId) {
            setClick(variable as cn.telleto.android.digitize.module.exam.adapter.ExamInputUnderlineAdapter.ClickProxy?)
        }
        else {
            variableSet = false
        }
            return variableSet
    }

    override fun setWord(Word: String?) {
        this.mWord = Word
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(83)
        super.requestRebind()
    }
    override fun setUnderLine(UnderLine: Boolean?) {
        this.mUnderLine = UnderLine
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(79)
        super.requestRebind()
    }
    override fun setIsLast(IsLast: Boolean?) {
        this.mIsLast = IsLast
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(39)
        super.requestRebind()
    }
    /**
     * The pos and click bits are set but never tested in executeBindings, so changing either field
     * does not touch any view.
     */
    override fun setPos(Pos: Int?) {
        this.mPos = Pos
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(55)
        super.requestRebind()
    }
    override fun setClick(Click: cn.telleto.android.digitize.module.exam.adapter.ExamInputUnderlineAdapter.ClickProxy?) {
        this.mClick = Click
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(14)
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, localFieldReference: Any?, fieldId: Int): Boolean {
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val word: String? = this.mWord
        val underLine: Boolean? = this.mUnderLine
        val isLast: Boolean? = this.mIsLast
        // 0x40 / 0x80 mark whether the item is the last one or not
        val isLastDirty = dirtyFlags and 0x26L
        val isLastValue: Boolean
        val notLast: Boolean
        val notLastValue: Boolean
        // Mask 0x26 covers underLine, isLast and a full rebind, because the underline depends on
        // both fields. A null isLast unboxes to false, so such an item counts as not last.
        if (isLastDirty != 0L) {
            isLastValue = ViewDataBinding.safeUnbox(isLast)
            notLast = !isLastValue
            if (isLastDirty != 0L) {
                if (!isLastValue) {
                    dirtyFlags = dirtyFlags or 0x80L
                } else {
                    dirtyFlags = dirtyFlags or 0x40L
                }
            }
            // notLastValue is needed only when the visibilities driven by isLast are refreshed,
            // which is mask 0x24.
            if ((dirtyFlags and 0x24L) != 0L) {
                notLastValue = ViewDataBinding.safeUnbox(notLast)
            } else {
                notLastValue = false
            }
        } else {
            isLastValue = false
            notLast = false
            notLastValue = false
        }
        // underLine is read only when 0x80 (not last) was set above, so for a last item it stays
        // false. For example, isLast=false with underLine=true gives 0x80, underLineValue true and
        // showUnderline true. With isLast=true, showUnderline is false whatever underLine holds.
        val underLineValue = if ((dirtyFlags and 0x80L) != 0L) ViewDataBinding.safeUnbox(underLine) else false
        val underLineDirty = dirtyFlags and 0x26L
        // the underline is only shown on items that are not the last one
        val showUnderline = if (underLineDirty != 0L) (if (notLast) underLineValue else false) else false
        // On the last item the frame in slot 3 is shown and the text is hidden; on every other
        // item it is the reverse.
        if ((dirtyFlags and 0x24L) != 0L) {
                    AnimateBindingAdapter.setSolidVisible(this.mboundView3, isLastValue)
                    AnimateBindingAdapter.setSolidVisible(this.tvInputText, notLastValue)
        }
        // The listeners and font are installed only on a full rebind, because the handlers read
        // the fields when a tap arrives.
        if ((dirtyFlags and 0x20L) != 0L) {
                    this.mboundView3.setOnClickListener(mCallback47)
                    StringBindingAdapter.setFontName(this.tvInputText, "font/sw_gjxhdzd.ttf")
                    this.tvInputText.setOnClickListener(mCallback46)
        }
        // The text is updated when word changed (0x1) or on a full rebind. The underline then uses
        // the showUnderline value computed above.
        if ((dirtyFlags and 0x21L) != 0L) {
                    TextViewBindingAdapter.setText(this.tvInputText, word)
        }
        if (underLineDirty != 0L) {
                    AnimateBindingAdapter.setSolidVisible(this.tvInputUnderline, showUnderline)
        }
    }

    // callback impls
    public override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        // localize variables for thread safety
        when(sourceId) {
            // word must be set before the text is tapped, or the !! throws; a null pos unboxes
            // to 0. The handler receives (text, position).
            1 -> {
                val pos = this.mPos
                val click = this.mClick
                val word = this.mWord
                if (click != null) {
                    val position: Int = ViewDataBinding.safeUnbox(pos)
                    val text: String = word!!
                    val adapterClickHandler2 = click.adapter.clickHandler2
                    if (adapterClickHandler2 != null) {
                        adapterClickHandler2(text, position)
                    }
                }
            }
            // Source 2 is the frame shown on the last item and reports a backspace. Nothing is
            // sent while the proxy or the handler is null.
            2 -> {
                val click = this.mClick
                if (click != null) {
                    val adapterClickHandler2 = click.adapter.clickHandler2
                    if (adapterClickHandler2 != null) {
                        val deleteCode = DictTestKeyboard.deleteCode
                        // "-0-" marks the backspace key
                        adapterClickHandler2("-0-", -1)
                    }
                }
            }
        }
    }
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts?
        private val sViewsWithIds: SparseIntArray
        init {
            sIncludes = null
            sViewsWithIds = SparseIntArray()
            // Only the backspace image is found by id, and its slot 4 matches the cast in the
            // superclass call.
            sViewsWithIds.put(R.id.iv_input_backspace, 4)
        }
    }
}

/*
 * Binds the scan-word dialog layout to a ScanWordShowDialog.ClickProxy. It wires six click
 * listeners and four fonts once, and routes each tap through _internalCallbackOnClick to the
 * dialog. The constructor maps 22 views into an array and hands the named ones to the superclass;
 * init clears their tags, builds the numbered OnClickListener callbacks and calls invalidateAll.
 * executeBindings acts only on a full rebind (bit 0x2), while setClick just stores the proxy and
 * sets bit 0x1. Because the handlers read mClick when a tap arrives, a proxy set after the first
 * rebind still takes effect.
 */
package cn.telleto.android.digitize.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.binding.StringBindingAdapter
import cn.telleto.android.digitize.generated.callback.OnClickListener
import cn.telleto.android.digitize.module.camera.ui.ScanWordShowDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Each cast picks a fixed slot from the array built by mapBindings. Slots 11 to 21 come from the
 * id table in the companion, and the views held in init fill slots 0 to 10.
 */
class LayoutDialogScanWordShowBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : LayoutDialogScanWordShowBinding(bindingComponent, root, 0
, bindings[11] as CardView?, bindings[19] as FrameLayout?, bindings[6] as FloatingActionButton?, bindings[5] as ImageView?, bindings[18] as ImageView?, bindings[21] as ImageView?, bindings[3] as ImageView?, bindings[20] as ImageView?, bindings[14] as ImageView?, bindings[4] as ImageView?, bindings[16] as ImageView?, bindings[17] as LinearLayout?, bindings[13] as LinearLayout?, bindings[15] as LinearLayout?, bindings[12] as RelativeLayout?, bindings[1] as TextView?, bindings[10] as TextView?, bindings[2] as TextView?, bindings[8] as TextView?), OnClickListener.Listener {

    /**
     * Scans the view tree once for 22 views, using sViewsWithIds to put views found by id into
     * fixed slots, and passes the array to the private constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds))

    /**
     * Starts with every bit set. Bit 0x1 marks a new click proxy and bit 0x2 a full rebind, and
     * every read or write of the flags happens under the binding's lock.
     */
    private var mDirtyFlags: Long = -1L

    private val mboundView0: ConstraintLayout
    private val mboundView7: FrameLayout
    private val mboundView9: FrameLayout

    /**
     * Callback numbers differ from their source ids: callbacks 26 to 31 carry ids 1 to 6, and that
     * id selects the branch in _internalCallbackOnClick.
     */
    private val mCallback27: View.OnClickListener?
    private val mCallback29: View.OnClickListener?
    private val mCallback30: View.OnClickListener?
    private val mCallback28: View.OnClickListener?
    private val mCallback26: View.OnClickListener?
    private val mCallback31: View.OnClickListener?

    init {
// Once mapBindings has located the view, its tag is cleared.
this.ivClose.setTag(null)
this.ivFallibility.setTag(null)
this.ivPlaySound.setTag(null)
this.ivWrite.setTag(null)
this.mboundView0 = bindings[0] as ConstraintLayout
this.mboundView0.setTag(null)
this.mboundView7 = bindings[7] as FrameLayout
this.mboundView7.setTag(null)
this.mboundView9 = bindings[9] as FrameLayout
this.mboundView9.setTag(null)
this.tvKey.setTag(null)
this.tvNextWord.setTag(null)
this.tvPinyin.setTag(null)
this.tvPreWord.setTag(null)
// Stores this binding on the root view so the binding can later be looked up from that view.
setRootTag(root)
// listeners
mCallback27 = OnClickListener(this, 2)
mCallback29 = OnClickListener(this, 4)
mCallback30 = OnClickListener(this, 5)
mCallback28 = OnClickListener(this, 3)
mCallback26 = OnClickListener(this, 1)
mCallback31 = OnClickListener(this, 6)
// Queues the first full rebind, which installs the listeners and fonts.
invalidateAll()
    }

    /**
     * Replaces the flags with 0x2 instead of merging bits, because a full rebind already covers a
     * pending click change.
     */
    override fun invalidateAll() {
        synchronized(this) {
                    mDirtyFlags = 0x2L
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
     * Only variable id 14 is accepted. Any other id returns false and leaves the binding
     * unchanged.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        // 14: the "click" variable
        if (14 == variableId) {
            setClick(variable as cn.telleto.android.digitize.module.camera.ui.ScanWordShowDialog.ClickProxy?)
        }
        else {
            variableSet = false
        }
            return variableSet
    }

    override fun setClick(Click: cn.telleto.android.digitize.module.camera.ui.ScanWordShowDialog.ClickProxy?) {
        this.mClick = Click
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(14)
        // Requests a rebind, but executeBindings ignores bit 0x1, so no view is touched; the new
        // proxy is read at the next tap.
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, localFieldReference: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Copies and clears the flags under the lock. A setter that runs during the rebind therefore
     * sets fresh bits that schedule another pass instead of being lost.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // listeners and fonts are only set on a full rebind
        if ((dirtyFlags and 0x2L) != 0L) {
                    this.ivClose.setOnClickListener(mCallback29)
                    this.ivFallibility.setOnClickListener(mCallback28)
                    this.ivPlaySound.setOnClickListener(mCallback26)
                    this.ivWrite.setOnClickListener(mCallback27)
                    this.mboundView7.setOnClickListener(mCallback30)
                    this.mboundView9.setOnClickListener(mCallback31)
                    // The three word labels share one font, and the pinyin label uses its own.
                    StringBindingAdapter.setFontName(this.tvKey, "font/sw_gjxhdzd.ttf")
                    StringBindingAdapter.setFontName(this.tvNextWord, "font/sw_gjxhdzd.ttf")
                    StringBindingAdapter.setFontName(this.tvPinyin, "font/pinyin.ttf")
                    StringBindingAdapter.setFontName(this.tvPreWord, "font/sw_gjxhdzd.ttf")
        }
    }

    // callback impls
    public override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        // localize variables for thread safety
        when(sourceId) {
            // Source 1 comes from ivPlaySound, 2 from ivWrite and 3 from ivFallibility. Each opens
            // tab 0, 1 or 2 unless that tab is already shown; for example, with showType 1 a tap
            // on ivWrite does nothing. uwid must be non-null at that point or the !! throws.
            1 -> {
                val click = this.mClick
                if (click != null) {
                    val dialog = click.dialog
                    if (dialog.showType != 0) {
                        dialog.showFragment(0, dialog.uwid!!)
                    }
                }
            }
            2 -> {
                val click = this.mClick
                if (click != null) {
                    val dialog = click.dialog
                    if (dialog.showType != 1) {
                        dialog.showFragment(1, dialog.uwid!!)
                    }
                }
            }
            3 -> {
                val click = this.mClick
                if (click != null) {
                    val dialog = click.dialog
                    if (dialog.showType != 2) {
                        dialog.showFragment(2, dialog.uwid!!)
                    }
                }
            }
            // Source 4, from ivClose, dismisses the dialog.
            4 -> {
                val click = this.mClick
                if (click != null) {
                    click.dialog.dismiss()
                }
            }
            // Source 5 is the frame in slot 7. uwid is moved first, then updateWord loads that
            // word with mode 0, and both word and its prev must be non-null here.
            5 -> {
                val click = this.mClick
                if (click != null) {
                    val dialog = click.dialog
                    // only move on when a previous word is shown
                    val preWordText: CharSequence? = dialog.binding?.tvPreWord?.text
                    if (!TextUtils.isEmpty(preWordText)) {
                        dialog.uwid = dialog.word!!.prev
                        dialog.updateWord(0, dialog.word!!.prev!!)
                    }
                }
            }
            // Source 6 is the frame in slot 9. It mirrors source 5, using tvNextWord and word.next
            // instead.
            6 -> {
                val click = this.mClick
                if (click != null) {
                    val dialog = click.dialog
                    // only move on when a next word is shown
                    val nextWordText: CharSequence? = dialog.binding?.tvNextWord?.text
                    if (!TextUtils.isEmpty(nextWordText)) {
                        dialog.uwid = dialog.word!!.next
                        dialog.updateWord(0, dialog.word!!.next!!)
                    }
                }
            }
        }
    }
    companion object {
        /**
         * sIncludes is null because no included layouts are bound. sViewsWithIds maps each view id
         * to its slot in the bindings array; for example, R.id.fl_content goes to slot 19.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts?
        private val sViewsWithIds: SparseIntArray
        init {
            sIncludes = null
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.cv_header, 11)
            sViewsWithIds.put(R.id.rl_pinyin, 12)
            sViewsWithIds.put(R.id.ll_sound, 13)
            sViewsWithIds.put(R.id.iv_sound_triangle, 14)
            sViewsWithIds.put(R.id.ll_write, 15)
            sViewsWithIds.put(R.id.iv_write_triangle, 16)
            sViewsWithIds.put(R.id.ll_fallibility, 17)
            sViewsWithIds.put(R.id.iv_fallibility_triangle, 18)
            sViewsWithIds.put(R.id.fl_content, 19)
            sViewsWithIds.put(R.id.iv_pre_word, 20)
            sViewsWithIds.put(R.id.iv_next_word, 21)
        }
    }
}

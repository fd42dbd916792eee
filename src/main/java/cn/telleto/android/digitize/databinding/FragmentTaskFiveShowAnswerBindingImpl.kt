/*
 * Binds an answer dialog layout: it shows the answer text, reflects the resultCheck LiveData as
 * which of two MaterialButtons is checked, and routes three clicks to the dialog. It uses the same
 * dirty-bit scheme: setters OR bits and request a rebind, and executeBindings takes, clears and
 * applies them. Only resultCheck is observed, in slot 0, and setResultCheck registers it directly.
 * The answer is a plain String and changes only through setAnswer.
 */
package cn.telleto.android.digitize.databinding

import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData

import cn.telleto.android.digitize.BR
import cn.telleto.android.digitize.generated.callback.OnClickListener
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskFIveAnswerDialog
import cn.telleto.android.digitize.module.set.ui.ImageShowActivity
import cn.telleto.android.digitize.pojo.InsideImage

import com.google.android.material.button.MaterialButton

/**
 * The base constructor receives ivAnswerImage from index 2 and tvAnswerContent from index 1, and
 * the 1 is the single observed slot, used by resultCheck.
 */
class FragmentTaskFiveShowAnswerBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentTaskFiveShowAnswerBinding(
    bindingComponent, root, 1,
    bindings[2] as ImageView,
    bindings[1] as TextView
), OnClickListener.Listener {

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * A null id map means mapBindings assigns slots only from the layout tags, filling indexes
         * 0 to 4.
         */
        private val sViewsWithIds: SparseIntArray? = null
    }

    /* flag mapping
        flag 0 (0x1L): resultCheck
        flag 1 (0x2L): answer
        flag 2 (0x4L): click
        flag 3 (0x8L): rebind everything
    */
    private var mDirtyFlags = -1L

    // views
    private val mboundView0: LinearLayout
    /**
     * mboundView3 is checked when resultCheck equals 1 and mboundView4 when it equals 2; their
     * clicks pass "1" and "0" to continueAction respectively.
     */
    private val mboundView3: MaterialButton
    private val mboundView4: MaterialButton
    private val mCallback58: View.OnClickListener?
    private val mCallback59: View.OnClickListener?
    private val mCallback60: View.OnClickListener?

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds)
    )

    /**
     * Clears layout tags and pulls the three views that have no base-constructor argument out of
     * the bindings array, then queues the first full bind.
     */
    init {
        ivAnswerImage.setTag(null)
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        mboundView3 = bindings[3] as MaterialButton
        mboundView3.setTag(null)
        mboundView4 = bindings[4] as MaterialButton
        mboundView4.setTag(null)
        tvAnswerContent.setTag(null)
        setRootTag(root)
        // listeners
        mCallback58 = OnClickListener(this, 1)
        mCallback59 = OnClickListener(this, 2)
        mCallback60 = OnClickListener(this, 3)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x8 is inside both the 0x9 and 0xa masks, so every view section runs on the next
            // pass.
            mDirtyFlags = 0x8L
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

    @Suppress("UNCHECKED_CAST")
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // 8, 59 and 14 match the ids that setAnswer, setResultCheck and setClick pass to
        // notifyPropertyChanged; any other id returns false.
        if (8 == variableId) {
            setAnswer(variable as String?)
        } else if (59 == variableId) {
            setResultCheck(variable as MutableLiveData<Int>?)
        } else if (14 == variableId) {
            setClick(variable as ReadTrainTaskFIveAnswerDialog.ClickProxy?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setAnswer(mAnswer: String?) {
        this.mAnswer = mAnswer
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(8)
        super.requestRebind()
    }

    override fun setResultCheck(mResultCheck: MutableLiveData<Int>?) {
        // The observer is moved to the new LiveData before the field is stored, so later value
        // changes reach onFieldChange slot 0 and set bit 0x1.
        updateLiveDataRegistration(0, mResultCheck)
        this.mResultCheck = mResultCheck
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(59)
        super.requestRebind()
    }

    /**
     * Bit 0x4 is not in any mask tested by executeBindings (0x9, 0x8, 0xa), so the new proxy is
     * used only when a click fires.
     */
    override fun setClick(mClick: ReadTrainTaskFIveAnswerDialog.ClickProxy?) {
        this.mClick = mClick
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(14)
        super.requestRebind()
    }

    @Suppress("UNCHECKED_CAST")
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeResultCheck(`object` as MutableLiveData<Int>?, fieldId)
        }
        return false
    }

    /**
     * Only a BR._all change marks the flag; other field ids return false.
     */
    private fun onChangeResultCheck(ResultCheck: MutableLiveData<Int>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val answer = mAnswer
        val resultCheck = mResultCheck
        var resultCheckIsOne = false
        var resultCheckIsTwo = false

        // 0x9 is resultCheck plus full rebind; safeUnbox maps a null value to 0, which leaves both
        // buttons unchecked, while for example a value of 2 checks mboundView4 and unchecks
        // mboundView3.
        if ((dirtyFlags and 0x9L) != 0L) {
            // read resultCheck.getValue()
            val resultCheckGetValue = ViewDataBinding.safeUnbox(resultCheck?.value)
            resultCheckIsOne = resultCheckGetValue == 1
            resultCheckIsTwo = resultCheckGetValue == 2
        }
        if ((dirtyFlags and 0x8L) != 0L) {
            ivAnswerImage.setOnClickListener(mCallback58)
            mboundView3.setOnClickListener(mCallback59)
            mboundView4.setOnClickListener(mCallback60)
        }
        if ((dirtyFlags and 0x9L) != 0L) {
            mboundView3.isChecked = resultCheckIsOne
            mboundView4.isChecked = resultCheckIsTwo
        }
        // 0xa is answer plus full rebind; a null answer is passed to setText as it is.
        if ((dirtyFlags and 0xaL) != 0L) {
            TextViewBindingAdapter.setText(tvAnswerContent, answer)
        }
    }

    // callbacks
    final override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        // sourceId is the number given to each OnClickListener in init.
        when (sourceId) {
            1 -> {
                val click = mClick
                if (click != null) {
                    // open the answer image full screen
                    val dialog = click.dialog
                    // With no answer nothing happens; otherwise a one-element InsideImage list is
                    // built and sent with position 0 and the indicator hidden.
                    val answerImage = dialog.answer
                    if (answerImage != null) {
                        val list = ArrayList<InsideImage>()
                        val image = InsideImage()
                        image.name = answerImage
                        list.add(image)
                        val intent = Intent(dialog.context, ImageShowActivity::class.java)
                        intent.putExtra("extra_type", 4)
                        intent.putExtra("extra_postion", 0)
                        intent.putExtra("extra_hide_indicator", true)
                        intent.putExtra("extra_images", list)
                        intent.putExtra("IMAGE_SCALETYPE", 2)
                        val context = dialog.context
                        // If the dialog has no context the activity is not started.
                        context?.startActivity(intent)
                    }
                }
            }
            2 -> {
                val click = mClick
                if (click != null) {
                    val dialog = click.dialog
                    // The dialog is dismissed before continueAction runs, so the callback runs
                    // after the dialog has been told to close.
                    dialog.dismiss()
                    dialog.continueAction?.invoke(1.toString())
                }
            }
            3 -> {
                val click = mClick
                if (click != null) {
                    val dialog = click.dialog
                    dialog.dismiss()
                    // Same order as the other button, but it passes "0".
                    dialog.continueAction?.invoke(0.toString())
                }
            }
        }
    }
}

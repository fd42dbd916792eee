/*
 * Shows a bottom sheet that holds a vertical LinearLayout, inside a BottomSheetDialog styled with
 * the transparent_dialog theme. onAttach stores the context, and onCreateDialog uses it to build
 * that layout when none was supplied. onCreateDialog then sets the collapsed peek height to the
 * content's measured height, and onStart dims the window behind the sheet. A tap on a child view
 * is routed through onClick by the view's tag to a listener map, and then the sheet dismisses.
 * onDestroy detaches the layout from its parent, and the Parcelable support keeps only the text
 * color.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import cn.telleto.android.digitize.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

@SuppressLint("ValidFragment")
class BottomMenuDialog : BottomSheetDialogFragment, View.OnClickListener, Parcelable {

    /**
     * May be set before the dialog is created; when it is still null, onCreateDialog builds an
     * empty vertical layout instead.
     */
    internal var contentLayout: LinearLayout? = null
    private var attachedContext: Context? = null
    private var behavior: BottomSheetBehavior<*>? = null
    /**
     * Keyed by the string form of a child view's tag. A key with a null value still dismisses the
     * sheet on click, but runs nothing.
     */
    private val clickListeners = hashMapOf<String, View.OnClickListener?>()
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var textColor = Color.parseColor("#888888")

    private val selectedBgColor = Color.parseColor("#E4504F")

    constructor()

    /**
     * Restores a dialog through the no-argument constructor and reads back only textColor, in the
     * same order writeToParcel writes it.
     */
    companion object CREATOR : Parcelable.Creator<BottomMenuDialog> {
        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Int {
            // The converted value is truncated toward zero. For example, 10dp at density 2.75
            // gives 27.5, which becomes 27 px.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.resources.displayMetrics).toInt()
        }

        override fun createFromParcel(parcel: Parcel): BottomMenuDialog {
            return BottomMenuDialog().apply {
                textColor = parcel.readInt()
            }
        }

        override fun newArray(size: Int): Array<BottomMenuDialog?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun onClick(v: View) {
        // A view with no tag is ignored completely: no listener runs and the sheet stays open.
        val uid = v.tag ?: return
        if (clickListeners[uid.toString()] != null) {
            clickListeners[uid.toString()]?.onClick(v)
        }
        // Any tagged view dismisses the sheet, whether or not a listener is registered for its
        // tag.
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.transparent_dialog)

        // Relies on onAttach having stored attachedContext, which the fragment lifecycle does
        // before onCreateDialog. The padding is 10dp on the left, right and bottom, with none on
        // top.
        if (contentLayout == null) {
            contentLayout = LinearLayout(attachedContext).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(
                    dpToPx(attachedContext!!, 10f),
                    0,
                    dpToPx(attachedContext!!, 10f),
                    dpToPx(attachedContext!!, 10f)
                )
            }
        }
        if (contentLayout != null) {
            bottomSheetDialog!!.setContentView(contentLayout!!)
        }

        // setContentView wraps the layout in the sheet's container, so its parent is the view that
        // BottomSheetBehavior.from is looked up on.
        behavior = BottomSheetBehavior.from<View>(contentLayout!!.parent as View)

        (contentLayout!!.parent as View).setBackgroundColor(Color.TRANSPARENT)
        // Posting waits for a layout pass, so measuredHeight is known. Using the full content
        // height as the peek height opens the sheet showing all of its items.
        contentLayout!!.post {
            behavior!!.peekHeight = contentLayout!!.measuredHeight
        }

        return bottomSheetDialog!!
    }

    class BottomMenuBuilder {

    }

    override fun onDestroy() {
        super.onDestroy()
        (contentLayout!!.parent as ViewGroup).removeView(contentLayout)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val windowParams = window!!.attributes
        // 0.5 darkens what lies behind the sheet at half strength; this is applied once the
        // dialog's window exists in onStart.
        windowParams.dimAmount = 0.5f
        window.attributes = windowParams
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(textColor)
    }


}

package welderex.callback

import android.view.View

import com.bigkoo.pickerview.view.OptionsPickerView

import kotlin.jvm.internal.Ref

class OptionsPickerClickListener(private val caseIndex: Int, val optionsRef: Ref.ObjectRef<out OptionsPickerView<*>?>): View.OnClickListener {
	override fun onClick(v: View?) {
		// Cases 0 and 2 call only dismiss(). Case 1 and any other value call returnData() first. A null element
		// does nothing.
		when (caseIndex) {
			1 -> {
				optionsRef.element?.returnData()
				optionsRef.element?.dismiss()
			}
			2 -> {
				optionsRef.element?.dismiss()
			}
			0 -> {
				optionsRef.element?.dismiss()
			}
			else -> {
				optionsRef.element?.returnData()
				optionsRef.element?.dismiss()
			}
		}
	}
}

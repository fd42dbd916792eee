package welderex.callback

import android.view.View

import com.bigkoo.pickerview.view.OptionsPickerView

import kotlin.jvm.internal.Ref

class OptionsPickerClickListener(private val caseIndex: Int, val optionsRef: Ref.ObjectRef<OptionsPickerView<*>?>): View.OnClickListener {
	override fun onClick(v: View?) {
		// Cases 0 and 2 call only a(). Case 1 and any other value call d() first. A null element
		// does nothing.
		when (caseIndex) {
			1 -> {
				optionsRef.element?.d()
				optionsRef.element?.a()
			}
			2 -> {
				optionsRef.element?.a()
			}
			0 -> {
				optionsRef.element?.a()
			}
			else -> {
				optionsRef.element?.d()
				optionsRef.element?.a()
			}
		}
	}
}

/*
 * When invoked with a view, runs the owning adapter's extraAction if one is set, otherwise does
 * nothing, and returns the unit value.
 */
package welderex.hub

import android.view.View

class DismissActionClickHandler(@JvmField val owner: ItemAdapter) : AbstractLambda2<UnitValue>(1), ParamFunction<View, UnitValue> {
    override fun invoke(it: View): UnitValue {
        val extraAction: ResultSupplier<UnitValue>? = owner.extraAction
        if (extraAction != null) {
            extraAction.invoke()
        }
        return UnitValue.INSTANCE
    }
}

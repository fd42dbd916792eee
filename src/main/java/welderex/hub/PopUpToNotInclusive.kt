/*
 * Sets the popUpTo option so that the target destination stays on the back stack.
 */
package welderex.hub

import androidx.navigation.PopUpToBuilder

object PopUpToNotInclusive: (PopUpToBuilder) -> Unit {

    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = false
    }

}

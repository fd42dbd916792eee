/*
 * Function object with the inflate signature, forwarding to ParticipleWordBinding.inflate so it
 * can be passed as a binding factory.
 */
package welderex.hub

import android.view.LayoutInflater
import android.view.ViewGroup

object ParticipleWordInflater : (LayoutInflater, ViewGroup?, Boolean) -> ParticipleWordBinding {
    override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ParticipleWordBinding {
        return ParticipleWordBinding.inflate(inflater, parent, attachToParent)
    }

}

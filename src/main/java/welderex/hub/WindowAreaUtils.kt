/*
 * Forwards static calls to WindowAreaController's companion for getting the controller, overriding
 * its decorator and resetting it.
 */
package welderex.hub

import androidx.annotation.RestrictTo
import androidx.window.area.WindowAreaController
import androidx.window.area.WindowAreaControllerDecorator

object WindowAreaUtils {
    init {
        // Referencing the companion here makes it load when this object is first initialized.
        WindowAreaController.Companion
    }

    @JvmStatic
    fun getOrCreate(): WindowAreaController {
        return WindowAreaController.getOrCreate()
    }

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun overrideDecorator(decorator: WindowAreaControllerDecorator) {
        WindowAreaController.overrideDecorator(decorator)
    }

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun reset() {
        // Together with overrideDecorator, this is limited to the same library group.
        WindowAreaController.reset()
    }
}

package welderex.hub

import android.content.Context
import com.welderex.framework.api.WelderexAppUiApi

object DeviceUtils {
    // Tablet or phone, as the framework decides it (smallest width, then diagonal).
    fun isTablet(context: Context): Boolean = WelderexAppUiApi.isTabletDevice()

    fun isPad(context: Context): Boolean = isTablet(context)
}

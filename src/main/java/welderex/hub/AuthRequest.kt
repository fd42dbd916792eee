package welderex.hub

import com.welderex.framework.api.WelderexAppRequestApi

class AuthRequest {
    fun call(): String? {
        // Returns the auth call's result, which may be null.
        return WelderexAppRequestApi.auth("2562561")
    }
}

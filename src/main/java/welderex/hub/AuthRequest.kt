package welderex.hub

import com.welderex.framework.api.WelderexAppRequestApi

class AuthRequest {
    fun call(): Boolean {
        // Returns the auth call's result.
        return WelderexAppRequestApi.auth("2562561")
    }
}

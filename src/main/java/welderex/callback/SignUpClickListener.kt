/*
 * Handles clicks on the sign-up page by a fixed action: 0 closes the page, 1 shows the user
 * services agreement, and any other value shows the privacy policy. Both policy pages take atypeId
 * converted to a string.
 */
package welderex.callback

import android.view.View
import com.welderex.account.ui.WelderexSignUpActivity
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.policy.api.WelderexUserPolicyApi

/**
 * 注册页面点击监听
 */
class SignUpClickListener(private val activity: WelderexSignUpActivity,private val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0->{//关闭页面
                activity.finish()
            }
            1->{//用户协议
                WelderexUserPolicyApi.showUserServicesAgreement(activity, WelderexAppEnvApi.atypeId.toString())
            }
            else->{//隐私政策
                WelderexUserPolicyApi.showUserPrivacyPolicy(activity, WelderexAppEnvApi.atypeId.toString())
            }
        }
    }
}

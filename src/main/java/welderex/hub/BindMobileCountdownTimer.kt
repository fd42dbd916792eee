/*
 * Runs the 60-second SMS code countdown on the bind-mobile screen, ticking once a second. Each
 * tick rewrites the send button's label with the seconds left. When it finishes, the button is
 * clickable again, and the resend hint, icon and link replace the countdown hint.
 */
package welderex.hub

import android.os.CountDownTimer
import android.view.View

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

import com.welderex.account.ui.WelderexBindMobileActivity

class BindMobileCountdownTimer(private val activity: WelderexBindMobileActivity) : CountDownTimer(60000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Integer division rounds down, so 59500 ms left shows 59.
        activity.binding.smsCodeLayout.smsCodeButton.text = activity.getString(R.string.vcode_countdown, millisUntilFinished / 1000)
    }

    override fun onFinish() {
        activity.binding.smsCodeLayout.smsCodeButton.isClickable = true
        activity.binding.smsCodeLayout.smsCodeButton.text = activity.getString(R.string.register_get_sms_code)
        activity.binding.smsCodeLayout.resendTipLayout.resendHint.visibility = View.VISIBLE
        activity.binding.smsCodeLayout.resendTipLayout.countdownHint.visibility = View.GONE
        activity.binding.smsCodeLayout.resendTipLayout.resendIcon.visibility = View.VISIBLE
        activity.binding.smsCodeLayout.resendTipLayout.resendLink.visibility = View.VISIBLE
    }
}

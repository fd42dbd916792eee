/*
 * Runs a 60-second countdown with one-second ticks on the unbind-mobile screen's code layout. Each
 * tick shows the remaining seconds on the send button. When it finishes, the button becomes
 * clickable, and the countdown tip is replaced by the resend tip, help link and divider.
 */
package welderex.hub

import android.os.CountDownTimer
import android.view.View
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.account.ui.WelderexUnBindMobileActivity

internal class UnbindCountdownTimer(private val instance:WelderexUnBindMobileActivity): CountDownTimer(60000,1000 ) {

    override fun onFinish() {
        instance.binding.vcodeLayout.sendCodeButton.isClickable=true
        instance.binding.vcodeLayout.sendCodeButton.text=instance.getString(R.string.register_get_sms_code)
        instance.binding.vcodeLayout.tipLayout.resendTip.visibility=View.VISIBLE
        instance.binding.vcodeLayout.tipLayout.countdownTip.visibility=View.GONE
        instance.binding.vcodeLayout.tipLayout.helpLink.visibility=View.VISIBLE
        instance.binding.vcodeLayout.tipLayout.tipDivider.visibility=View.VISIBLE
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, e.g. 59500 ms shows 59.
        instance.binding.vcodeLayout.sendCodeButton.text=instance.getString(R.string.vcode_countdown,millisUntilFinished/1000)
    }
}

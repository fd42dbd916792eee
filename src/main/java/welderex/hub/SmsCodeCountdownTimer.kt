/*
 * Sixty-second timer, ticking each second, that shows the remaining whole seconds on the send-code
 * button; e.g. 59,400 ms displays 59 through integer division.
 */
package welderex.hub

import android.os.CountDownTimer
import android.view.View
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.account.ui.WelderexSignOnActivity

class SmsCodeCountdownTimer(val activity: WelderexSignOnActivity) :
    CountDownTimer(60 * 1000L, 1 * 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        activity.binding.smsCodeLayout.sendCodeButton.text =
            activity.getString(R.string.vcode_countdown, millisUntilFinished / 1000)
    }

    /**
     * On finish the button becomes clickable again with its original label. The status row shows
     * its icon, text and action and hides the progress indicator.
     */
    override fun onFinish() {
        activity.binding.smsCodeLayout.sendCodeButton.isClickable = true
        activity.binding.smsCodeLayout.sendCodeButton.text = activity.getString(R.string.register_get_sms_code)
        activity.binding.smsCodeLayout.codeStatusLayout.statusIcon.visibility = View.VISIBLE
        activity.binding.smsCodeLayout.codeStatusLayout.statusProgress.visibility = View.GONE
        activity.binding.smsCodeLayout.codeStatusLayout.statusText.visibility = View.VISIBLE
        activity.binding.smsCodeLayout.codeStatusLayout.statusAction.visibility = View.VISIBLE
    }

}

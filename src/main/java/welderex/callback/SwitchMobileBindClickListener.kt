package welderex.callback

import android.app.Activity
import android.content.Intent
import android.view.View
import com.welderex.account.repo.system.OtherAccountApi

// On the one-key bind page, "bind another number" opens the manual mobile binding screen.
class SwitchMobileBindClickListener(
    private val activity: Activity,
    private val pageTitle: String?,
    private val nextStepIntent: Intent?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        OtherAccountApi.bindMobileWithWelderex(activity, nextStepIntent)
    }
}

/*
 * Dialog click listener that dismisses the dialog and then, in the activity's scope on the main
 * dispatcher, launches the user-info confirmation coroutine with the stored values.
 */
package welderex.hub

import android.content.DialogInterface
import com.welderex.account.ui.WelderexUserInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserInfoConfirmListener(private val activity: WelderexUserInfoActivity,
                                private val position: Int,
                                private val firstValue: String,
                                private val secondValue: String,
                                private val thirdValue: String) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        di?.dismiss()
        // The arguments are passed in a different order from the constructor (second, third,
        // position, first, then true), and must match the coroutine's parameter order.
        activity.launch(Dispatchers.Main,
                block = UserInfoConfirmCoroutine(activity, secondValue, thirdValue, position, firstValue, true, null))
    }
}

/*
 * Fetches the new-feedback count on the IO dispatcher, then on the main dispatcher shows the
 * fragment's feedback alert icon when the count is above zero and hides it otherwise.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.databinding.FragmentTabMineBinding
import cn.telleto.android.digitize.module.home.fragment.HomeTabMineFragment
import com.welderex.policy.api.WelderexUserPolicyApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedbackBadgeLoader(private val fragment: HomeTabMineFragment) {

    suspend fun load() {
        val newFeedbackCount = withContext(Dispatchers.IO) {
            WelderexUserPolicyApi.getNewFeedbackCount()
        }
        withContext(Dispatchers.Main) {
            fragment.dataBinding.icFeedbackAlert.visibility =
                if (newFeedbackCount > 0) View.VISIBLE else View.GONE
        }
    }
}

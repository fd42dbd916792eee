/*
 * Authorizes two ids on the IO dispatcher, then refreshes the fragment's user state. When the
 * hosting activity's resumed callback passes true and the fragment is visible, it verifies the
 * purchase in the view model's scope.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.purchase.ui.ModuleUserVipInfoFragment
import com.welderex.framework.api.WelderexAppRequestApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class VipInfoLoader(private val fragment: ModuleUserVipInfoFragment) {

    suspend fun load() {
        // Request authorization for both ids off the main thread
        withContext(Dispatchers.IO){
            WelderexAppRequestApi.auth(listOf("2562561", "2562560"))
        }
        ModuleUserVipInfoFragment.refreshUserState(fragment)
        (fragment.activity as? BaseActivity)?.resumed {
            // Skips verification when the flag is false or the fragment is hidden.
            if(it && fragment.isVisible){
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch {
                    viewModel.verifyPurchase()
                }
            }
        }
    }
}

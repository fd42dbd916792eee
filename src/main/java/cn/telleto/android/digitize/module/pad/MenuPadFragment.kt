/*
 * Shows the pad menu screen by binding fragment_menu_pad to the activity-level
 * MainPadHomeViewModel, with this fragment's NavController passed to the binding as an extra
 * parameter. On each resume it runs user-tag lookups for the logged-in user on the IO dispatcher
 * and combines them into two flags. Once the view exists, it observes the view model's
 * selectedFavorite and hands updates to a LiveDataObserver built from this fragment and a fixed
 * code.
 */
package cn.telleto.android.digitize.module.pad

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.NavHostFragment

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.DataBindingConfig
import cn.telleto.android.digitize.databinding.FragmentMenuPadBinding
import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.module.collection.vm.CollectionViewModel
import cn.telleto.android.digitize.module.home.vm.MainPadHomeViewModel
import cn.telleto.android.digitize.repo.database.impl.DaoUserTagImpl

import com.welderex.framework.api.WelderexAppAccountApi

import welderex.callback.LiveDataObserver

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MenuPadFragment : BaseBindingFragment<FragmentMenuPadBinding>() {

    /**
     * Resolved lazily through getActivityViewModel on first access, which happens at the latest
     * when getFragmentBindingConfig passes it to the layout as the binding's view model.
     */
    internal val mainViewModel by lazy {
        getActivityViewModel(MainPadHomeViewModel::class.java)
    }

    private val collectionViewModel by lazy {
        getActivityViewModel(CollectionViewModel::class.java)
    }

    override fun getFragmentBindingConfig(): DataBindingConfig {
        val config = DataBindingConfig(
            R.layout.fragment_menu_pad,
            mainViewModel
        )
        // 49 is the binding variable id that receives the NavController
        config.putBindingParam(49, NavHostFragment.findNavController(this))
        return config
    }

    override fun onResume() {
        super.onResume()
        // The DAO calls are wrapped in withContext(Dispatchers.IO) so the database work runs off
        // the thread the coroutine starts on, and the two blocks run one after the other.
        launch {
            // True when either of two tags exists for the current login user; because ||
            // short-circuits, the second lookup is skipped whenever the first already returns
            // true.
            val settingAlert = withContext(Dispatchers.IO) {
                DaoUserTagImpl.hasUserTag(
                    13,
                    0,
                    WelderexAppAccountApi.currentLoginUserUid
                ) || DaoUserTagImpl.hasUserTag(
                    16,
                    0,
                    WelderexAppAccountApi.currentLoginUserUid
                )
            }

            // Built the same way as settingAlert from two other tag ids, again stopping after the
            // first hit.
            val walletAlert = withContext(Dispatchers.IO) {
                DaoUserTagImpl.hasUserTag(
                    20,
                    0,
                    WelderexAppAccountApi.currentLoginUserUid
                ) || DaoUserTagImpl.hasUserTag(
                    21,
                    0,
                    WelderexAppAccountApi.currentLoginUserUid,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses viewLifecycleOwner rather than the fragment, so the observer is removed when the
        // view is destroyed even if the fragment instance survives.
        mainViewModel.selectedFavorite.observe(viewLifecycleOwner, LiveDataObserver(this, 21))
    }

    override fun initView() {

    }

    override fun initData2() {

    }

}

/*
 * Hosts a FallibilityGameFragment for the product type passed in "product_dtype", and forwards
 * that type to both the fragment and the view model's module-info load. The back key is routed to
 * the game: while loading it finishes the host, and otherwise it calls the page's JavaScript
 * "clickBackButton" handler. A user login rebinds the fragment's user data.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModelFactory
import cn.telleto.android.digitize.module.lesson.vm.FallibilityGameViewModel
import com.welderex.framework.base.AppDispatcherActivity
import org.json.JSONObject

class StudyGameCenterActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_study_game_center

    override fun initViews() {
    }

    private var productDtype: String? = null
    private var gameFragment: FallibilityGameFragment? = null
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            gameFragment?.apply {
                if (loading) {
                    finishHostActivity()
                } else {
                    jsInterface?.callJsMethod(
                        "clickBackButton",
                        JSONObject()
                    )
                }
            }
            // Back is consumed even when no fragment exists, so it never reaches the default
            // handling.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initData3() {
        this.productDtype = intent?.getStringExtra("product_dtype")
        this.gameFragment = FallibilityGameFragment().apply {
            arguments = Bundle().apply {
                putString(
                    "extra_dtype",
                    productDtype
                )
            }
        }
        // A missing type is loaded as an empty string rather than null.
        viewModel.loadModuleInfo(productDtype ?: "")
        AppDispatcherActivity.replaceFragmentInActivity(
            this,
            R.id.content,
            gameFragment!!,
            false
        )
        registerUserLoginListener {
            gameFragment?.bindUserAllData()
        }
    }

    val viewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory()).get(FallibilityGameViewModel::class.java)
    }

    /**
     * Returns an empty string until module info with an intro title has loaded.
     */
    fun getIntroTitle() = viewModel.lessonModuleInfo?.introInfo?.title ?: ""

    companion object

}

package cn.telleto.android.digitize.module.auth.ui

import android.widget.Toast

import androidx.lifecycle.Observer

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.DataBindingConfig
import cn.telleto.android.digitize.databinding.ActivityActivateByCodeBinding
import cn.telleto.android.digitize.module.auth.vm.ActivateCodeViewModel
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.utils.Event

class ActivateCodeActivity : BaseBindingActivity<ActivityActivateByCodeBinding>()
{
    companion object
    {
        const val DEFAULT_INDEX = 0
    }

    override fun getDataBindingConfig(): DataBindingConfig
    {
        // 14 is the data binding variable id of the click proxy
        return DataBindingConfig(R.layout.activity_activate_by_code, viewModel)
            .apply { putBindingParam(14,ClickProxy()) }
    }

    val viewModel by lazy {
        getViewModel(ActivateCodeViewModel::class.java)
    }

    /**
     * The toolbar title is set through postValue, so it applies on a later main-thread pass rather
     * than immediately.
     */
    override fun initData3()
    {
        (viewModel.toolbarConfig).postValue(BaseToolbarConfig().apply {
            title.set(getString(R.string.have_activate_code))
        })
    }

    inner class ClickProxy {
        val activity: ActivateCodeActivity get() = this@ActivateCodeActivity
    }

    override fun initViews()
    {
        viewModel.activateResult.observe(this, Observer<Event<Pair<Int, String?>>> { event ->
            val (state, it) = event.getContentIfNotHandled() ?: return@Observer
            // A failure without a message is ignored, so no toast appears and the screen stays open.
            if(state == 1 || !it.isNullOrEmpty())
            {
                // Success is the state 1 the view model reports once the grant is authorized; it
                // closes the screen. Otherwise the message itself is shown.
                if(state == 1)
                {
                    Toast.makeText(this, getString(R.string.activation_success_tips), Toast.LENGTH_LONG).show()
                    finish()
                } else
                {
                    Toast.makeText(this, it, Toast.LENGTH_LONG).show()
                }
            }
        })
    }
}
